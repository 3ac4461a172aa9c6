/*
 * Reads back the stored statements of a recorded patch from the patch table and the statement log.
 * The query is built once in the constructor from the executor's table names and reused on each
 * call. selectStatements binds a patch id and turns each result row into a DdlStatement, and
 * revertPatch runs those statements again.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class ScriptLister
{



    /**
     * Query fragments joined with the table names in the constructor; their position in the query
     * is set by the order of the concatenation, not by their index here.
     */
    private static final String[] strings = {
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars("")), xorDecode(toXorChars("")),
            xorDecode(toXorChars(""))
    };




    private final DdlScriptExecutor executor;
    private final StatementTemplate query;




    /**
     * Needs the executor's patch and statement tables to exist already, because their names are
     * read here; DdlScriptExecutor builds those tables before creating this object.
     */
    protected ScriptLister(final DdlScriptExecutor executor)
    {
        super();
        this.executor = executor;
        final PatchTable patchTable = executor.getPatchTable();
        final ExecutionLogTable statementTable = executor.getStatementTable();
        final String patchTableName = patchTable.getTableName() + "";
        final String statementTableName = statementTable.getTableName()
                + "";
        this.query = new StatementTemplate(
                strings[17] + patchTableName
                        + strings[8] + strings[9]
                        + statementTableName + strings[16]
                        + strings[11] + statementTableName
                        + strings[3] + strings[4]
                        + patchTable.getTableName() + strings[10]
                        + statementTable.getTableName() + strings[18]
                        + patchTableName + strings[14]
                        + strings[15] + strings[5]
                        + patchTableName + strings[1]
                        + ""
                        + statementTableName + strings[13]
                        + strings[7] + statementTableName
                        + strings[12] + strings[2]
                        + strings[6] + statementTableName
                        + strings[0]);
    }





    /**
     * Binds the patch id to the query's only parameter and returns statements in the order the
     * rows come back, or an empty list when none match. The result set and statement are closed in
     * the finally block whether the query succeeds or throws.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected List selectStatements(
            final int patchId,
            final Connection connection)
            throws SQLException
    {
        PreparedStatementWrapper stmt = null;
        ResultSet rs = null;
        final List statements = new ArrayList();
        try
        {
            stmt = this.query.getPreparedStatement(connection);
            stmt.setInt(1, patchId);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                // Columns are read by position: 1 is the statement's script id, 2 its sequence
                // number and 3 its SQL text, matching the DdlStatement constructor arguments.
                final int scriptId = rs.getInt(1);
                final int seq = rs.getInt(2);
                final String sql = rs.getString(3);
                final DdlStatement statement = new DdlStatement(
                        sql,
                        scriptId,
                        seq);
                statements.add(statement);
            }
            return statements;
        }
        finally
        {
            this.executor.getResource()
                    .closeResultSetAndStatement(rs, stmt);
        }
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
        chars[0] = (char) (chars[0] ^ 'D');
        }
        return chars;
    }

    // XORs each character with a key that cycles over five values.
    private static String xorDecode(char[] chars) {
        for (int i = 0; i < chars.length; i++)
        {
            if ((i % 5) == 0)
            {
                chars[i] = (char) ((int)chars[i] ^ 27);
            }
            else if ((i % 5) == 1)
            {
                chars[i] = (char) ((int)chars[i] ^ '}');
            }
            else if ((i % 5) == 2)
            {
                chars[i] = (char) ((int)chars[i] ^ '\f');
            }
            else if ((i % 5) == 3)
            {
                chars[i] = (char) ((int)chars[i] ^ '\"');
            }
            else
            {
                chars[i] = (char) ((int)chars[i] ^ 'D');
            }
        }
        return new String(chars)
                .intern();
    }
}
