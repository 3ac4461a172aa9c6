/*
 * Carries the settings shared by every patch of one installation run: the dialect, the schema
 * name, the naming policy, the JDBC helper and whether this is a full installation. One
 * constructor reads these from a repository. The other builds a repository-less context that is
 * always a full installation, has no JDBC helper and uses a default schema name. The only mutable
 * state is the schema-changed flag: PatchInstaller sets it, and PatchRecordTable reads it through
 * each patch's context.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.resource.JdbcHelper;

public final class InstallationContext
{
    private final DatabaseDialect serviceProvider;
    private final boolean fullInstallation;
    private final String schemaName;
    private final TableNameBuilder namingPolicy;
    private final JdbcHelper dbServices;
    /**
     * Starts false. PatchInstaller sets it to true once it has run a CreateTablePatch, and
     * PatchRecordTable inserts or updates records only while it is true. Every patch built from
     * this context sees the same value.
     */
    private boolean schemaChanged;
    private static final String defaultSchemaName;
    static
    {
        // Fixed at class load; only the repository-less constructor uses it.
        char local1[] = decodeChars("");
        defaultSchemaName = decodeString(local1);
    }

    public InstallationContext( boolean isFullInstallation, RdbRepository repository)
    {
        this.fullInstallation = isFullInstallation;
        this.serviceProvider = repository.getServiceProvider();
        this.schemaName = repository.getSchemaName();
        this.dbServices = repository.getDbServices();
        if ((repository.getDatabase() != null) || (InstallationPatch.skipFlag != 0))
            this.namingPolicy = repository.getDatabase().getNamingPolicyV5();
        else
            this.namingPolicy = null;
    }

    /**
     * Needs no repository: the DdlScript base of each patch built from this context receives null
     * JDBC services, and the schema is the default name set at class load.
     */
    public InstallationContext( DatabaseDialect serviceProvider, TableNameBuilder namingPolicy)
    {
        this.fullInstallation = true;
        this.serviceProvider = serviceProvider;
        this.schemaName = defaultSchemaName;
        this.dbServices = null;
        this.namingPolicy = namingPolicy;
    }

    protected DatabaseDialect getServiceProvider()
    {
        return serviceProvider;
    }

    protected String getSchemaName()
    {
        return schemaName;
    }

    public TableNameBuilder getNamingPolicyV5()
    {
        return namingPolicy;
    }

    protected JdbcHelper getDbServices()
    {
        return dbServices;
    }

    public boolean isFullInstallation()
    {
        return fullInstallation;
    }

    protected boolean isSchemaChanged()
    {
        return schemaChanged;
    }

    protected void setSchemaChanged( boolean schemaChanged)
    {
        this.schemaChanged = schemaChanged;
    }
	private static char[] decodeChars(String s)
	{
		char[] ch = s.toCharArray();
		if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x25);
		return ch;
	}
	private static String decodeString(char[] in)
	{
		for (int i = 0, len = in.length; i < len; ++i) {
			switch (i%5) {
				case 0: in[i] = (char)(in[i] ^ 5); break;
				case 1: in[i] = (char)(in[i] ^ 26); break;
				case 2: in[i] = (char)(in[i] ^ 57); break;
				case 3: in[i] = (char)(in[i] ^ 1); break;
				default: in[i] = (char)(in[i] ^ 37); break;
			}
		}
		return new String(in).intern();
	}
}
