/*
 * Supplies the H2 specifics of the shared dialect: upper-cased names, creation of the schema when
 * first needed, table and index lookups through JDBC metadata and INFORMATION_SCHEMA queries, SQL
 * type names, and ALTER statements for column changes. Text criteria compare the upper-cased
 * column with the upper-cased value. The LIKE forms escape the user's wildcards with a backslash,
 * and the ESCAPE clause declares that same character. Lookups use the PUBLIC schema when no schema
 * is configured.
 */
package com.valbenia.cce.rdb.rdbms;

import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.ReservedWords;
import com.valbenia.cce.rdb.datatype.BigDecimalType;
import com.valbenia.cce.rdb.ddl.ColumnDefinition;
import com.valbenia.cce.rdb.ddl.NotNullConstraint;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.TextCriterionPair;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * The dialect of the H2 database engine, embedded (file URL) or as a server.
 * Identifiers are upper case; names are looked up in the standard
 * INFORMATION_SCHEMA views, which the other supported engines share.
 */
public class RdbmsSupport1 extends DatabaseDialect2
{
  /**
   * getEbxRepositoryDatabaseSchema uses this when the helper gives no schema name or an empty one.
   */
  private static final String DEFAULT_SCHEMA = "PUBLIC";
  /**
   * The same character is used by escapeSpecialCharsIfRequired and by the ESCAPE clause built in
   * like. If the two differed, escaped wildcards would be read as wildcards.
   */
  private static final char ESCAPE = '\\';

  /**
   * Takes one parameter, the index name, compared with =, so its case must match the stored name.
   */
  private static final StatementTemplate checkIndexByNameQuery = new StatementTemplate(
      "SELECT INDEX_NAME FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = ?");

  /**
   * Takes one parameter, the table name; getSizeEstimation passes the name upper-cased through
   * convertCase together with this template.
   */
  private static final StatementTemplate sizeEstimationQuery = new StatementTemplate(
      "SELECT ROW_COUNT_ESTIMATE FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?");

  /**
   * collectReservedWords hands this whole array over; the entries are upper case, matching
   * convertCase.
   */
  private static final String[] KEYWORDS = {
      "ALL", "AND", "ANY", "ARRAY", "AS", "ASYMMETRIC", "AUTHORIZATION", "BETWEEN", "BOTH", "CASE",
      "CAST", "CHECK", "CONSTRAINT", "CROSS", "CURRENT_CATALOG", "CURRENT_DATE", "CURRENT_PATH",
      "CURRENT_ROLE", "CURRENT_SCHEMA", "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER", "DAY",
      "DEFAULT", "DISTINCT", "ELSE", "END", "EXCEPT", "EXISTS", "FALSE", "FETCH", "FOR", "FOREIGN",
      "FROM", "FULL", "GROUP", "GROUPS", "HAVING", "HOUR", "IF", "ILIKE", "IN", "INNER", "INTERSECT",
      "INTERVAL", "IS", "JOIN", "KEY", "LEADING", "LEFT", "LIKE", "LIMIT", "LOCALTIME",
      "LOCALTIMESTAMP", "MINUS", "MINUTE", "MONTH", "NATURAL", "NOT", "NULL", "OFFSET", "ON", "OR",
      "ORDER", "OVER", "PARTITION", "PRIMARY", "QUALIFY", "RANGE", "REGEXP", "RIGHT", "ROW", "ROWNUM",
      "ROWS", "SECOND", "SELECT", "SESSION_USER", "SET", "SOME", "SYMMETRIC", "SYSTEM_USER", "TABLE",
      "TO", "TOP", "TRAILING", "TRUE", "UESCAPE", "UNION", "UNIQUE", "UNKNOWN", "USER", "USING",
      "VALUE", "VALUES", "WHEN", "WHERE", "WINDOW", "WITH", "YEAR" };

  @Override
  public String getFormatId()
  {
    return "h2";
  }

  @Override
  public String getLabel()
  {
    return "H2";
  }

  @Override
  public String convertCase(String name)
  {
    return name.toUpperCase();
  }

