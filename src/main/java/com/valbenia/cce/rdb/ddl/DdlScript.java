/*
 * Base for scripts that build DDL operations and either run them on a relational database or print
 * them as SQL. Its state is a dialect, an optional table prefix, a naming policy and an optional
 * JdbcHelper; when the helper is null the script works without a connection, and isEbxBuild
 * reports that case. Execution first calls prepareOperations to build the operation tree, then
 * hands the script to the shared ScriptExecutor together with a ScriptApplier bound to a
 * connection. Printing flattens the tree and renders each statement through DdlScriptBuilder with
 * the prefix and the dialect.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.rdb.RdbDialect;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.ddl.execution.ScriptApplier;
import com.valbenia.cce.rdb.ddl.execution.ScriptExecutor;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * DdlScript is the base class for generating a SQL DDL script to alter the tables of the relational
 * database.
 */
public abstract class DdlScript extends TableDdlWriter
{
	private final String tablePrefix;
    private final DatabaseDialect dialect;
    private final TableNameBuilder namingPolicy;
    private final JdbcHelper resourceAccess;

    protected DdlScript(
		DatabaseDialect i_factory, 
		String i_tablePrefix,
		TableNameBuilder i_namingPolicy,
		JdbcHelper i_resources
    ) {
        this.dialect=i_factory;
        this.tablePrefix=i_tablePrefix;
        this.namingPolicy=i_namingPolicy;
        this.resourceAccess=i_resources;
    }

    /**
     * Takes the dialect and resources from the repository; the prefix stays null, and the naming
     * policy is null when the repository has no configuration.
     */
    protected DdlScript(final RdbRepository i_repository)
	{
		this.dialect=i_repository.getDialect();
        this.tablePrefix=null;
        this.resourceAccess=i_repository.getResourceAccess();
        this.namingPolicy=(i_repository.getConfiguration()==null)?null:i_repository.getConfiguration().getNamingPolicyV5();
	}

    /**
     * Without a JdbcHelper the process-wide RdbDialect instance is used; otherwise the dialect of
     * the helper's store.
     */
    protected final RdbDialect rdbDatabase() {
		return (resourceAccess == null) ? RdbDialect.getInstance()
			: this.resourceAccess.getStore().getRdbDialect();
	}
    protected final TableNameBuilder namingPolicy() {
        return this.namingPolicy;
    }
    protected final String tablePrefix() {
        return this.tablePrefix;
    }
    protected final DatabaseDialect rdbFactory() {
        return this.dialect;
    }
    protected final JdbcHelper resourceAccess() {
    	return this.resourceAccess;
    }
    // The names under which the scripts read their naming policy and resources.
    protected final TableNameBuilder getNaming() {
        return this.namingPolicy;
    }
    protected final TableNameBuilder getNamingPolicy() {
        return this.namingPolicy;
    }
    protected final TableNameBuilder getNames() {
        return this.namingPolicy;
    }
    protected final TableNameBuilder getSpecializedInstallationContext() {
        return this.namingPolicy;
    }
    protected final String getTablePrefix() {
        return this.tablePrefix;
    }
    protected final JdbcHelper getJdbcHelper() {
        return this.resourceAccess;
    }
    /** @return the length of the string columns of the technical tables. */
    protected final int getStringColumnLength() {
        return maxVarcharLength();
    }
    /**
     * Same value as getStringColumnLength; each call may open a connection, as maxVarcharLength
     * does.
     */
    protected final int getMaxStringLength() {
        return maxVarcharLength();
    }
    /**
     * Also returns the maximum VARCHAR length, not a context object.
     */
    protected final int getContext() {
        return maxVarcharLength();
    }
    /**
     * True when the script was built without a JdbcHelper, which is the case in which
     * maxVarcharLength and rdbDatabase work offline.
     */
    public final boolean isEbxBuild() {
    	return this.resourceAccess==null;
    }
    
    
    abstract public String getRepositoryPatchId();

    
    abstract public int getMappedTableId();
    

