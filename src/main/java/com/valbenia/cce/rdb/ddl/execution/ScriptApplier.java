/*
 * Applies one DdlScript on a caller-supplied connection. Unsecured scripts run their statements
 * directly and commit once at the end. Secured scripts are first stored statement by statement
 * under a new patch id, then run one at a time, with a commit after each bookkeeping write and
 * each DDL statement. revertPatch runs a previously recorded patch's stored statements again,
 * tolerating a failure of the first one. Failures are written back to the script log, on a fresh
 * connection if the main one cannot take the write.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.ddl.DdlScript;
import com.valbenia.cce.rdb.ddl.SchemaScriptValidator;
import com.valbenia.cce.rdb.installation.InstallationPatch;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public final class ScriptApplier
{



    /**
     * SQL-free log and message fragments; each use site joins them with ids, sequence numbers or
     * statement text.
     */
    private static final String[] strings = {
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")) };




    private final JdbcHelper resource;
    private final DdlScriptExecutor executor;
    private final Connection connection;
    /**
     * When a script yields no statements, decides whether applyScript still commits the
     * connection.
     */
    private final boolean commitWhenNothingToDo;



    public ScriptApplier(
            final boolean commitWhenNothingToDo,
            final Connection connection,
            final JdbcHelper resource)
    {
        super();
        this.connection = connection;
        this.resource = resource;
        if (this.resource == null)
        {
            this.executor = null;
        }
        else
        {
            // The executor is taken from the helper's store; with no helper it is left null.
            this.executor = this.resource.getStore()
                    .getDdlScriptExecutor();
        }
        this.commitWhenNothingToDo = commitWhenNothingToDo;
    }


    /**
     * Chooses the path: an empty script only commits (if asked to), the optional schema check may
     * reject the script first, and a secured script goes through the stored, resumable path.
     */
    protected void applyScript(final DdlScript script)
            throws Exception
    {
        final List orderedStatements = script.getAllAtomicOperations();
        if (orderedStatements.isEmpty())
        {
            if (this.commitWhenNothingToDo)
            {
                this.commit();
            }
            return;
        }
        if (VM.properties.getSseConfiguration()
                .isCheckActivated())
        {
            SchemaScriptValidator.checkScriptCanBeAppliedOrThrow(
                    orderedStatements,
                    script);
        }
        if (script.isSecuredScript())
        {
            this.applyNewPatch(orderedStatements, script);
        }
        else
        {
            this.executeStatements(orderedStatements, script);
        }
    }



    /**
     * Runs every statement with no per-statement bookkeeping: the patch is recorded first, each
     * statement's SQL is rebuilt from the script and executed, then the patch end is marked and
     * everything is committed once.
     */
    private void executeStatements(
            final List statements,
            final DdlScript script)
            throws SQLException
    {
        this.logAllStatements(strings[1], script);
        this.executor.recordPatch(script, this.connection);
        final Iterator it = statements.iterator();
        while (it.hasNext())
        {
            final Object obj = it.next();
            final com.valbenia.cce.rdb.ddl.DdlStatement statement = (com.valbenia.cce.rdb.ddl.DdlStatement) obj;
            final String sql = script.buildStatementString(statement);
            this.resource.executeDDLStatement(
                    false,
                    sql,
                    this.connection);
        }
        this.markPatchEnded(script);
        this.commit();
    }

    private int getRecordedPatchId(final DdlScript script)
            throws SQLException
    {
        return this.executor.resolvePatchId(script, this.connection);
    }







    /**
     * Does nothing when resolvePatchId finds no record (-1). Otherwise it runs the statements
     * ScriptLister returns for that id with allowRetry set, then marks the patch row and commits.
     */
    protected void revertPatch(final DdlScript script)
            throws Exception
    {
        final int scriptId = this.getRecordedPatchId(script);
        if (scriptId == -1)
        {
            return;
        }
        this.resource.logWarn(strings[7] + scriptId + strings[6]);
        final List storedStatements = this.executor.getScriptLister()
                .selectStatements(
                        scriptId,
                        this.connection);
        this.runStatements(true, script, storedStatements);
        this.executor.deletePatch(scriptId, this.connection);
        this.commit();
    }





    /**
     * Refuses a script that already has a recorded patch, so a patch cannot be stored twice. The
     * statements are stored and committed, read back so each carries its patch id and sequence
     * number, and run without retry tolerance before the patch is marked and ended.
     */
    private void applyNewPatch(
            final List statements,
            final DdlScript script)
            throws Exception
    {
        if (this.getRecordedPatchId(script) != -1)
        {
            throw new IllegalStateException(strings[0] + script + "");
        }
        final int scriptId = this.insertStatements(statements, script);
        final List storedStatements = this.executor.listStatements(
                scriptId,
                this.connection);
        this.runStatements(false, script, storedStatements);
        this.executor.deletePatch(scriptId, this.connection);
        this.markPatchEnded(script);
        this.commit();
    }

    /**
     * Only scripts with a repository patch id have an installer entry to close; the cast requires
     * an InstallationPatch.
     */
    private void markPatchEnded(final DdlScript script)
            throws SQLException
    {
        if (script.getRepositoryPatchId() == null)
        {
            return;
        }
        this.resource.getStore()
                .getPatchInstaller()
                .updateEndTimeForPatch((InstallationPatch) script, this.connection);
    }



    /**
     * For each statement, commits its script-log row, executes and commits its SQL, then records
     * completion and commits again, so every step lasts even if a later one fails. With allowRetry
     * the log label includes the first sequence number, e.g. stored statements starting at 4 put 4
     * into the label.
     */
    private void runStatements(
            final boolean allowRetry,
            final DdlScript script,
            final List statements)
            throws SQLException
    {
        if (statements.isEmpty())
        {
            return;
        }
        if (allowRetry)
        {
            final DdlStatement firstStmt = (DdlStatement) statements.get(0);
            final int seq = firstStmt.getSequenceNumber();
            this.logStatementList(
                    strings[4] + seq + strings[3],
                    statements);
        }
        else
        {
            this.logStatementList(strings[2], statements);
        }
        // Only the first statement of a retry run is examined, because this is cleared after the
        // first pass through the loop.
        boolean defensive = allowRetry;
        ScriptFailureSimulator.armFailure(statements.size());
        final Iterator it = statements.iterator();
        while (it.hasNext())
        {
            final DdlStatement statement = (DdlStatement) it.next();
            // True only for that first statement, and only when the script table's isExecuted
            // check returns false; handleStatementError then logs its failure instead of throwing.
            final boolean alreadyExecuted = defensive
                    && !this.executor.getScriptTable()
                            .isExecuted(statement, this.connection);
            this.executor.insertScriptRecord(statement, this.connection);
            // Commits the script-log row before the DDL runs, so the attempt is on record even if
            // execution fails.
            this.commit();
            ScriptFailureSimulator.checkFailure(
                    true,
                    statement,
                    script);
            try
            {
                final String sql = statement.getStatementText();
                this.resource.executeDDLStatement(
                        false,
                        sql,
                        this.connection);
                this.commit();
            }
            catch (final Throwable t)
            {
                this.handleStatementError(alreadyExecuted, statement, t);
            }
            defensive = false;
            ScriptFailureSimulator.checkFailure(
                    false,
                    statement,
                    script);
            // Reached only when execution succeeded or its failure was tolerated; a thrown failure
            // skips this, leaving the statement without its completion record.
            this.recordStatement(statement, this.connection);
            this.commit();
        }
    }

    /**
     * A tolerated failure is reported and the loop goes on to the next statement; any other
     * failure becomes a RuntimeException naming the patch id, sequence number and SQL, which stops
     * the run.
     */
    private void handleStatementError(
            final boolean alreadyExecuted,
            final DdlStatement statement,
            final Throwable ex)
            throws SQLException
    {
        this.logStatementError(alreadyExecuted, statement, ex);
        if (alreadyExecuted)
        {
            VM.log.persistenceError(
                    strings[10] + statement.getSequenceNumber()
                            + strings[11] + statement.getScriptId()
                            + strings[9] + TextUtils.LINE_SEPARATOR
                            + statement.getStatementText(),
                    ex);
        }
        else
        {
            throw new RuntimeException(strings[12] + statement.getScriptId()
                    + strings[13] + statement.getSequenceNumber()
                    + strings[8] + TextUtils.LINE_SEPARATOR
                    + statement.getStatementText(), ex);
        }
    }

    /**
     * Stores the stack trace against the statement and, for a tolerated failure, also marks it
     * done, then commits. If any of that fails on the main connection, the same writes are tried
     * on a new connection, which is closed afterwards.
     */
    private void logStatementError(
            final boolean needToUpdate,
            final DdlStatement statement,
            final Throwable ex)
            throws SQLException
    {
        final String errorText = ExceptionUtils.getPrintStackTrace(ex);
        try
        {
            this.executor.insertScriptText(
                    errorText,
                    statement,
                    this.connection);
            if (needToUpdate)
            {
                this.recordStatement(statement, this.connection);
            }
            this.commit();
        }
        catch (final Exception ex2)
        {
            // Retry on a separate connection.
            Connection tempConn = null;
            try
            {
                tempConn = this.resource.getConnection();
                this.executor.insertScriptText(
                        errorText,
                        statement,
                        tempConn);
                if (needToUpdate)
                {
                    this.recordStatement(statement, tempConn);
                }
                tempConn.commit();
            }
            catch (final RepositoryException ex3)
            {
                // Only a RepositoryException from the second attempt is logged here, together with
                // the original failure; an SQLException from it still propagates.
                VM.log.persistenceError(strings[5], ex);
            }
            finally
            {
                if (tempConn != null)
                {
                    tempConn.close();
                }
            }
        }
    }

    private void commit()
            throws SQLException
    {
        this.resource.commit(this.connection);
    }

    /**
     * Stores each statement under the new patch id with a sequence number. Statements whose built
     * SQL is null or empty are skipped without using a number: for three statements where the
     * second builds to "", the stored rows get sequence numbers 1 and 2.
     */
    @SuppressWarnings({ "rawtypes" })
    private int insertStatements(
            final List statements,
            final DdlScript script)
            throws SQLException
    {
        final int patchId = this.executor.installPatch(
                script,
                this.connection);
        int seq = 1;
        final Iterator it = statements.iterator();
        while (it.hasNext())
        {
            final Object obj = it.next();
            final com.valbenia.cce.rdb.ddl.DdlStatement statement = (com.valbenia.cce.rdb.ddl.DdlStatement) obj;
            final String sql = script.buildStatementString(statement);
            if (sql == null
                    || sql.length() == 0)
            {
                continue;
            }
            final DdlStatement stmt = new DdlStatement(sql, patchId, seq);
            this.executor.insertStatement(stmt, this.connection);
            ++seq;
        }
        // A single commit makes the patch row and all statement rows visible together before any
        // statement runs.
        this.commit();
        return patchId;
    }



    /**
     * Marks a statement as done in both the statement log and the script log; conn may be the
     * temporary connection opened by logStatementError.
     */
    private void recordStatement(
            final DdlStatement statement,
            final Connection conn)
            throws SQLException
    {
        this.executor.deleteStatement(statement, conn);
        this.executor.deleteScriptRecord(statement, conn);
    }

    /**
     * Logs the stored SQL texts, one per line, under the given label.
     */
    @SuppressWarnings("rawtypes")
    private void logStatementList(
            final String label,
            final List statements)
    {
        final CharArrayWriter buf = new CharArrayWriter();
        final PrintWriter out = new PrintWriter(buf);
        final Iterator it = statements.iterator();
        while (it.hasNext())
        {
            final Object obj = it.next();
            final DdlStatement statement = (DdlStatement) obj;
            out.println(statement.getStatementText());
        }
        final String str = buf.toString();
        this.resource.logInfo(label + TextUtils.LINE_SEPARATOR + str);
    }

    /**
     * Logs the statements as the script itself writes them, used on the direct path where no
     * stored DdlStatement objects exist.
     */
    private void logAllStatements(
            final String label,
            final DdlScript script)
    {
        final CharArrayWriter buf = new CharArrayWriter();
        final PrintWriter out = new PrintWriter(buf);
        script.writeAllStatementsToPrintWriter(out);
        final String str = buf.toString();
        this.resource.logInfo(label + TextUtils.LINE_SEPARATOR + str);
    }

    @SuppressWarnings({ "boxing", "fallthrough" })
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'h';
        }
        return chars;
    }

    // XORs each character with a key that cycles over five values.
    @SuppressWarnings({ "boxing", "fallthrough" })
    private static String xorDecode(char[] chars) {
        for (int i = 0; i < chars.length; i++)
        {
            if ((i % 5) == 0)
            {
                chars[i] ^= 15;
            }
            else if ((i % 5) == 1)
            {
                chars[i] ^= 38;
            }
            else if ((i % 5) == 2)
            {
                chars[i] ^= 54;
            }
            else if ((i % 5) == 3)
            {
                chars[i] ^= 17;
            }
            else
            {
                chars[i] ^= 'h';
            }
        }
        return new String(chars)
                .intern();
    }
}
