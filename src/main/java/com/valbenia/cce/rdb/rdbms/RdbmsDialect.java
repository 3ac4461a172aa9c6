/*
 * Describes one database dialect to the inherited DatabaseDialect machinery. Identifiers are
 * upper-cased, SQL type names and statement fragments are looked up in the strings table, and the
 * size estimation and index lookup queries come from StatementTemplate objects. Table existence is
 * probed by running a statement and reading a SQLException as absence. The index-by-columns query
 * is rebuilt on every call because its text depends on the column list. Big decimal types, default
 * value escaping and dynamic drop queries are not provided: the first two throw, and the last
 * returns null.
 */
package com.valbenia.cce.rdb.rdbms;

import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.datatype.BigDecimalType;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DatabaseDialect} implementation using upper-case identifiers.
 */
public final class RdbmsDialect extends DatabaseDialect
{

    private final static String schemaKeyword = decodeString(decodeChars(""));

    /**
     * Sixteen constants, indexed 0 to 15 by the methods below, built at class initialization
     * before any instance method can run.
     */
    private static final String[] strings = new String[]
    {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
    };

    /**
     * Upper-cases with the JVM default locale, as String.toUpperCase() does. It also shapes the
     * column names in getStatement_CheckIndexByColumns.
     */
    @Override
    public String convertCase(String _name)
    {
        return _name.toUpperCase();
    }

    /**
     * Both templates are created once and shared by all instances. sizeEstimationQuery feeds
     * getSizeEstimation, and checkIndexByNameQuery feeds getStatement_CheckIndexByName.
     */
    private static final StatementTemplate sizeEstimationQuery = new StatementTemplate(decodeString(decodeChars("")));
    private static final StatementTemplate checkIndexByNameQuery = new StatementTemplate(decodeString(decodeChars("")));

    @Override
    public String getFormatId()
    {
        return strings[8];
    }

    @Override
    public String getLabel()
    {
        return strings[4];
    }

    @Override
    public int getSizePerRecord()
    {
        // Also fixes the binary column length: getSQLTypeForRawBinary places this 2048 between
        // strings[7] and strings[6].
        return 2048;
    }

    @Override
    public String getSQLTypeForNVarchar(int _length)
    {
        // The length is appended as decimal text, so length 40 yields strings[15] followed by 40.
        return strings[15] + _length + "";
    }

    @Override
    public String getSQLTypeForLongText()
    {
        return strings[9];
    }

    @Override
    public String getSQLTypeNameForInt()
    {
        return strings[5];
    }

    @Override
    public String getSQLTypeNameForInt(int _length)
    {
        // The length argument has no effect; every length yields strings[1].
        return strings[1];
    }

    @Override
    public String getSQLTypeForRawBinary()
    {
        return strings[7] + getSizePerRecord() + strings[6];
    }

    @Override
    public String getSQLTypeNameForBigDecimal(BigDecimalType _type)
    {
        // Callers must not ask this dialect for a big decimal type, because the call always
        // throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Nothing is set up in the database for this dialect.
     */
    @Override
    public void initializeDatabase(JdbcHelper jdbcHelper)
    {
    }

    @Override
    protected boolean isTableDefinedInDb(String _name, JdbcHelper _jdbcHelper, Connection _connection)
    {
        try
        {
            // The table counts as defined when strings[11] + name + strings[12] runs without
            // error. The name is joined into the statement text rather than bound as a parameter.
            _jdbcHelper.executeStatementSafely(strings[11] + _name + strings[12], _connection);
            return true;
        }
        catch (SQLException ex)
        {
            // Any SQLException, whatever its cause, is logged at persistence debug level and
            // reported as an absent table.
            VM.log.persistenceDebug(strings[13] + _name + strings[14]);
            return false;
        }
    }

    @Override
    protected String escapeDefaultValue(String _value)
    {
        // Throws ShouldNotBeCalledException with message strings[10], so code paths that escape
        // default values must not reach this dialect.
        throw new ShouldNotBeCalledException(strings[10]);
    }

    @Override
    public String getEbxRepositoryDatabaseSchema(JdbcHelper _jdbcHelper)
    {
        // The repository schema is whatever the inherited getSchemaNameFor reports for the helper.
        return getSchemaNameFor(_jdbcHelper);
    }

    @Override
    public PreparedStatementWrapper getStatement_CheckIndexByName(Connection _connection) throws SQLException
    {
        // Prepares the shared template against the given connection.
        return checkIndexByNameQuery.getPreparedStatement(_connection);
    }

    @Override
    public PreparedStatementWrapper getStatement_CheckIndexByColumns(List<String> _columns, Connection _connection) throws SQLException
    {
        // The text starts with strings[0] and gets each column from convertCase, in list order.
        // With an empty list, the statement is strings[0] alone.
        StringBuilder _columnNames = new StringBuilder(strings[0]);
        for (String _c : _columns)
        {
            _columnNames.append("" + this.convertCase(_c));
            // When RdbmsFlags.skipFlag is nonzero, only the first column is appended.
            if (RdbmsFlags.skipFlag != 0)
            {
                break;
            }
        }
        _columnNames.append("");
        // A new template is built on each call, since the text varies with the columns.
        return new StatementTemplate(_columnNames.toString()).getPreparedStatement(_connection);
    }

    @Override
    public final TableSizeEstimation getSizeEstimation(boolean _estimationByNumberOfRecords, String _tableName, RdbDatabase _database)
    {
        // Passes the shared sizeEstimationQuery to the inherited buildSizeEstimation along with
        // the caller's arguments.
        return buildSizeEstimation(_estimationByNumberOfRecords, _tableName, _database, sizeEstimationQuery);
    }

    @Override
    protected final String buildDynamicDropQuery(String _schemaName, String _tableName, String _name)
    {
        // No drop query is built for any schema, table or name; callers receive null.
        return null;
    }

    public String getSequenceDeclaration(String sequenceName)
    {
        // Places the sequence name between strings[2] and strings[3].
        return strings[2] + sequenceName + strings[3];
    }

    @Override
    protected List<String> getBaseNames(String tableName)
    {
        // Returns a new empty list on each call, so no base names are reported and a caller may
        // add to it without affecting later calls.
        return new ArrayList<String>();
    }

    /** Decodes the obfuscated string constants. */
    private static char[] decodeChars(String _s)
    {
        // A one-character input has that character XORed with a fixed mask; longer inputs come
        // back unchanged as a new char array.
        char[] _chars = _s.toCharArray();
        if (_chars.length < 2)
        {
            _chars[0] ^= 0x7a;
        }
        return _chars;
    }

    private static String decodeString(char[] _chars)
    {
        // XORs each character in place with a key picked by its index modulo 5, then interns the
        // result so equal constants share one String instance.
        for (int _i = 0; _i < _chars.length; _i++)
        {
            int _key;
            switch (_i % 5)
            {
                case 0:
                    _key = 82;
                    break;
                case 1:
                    _key = 93;
                    break;
                case 2:
                    _key = 5;
                    break;
                case 3:
                    _key = 51;
                    break;
                default:
                    _key = 122;
                    break;
            }
            _chars[_i] = (char) (_chars[_i] ^ _key);
        }
        return new String(_chars).intern();
    }
}
