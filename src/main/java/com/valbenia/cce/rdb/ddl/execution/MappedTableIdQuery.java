package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class MappedTableIdQuery
{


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
        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")) };




    private final DdlScriptExecutor executor;
    private final StatementTemplate query;




    protected MappedTableIdQuery(final DdlScriptExecutor executor)
    {
        super();
        this.executor = executor;
        final PatchTable patchTable = executor.getPatchTable();
        final LinkedMappedTable mappedTable = executor.getMappedTable();
        final String patchTableName = patchTable.getTableName()
                + "";
        final String mappedTableName = mappedTable.getTableName()
                + "";
        this.query = new StatementTemplate(
                strings[3] + patchTableName
                        + strings[4] + strings[15]
                        + patchTable.getTableName() + strings[0]
                        + mappedTable.getTableName()
                        + strings[10] + patchTableName
                        + strings[14] + ""
                        + mappedTableName + strings[5]
                        + strings[1] + mappedTableName
                        + strings[7] + strings[6]
                        + strings[13] + patchTableName
                        + strings[2] + strings[9]
                        + strings[8] + patchTableName
                        + strings[12] + strings[11]);
    }




    protected int selectMappedTableId(
            final int scriptId,
            final Connection connection)
            throws SQLException
    {
        PreparedStatementWrapper stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = this.query.getPreparedStatement(connection);
            stmt.setInt(1, scriptId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return -1;
            }
            return rs.getInt(1);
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
        chars[0] = (char) (chars[0] ^ 'C');
        }
        return chars;
    }

    // XORs each character with a key that cycles over five values.
    private static String xorDecode(char[] chars) {
        for (int i = 0; i < chars.length; i++)
        {
            if ((i % 5) == 0)
            {
                chars[i] = (char) ((int)chars[i] ^ '5');
            }
            else if ((i % 5) == 1)
            {
                chars[i] = (char) ((int)chars[i] ^ '\u0017');
            }
            else if ((i % 5) == 2)
            {
                chars[i] = (char) ((int)chars[i] ^ '/');
            }
            else if ((i % 5) == 3)
            {
                chars[i] = (char) ((int)chars[i] ^ '\u000f');
            }
            else
            {
                chars[i] = (char) ((int)chars[i] ^ 'C');
            }
        }
        return new String(chars)
                .intern();
    }
}