  /** Creates the schema of the repository when it is not there yet. */
  @Override
  public void initializeDatabase(JdbcHelper helper) throws RepositoryException
  {
    // getSchemaNameFor decides the schema. When it is null or empty, nothing is created and
    // lookups fall back to the default schema.
    String schema = getSchemaNameFor(helper);
    if (schema == null || schema.length() == 0)
    {
      return;
    }
    Connection connection = helper.getConnection();
    try
    {
      // IF NOT EXISTS lets this run on every start without failing when the schema is already
      // there. The commit follows, and the finally closes the connection whether or not the
      // statement fails.
      helper.executeStatementSafely("CREATE SCHEMA IF NOT EXISTS " + schema, connection);
      helper.commit(connection);
    }
    catch (SQLException e)
    {
      throw new RepositoryException(schema, e);
    }
    finally
    {
      helper.closeConnection(connection);
    }
  }

  @Override
  protected boolean isTableDefinedInDb(String tableName, JdbcHelper helper, Connection con)
  {
    ResultSet tables = null;
    try
    {
      DatabaseMetaData metaData = con.getMetaData();
      // Null catalog and null types leave those unfiltered, and the schema is the repository's
      // own, PUBLIC by default. Any returned row means the table exists.
      tables = metaData.getTables(null, getEbxRepositoryDatabaseSchema(helper), tableName, null);
      return tables.next();
    }
    catch (SQLException e)
    {
      // A metadata failure is only logged at debug level and is reported as the table being
      // absent.
      VM.log.persistenceDebug(tableName + ": " + e);
      return false;
    }
    finally
    {
      helper.closeResultSet(tables);
    }
  }

  @Override
  public String getEbxRepositoryDatabaseSchema(JdbcHelper helper)
  {
    String schema = getSchemaNameFor(helper);
    return (schema == null || schema.length() == 0) ? DEFAULT_SCHEMA : schema;
  }

  @Override
  public PreparedStatementWrapper getStatement_CheckIndexByName(Connection con) throws SQLException
  {
    return checkIndexByNameQuery.getPreparedStatement(con);
  }

  /**
   * The first parameter is the table name; the columns are bound after it.
   * An index matches when it has exactly the given columns.
   */
  @Override
  public PreparedStatementWrapper getStatement_CheckIndexByColumns(List<String> columns, Connection con)
      throws SQLException
  {
    // An index matches when it has as many columns as given and each of its columns is in the
    // list; the order of the columns does not matter. Example with (code, label): HAVING COUNT(*)
    // = 2 AND SUM(CASE WHEN COLUMN_NAME IN (?, ?) THEN 1 ELSE 0 END) = 2. An index on (CODE,
    // LABEL) matches, while one on (CODE) or on (CODE, LABEL, X) does not.
    StringBuilder sql = new StringBuilder(
        "SELECT INDEX_NAME FROM INFORMATION_SCHEMA.INDEX_COLUMNS WHERE TABLE_NAME = ? GROUP BY INDEX_NAME"
            + " HAVING COUNT(*) = " + columns.size() + " AND SUM(CASE WHEN COLUMN_NAME IN (");
    for (int i = 0; i < columns.size(); i++)
    {
      sql.append(i == 0 ? "?" : ", ?");
    }
    sql.append(") THEN 1 ELSE 0 END) = ").append(columns.size());
    PreparedStatementWrapper statement = new StatementTemplate(sql.toString()).getPreparedStatement(con);
    for (int i = 0; i < columns.size(); i++)
    {
      // Starting at index i + 2 leaves parameter 1 for the caller to bind with the table name.
      // Names are upper-cased, so code goes to parameter 2 as CODE and label to parameter 3 as
      // LABEL.
      statement.setString(i + 2, convertCase(columns.get(i)));
    }
    return statement;
  }

  @Override
  public TableSizeEstimation getSizeEstimation(boolean dataOnly, String tableName, RdbDatabase database)
  {
    return buildSizeEstimation(dataOnly, convertCase(tableName), database, sizeEstimationQuery);
  }

  /** H2 cannot list the objects of a table through a generated query. */
  @Override
  protected String buildDynamicDropQuery(String tableName, String namesJoinedList, String cacheNamesJoinedList)
  {
    return null;
  }

  // *** types ***

  @Override
  public String getSQLTypeForLongText()
  {
    return "CLOB";
  }

  @Override
  public String getSQLTypeForRawBinary()
  {
    return "BLOB";
  }

  @Override
  public String getSQLTypeNameForBigDecimal(BigDecimalType decimalType)
  {
    // Example: 10 total digits and 2 fraction digits give DECIMAL(10, 2).
    return "DECIMAL(" + decimalType.getTotalDigits() + ", " + decimalType.getFractionDigits() + ")";
  }