    /**
     * Opens a connection from the JdbcHelper, runs the script without metadata generation, and
     * closes the connection in finally even when execution fails; this needs a non-null
     * JdbcHelper.
     */
    public final void executeDDLScripts() throws Exception {
    	Connection jdbcConnection=null;
    	try {
	    	jdbcConnection=this.resourceAccess.getConnection();
	    	this.executeDDLScripts(false,jdbcConnection);
    	} finally {
    		this.resourceAccess.closeConnection(jdbcConnection);
    	}
    }
    
    /**
     * Prepares the operations of this script, then executes it on the given
     * connection through the script executor.
     */
    public final void executeDDLScripts(boolean i_generateMetadata, Connection i_connection) throws DdlException, Exception {
    	// The operation tree must be built before the executor walks it; nested scripts are built
    	// recursively in the same call.
    	this.prepareOperations();
		ScriptApplier w=new ScriptApplier(i_generateMetadata,i_connection,this.resourceAccess);
		ScriptExecutor.SINGLETON.executeScript(this,w);
    }
    
    /**
     * Resumes a pending execution of this script, if any, on the given connection.
     */
    public final void resumePendingExecutionIfAny(Connection i_connection) throws Exception {
		// Unlike executeDDLScripts, this does not call prepareOperations before handing the script
		// to the executor.
		final ScriptApplier w=new ScriptApplier(false, i_connection,resourceAccess);
		ScriptExecutor.SINGLETON.resumePendingExecutionIfAny(this,w);
    }
    
    /**
     * Resumes a pending execution of this script, if any, on a new connection.
     */
    public final void resumePendingExecution()  throws Exception
    {
    	Connection connection = null;
    	try
    	{
    		// The connection is closed in finally whether or not resuming throws.
    		connection = this.resourceAccess.getConnection();
    	    ScriptExecutor.SINGLETON.resumePendingExecutionIfAny(this,new ScriptApplier(false, connection, this.resourceAccess));
    	}
    	finally
    	{
    		resourceAccess.closeConnection(connection);
    	}
    }
    
    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean isSecuredScript() {
    	return true;
    }

    /**
     * Without a JdbcHelper the dialect answers without a connection; otherwise a connection is
     * opened, passed to the dialect and always closed. A RepositoryException raised while doing so
     * is wrapped in EbxRuntimeException. The dialect must also implement DatabaseDialect2, or the
     * cast throws ClassCastException.
     */
    protected final int maxVarcharLength() {
		DatabaseDialect2 f2=(DatabaseDialect2)this.dialect;
	    try {
	    	if (this.resourceAccess==null) {
	    	    return f2.getMaxVarcharLength();
	    	}
	
	        Connection c=null;
			try {
				c=this.resourceAccess.getConnection();
				return f2.getMaxVarcharLength(c);
			} catch (RepositoryException e) {
				throw new EbxRuntimeException(e);
			} finally {
				this.resourceAccess.closeConnection(c);
			}
	    } catch (EbxRuntimeException e) {
			throw e;
		}
	}

	/**
	 * Delegates to writeAllStatementsToPrintWriter.
	 */
	protected final void writeStatementsTo(PrintWriter ___destination) throws FileNotFoundException {
        this.writeAllStatementsToPrintWriter(___destination);
    }
    
    /**
     * Flattens the operation tree into atomic statements and prints one SQL line per statement in
     * tree order; when DdlStatement.singleEntry is set only the first statement is printed. It
     * prints only the operations already added, as it does not call prepareOperations.
     */
    public final void writeAllStatementsToPrintWriter(PrintWriter i_out) {
    	boolean def=DdlStatement.singleEntry;
        List l=this.getAllAtomicOperations();
        Iterator i=l.iterator();
        DdlStatement s;
        while(i.hasNext()) {
        	s=(DdlStatement)i.next();
            String stat=this.buildStatementString(s);
            i_out.println(stat);
            if (def) break;
        }
    }
    
    /**
     * Renders one statement with this script's table prefix, which may be null, and its dialect.
     */
    public final String buildStatementString(DdlStatement i_stat) {
    	return DdlScriptBuilder.generate(i_stat,this.tablePrefix,this.dialect);
    }


}
