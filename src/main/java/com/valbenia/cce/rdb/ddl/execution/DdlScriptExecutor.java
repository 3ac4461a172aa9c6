/*
 * Keeps the bookkeeping tables for DDL scripts behind one object built from a repository's JDBC
 * helper: a patch table, a per-statement execution log, a script execution log and a table linking
 * mapped tables to patches. It also holds two query objects that read these tables: a statement
 * lister and a mapped-table id lookup. ScriptApplier drives it, first recording a patch and its
 * statements, then logging each statement's progress, then marking the patch once its statements
 * have run. The constructor must build the four tables before the two query objects, because those
 * read table names through the getters while they are being built.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.valbenia.cce.rdb.ddl.DdlScript;
import com.valbenia.cce.rdb.installation.InstallationPatch;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public final class DdlScriptExecutor
{
    /** Flag read by the classes of the execution of scripts; 0 in normal runs. */
    public static int opaqueCounter = 0;



    /**
     * Shared by every table and query object built here, so all of them work through the same
     * helper.
     */
    private final JdbcHelper resource;
    private final PatchTable patchTable;
    private final ExecutionLogTable statementTable;
    private final ScriptExecutionLog scriptTable;
    private final LinkedMappedTable mappedTable;
    private final ScriptLister scriptLister;
    private final MappedTableIdQuery mappedTableIdQuery;



    public DdlScriptExecutor(final RdbRepository repository)
    {
        this.resource = repository.getJdbcHelper();
        this.patchTable = new PatchTable(this.resource);
        this.statementTable = new ExecutionLogTable(this.resource);
        this.scriptTable = new ScriptExecutionLog(this.resource);
        this.mappedTable = new LinkedMappedTable(this.resource);
        // Placed after the table fields are set: ScriptLister and MappedTableIdQuery call
        // getPatchTable, getStatementTable and getMappedTable in their constructors, and would
        // find null fields if these lines were moved up.
        this.scriptLister = new ScriptLister(this);
        this.mappedTableIdQuery = new MappedTableIdQuery(this);
    }




    protected final PatchTable getPatchTable()
    {
        return this.patchTable;
    }

    protected final ExecutionLogTable getStatementTable()
    {
        return this.statementTable;
    }

    protected final ScriptExecutionLog getScriptTable()
    {
        return this.scriptTable;
    }

    protected final LinkedMappedTable getMappedTable()
    {
        return this.mappedTable;
    }

    protected final ScriptLister getScriptLister()
    {
        return this.scriptLister;
    }

    protected final MappedTableIdQuery getMappedTableIdQuery()
    {
        return this.mappedTableIdQuery;
    }

    protected final JdbcHelper getResource()
    {
        return this.resource;
    }




    /**
     * True only when the patch, statement-log and script-log tables all exist; the linked mapped
     * table is not part of this check.
     */
    public final boolean containsRequiredTables()
    {
        final String[] tableNames = new String[] {
                this.patchTable.getTableName(),
                this.statementTable.getTableName(),
                this.scriptTable.getTableName() };
        return this.getResource()
                .checkAllTablesDefined(tableNames);
    }



    /**
     * Inserts the patch row and returns its generated id, which later becomes the script id of
     * every stored statement. A script without a repository patch id gets linked mapped-table rows
     * for that id; one with a repository id is also registered with the store's patch installer.
     */
    protected int installPatch(
            final DdlScript script,
            final Connection connection)
                 throws SQLException
    {
        final int patchId = this.getPatchTable()
                .insertPatch(script, connection);
        if (script.getRepositoryPatchId() == null)
        {
            this.getMappedTable()
                    .insertLinkedMappedTableForScript(
                            patchId,
                            script,
                            connection);
        }
        else
        {
            this.recordPatch(script, connection);
        }
        return patchId;
    }



    protected void recordPatch(
            final DdlScript script,
            final Connection connection)
                 throws SQLException
    {
        // The cast requires the script to be an InstallationPatch; any other DdlScript fails here
        // with a ClassCastException.
        this.resource.getStore()
                .getPatchInstaller()
                .insertPatch((InstallationPatch) script, connection);
    }



    /**
     * Finds the id of an already recorded patch: by repository patch id when one is set, otherwise
     * through the mapped table id. ScriptApplier reads -1 as "not recorded yet", and
     * MappedTableIdQuery returns -1 when its query finds no row.
     */
    protected int resolvePatchId(
            final DdlScript script,
            final Connection connection)
                 throws SQLException
    {
        final String repositoryPatchId = script.getRepositoryPatchId();
        if (repositoryPatchId != null)
        {
            return this.getPatchTable()
                    .selectIdByPatchId(repositoryPatchId, connection);
        }
        final int mappedTableId = script.getMappedTableId();
        // A script with neither a repository patch id nor a mapped table id (-1) cannot be traced
        // to a recorded patch, so this is rejected rather than looked up.
        if (mappedTableId == -1)
        {
            throw new IllegalStateException();
        }
        return this.getMappedTableIdQuery()
                .selectMappedTableId(mappedTableId, connection);
    }

    protected void insertStatement(
            final DdlStatement statement,
            final Connection connection)
                 throws SQLException
    {
        this.getStatementTable()
                .insertRecord(statement, connection);
    }


    /**
     * Reads back the statement rows stored under a patch id; applyNewPatch uses it right after
     * insertStatements, while revertPatch uses ScriptLister instead.
     */
    protected List listStatements(
            final int scriptId,
            final Connection connection)
                 throws SQLException
    {
        return this.getStatementTable()
                .selectRecords(scriptId, connection);
    }


    /**
     * Writes the script-log row for a statement; runStatements commits this before the statement's
     * DDL runs.
     */
    protected void insertScriptRecord(
            final DdlStatement statement,
            final Connection connection)
                 throws SQLException
    {
        this.getScriptTable()
                .insertVersion(statement, connection);
    }


    /**
     * Stores text, such as a failure's stack trace, against the statement's script-log row through
     * updateMessage.
     */
    protected void insertScriptText(
            String scriptText,
            DdlStatement statement,
            Connection connection)
                 throws SQLException
    {
        this.getScriptTable()
                .updateMessage(
                        scriptText,
                        statement,
                        connection);
    }


    /**
     * Calls the patch table's updateTimestamp for the id; ScriptApplier calls this once all of a
     * patch's statements have run.
     */
    protected void deletePatch(
            final int patchId,
            final Connection connection)
                 throws SQLException
    {
        this.getPatchTable()
                .updateTimestamp(patchId, connection);
    }


    /**
     * Passes the purge context to the mapped table's purgeRows; unlike the other writers it
     * declares no SQLException.
     */
    public void deleteScriptIds(
            final int patchId,
            final CfRepositoryPurgeContext purgeContext,
            final Connection connection)
    {
        this.getMappedTable()
                .purgeRows(patchId, purgeContext, connection);
    }


    /**
     * Calls the statement log's updateRecord and is paired with deleteScriptRecord in
     * ScriptApplier.recordStatement after a statement has run.
     */
    protected void deleteStatement(
            final DdlStatement statement,
            final Connection connection)
                 throws SQLException
    {
        this.getStatementTable()
                .updateRecord(statement, connection);
    }


    protected void deleteScriptRecord(
            final DdlStatement statement,
            final Connection connection)
                 throws SQLException
    {
        this.getScriptTable()
                .updateTimestamp(statement, connection);
    }
}