  @Override
  public String getSQLTypeNameForInt()
  {
    return "INTEGER";
  }

  @Override
  public int getSizePerRecord()
  {
    return 2048;
  }

  @Override
  public int getMaxVarcharLength()
  {
    return 1000000000;
  }

  @Override
  public boolean removesNonSignificantZerosForBigDecimals()
  {
    return false;
  }

  @Override
  protected String escapeDefaultValue(String value)
  {
    // Makes an SQL string literal by doubling each embedded quote: it's becomes 'it''s'.
    return "'" + value.replace("'", "''") + "'";
  }

  @Override
  public void collectReservedWords(ReservedWords reservedWords)
  {
    reservedWords.addReservedWord(KEYWORDS);
  }

  // *** text criteria ***

  @Override
  public String escapeSpecialCharsIfRequired(String value)
  {
    StringBuilder result = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      // The escape character itself is escaped too, so a literal backslash is not read as the
      // start of an escape. Example: 5%_a\b becomes 5\%\_a\\b.
      if (c == '%' || c == '_' || c == ESCAPE)
      {
        result.append(ESCAPE);
      }
      result.append(c);
    }
    return result.toString();
  }

  @Override
  public TextCriterionPair getFunctionForCaseInsensitiveEqual(ColumnMapping column, String rawValue)
  {
    // Plain equality needs no escaping, because = has no wildcards; upper-casing both sides makes
    // the match ignore case.
    return new TextCriterionPair("UPPER(" + column.getColumnName() + ") = ?", rawValue.toUpperCase());
  }

  @Override
  public TextCriterionPair getFunctionForCaseInsensitiveContains(ColumnMapping column, String rawValue)
  {
    // Escaping happens before the wildcards are added, so only these % match anything, and a %
    // typed by the user matches itself. Example: a_b gives %a\_b%, which like upper-cases to
    // %A\_B%.
    return like(column, "%" + escapeSpecialCharsIfRequired(rawValue) + "%");
  }

  @Override
  public TextCriterionPair getFunctionForCaseInsensitiveStartsWith(ColumnMapping column, String rawValue)
  {
    return like(column, escapeSpecialCharsIfRequired(rawValue) + "%");
  }

  @Override
  public TextCriterionPair getFunctionForCaseInsensitiveEndsWith(ColumnMapping column, String rawValue)
  {
    return like(column, "%" + escapeSpecialCharsIfRequired(rawValue));
  }

  private static TextCriterionPair like(ColumnMapping column, String pattern)
  {
    // The pattern is upper-cased after escaping; upper-casing leaves backslashes unchanged, so the
    // escapes survive. The clause reads ESCAPE '\', using the same character.
    return new TextCriterionPair("UPPER(" + column.getColumnName() + ") LIKE ? ESCAPE '" + ESCAPE + "'",
        pattern.toUpperCase());
  }

  // *** evolutions ***

  @Override
  public String buildStatementForAlterColumnNullConstraintOnPrimaryKeyEvolution(String tableName,
      Column2 column, String sqlType)
  {
    // Only ever adds NOT NULL, leaving the column's type as it is; the column is named by its
    // database name.
    return "ALTER TABLE " + tableName + " ALTER COLUMN " + column.getColumnNameInDB() + " SET NOT NULL";
  }

  @Override
  public String buildStatementForAlterColumnNullConstraintOnStaticEBXTable(String tableName,
      ColumnDefinition newColumn, String columnNameWithQuotes)
  {
    // Any constraint other than NotNullConstraint, including none (instanceof is false on null),
    // gives SET NULL, which removes the not-null rule.
    boolean notNull = newColumn.getConstraint() instanceof NotNullConstraint;
    return "ALTER TABLE " + tableName + " ALTER COLUMN " + columnNameWithQuotes
        + (notNull ? " SET NOT NULL" : " SET NULL");
  }

  @Override
  public String buildStatementForAlterColumnType(String tableName, ColumnDefinition newColumn)
  {
    // getDatabaseType(this) lets the column's type choose its SQL name for this dialect; the
    // column name is used exactly as getName returns it.
    return "ALTER TABLE " + tableName + " ALTER COLUMN " + newColumn.getName() + " "
        + newColumn.getType().getDatabaseType(this);
  }
}
