/*
 * Base for every installation patch: a DdlScript that takes its dialect, schema, naming policy and
 * JDBC helper from an InstallationContext and keeps that context for later use. Subclasses supply
 * a name and an applyPatch strategy that PatchInstaller calls. The same operations can instead be
 * written out as a script, and each patch describes itself by a fixed prefix followed by its
 * repository patch id.
 */
package com.valbenia.cce.rdb.installation;

import com.valbenia.cce.rdb.ddl.DdlScript;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

public abstract class InstallationPatch extends DdlScript {
    private final InstallationContext config;

    public static int skipFlag;
    private static final String prefix;
    static
    {
        char local1[] = decodeChars("");
        prefix = decodeString(local1);
    }

    protected InstallationPatch(InstallationContext config)
    {
        // The context is stored as well as unpacked, so PatchRecordTable can later read its shared
        // schema-changed flag through getConfig.
        super(config.getServiceProvider(), config.getSchemaName(), config.getNamingPolicyV5(), config.getDbServices());
        this.config = config;
    }

    protected abstract String getPatchName();

    protected final InstallationContext getConfig()
    {
        return config;
    }

    /**
     * Always -1, and final: no patch is tied to a mapped table id.
     */
    @Override
    public final int getMappedTableId()
    {
        return -1;
    }

    protected abstract void applyPatch(PatchInstaller patchInstaller) throws Exception;

    /**
     * Prepares the operations first so that the statements written to the given writer reflect
     * them; nothing is run against the database here.
     */
    protected final void writeScript(PrintWriter out) throws FileNotFoundException
    {
        prepareOperations();
        writeStatementsTo(out);
    }

    @Override
    protected void appendDescription(StringBuilder sb)
    {
        sb.append(prefix + getRepositoryPatchId());
    }
    private static char[] decodeChars(String s)
    {
        char[] ch = s.toCharArray();
        if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x60);
        return ch;
    }

    private static String decodeString(char[] in)
    {
        for (int i = 0, len = in.length; i < len; ++i) {
            switch (i%5) {
                case 0: in[i] = (char)(in[i] ^ 28); break;
                case 1: in[i] = (char)(in[i] ^ 48); break;
                case 2: in[i] = (char)(in[i] ^ 29); break;
                case 3: in[i] = (char)(in[i] ^ 27); break;
                default: in[i] = (char)(in[i] ^ 96); break;
            }
        }
        return new String(in).intern();
    }
}
