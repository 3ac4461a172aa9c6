package com.valbenia.cce.rdb;

import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.persistence.RuntimeStoreException;
import com.valbenia.cce.rdb.datatype.BigDecimalType;
import com.valbenia.cce.rdb.ddl.ColumnDefinition;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The Class DatabaseDialect.
 *
 *  This class is responsible for all SQL/DDL statement that can vary from one database type to another.
 */
public abstract class DatabaseDialect
{
  /** Flags read by the dialects and the naming of the tables; false in normal runs. */
  public static boolean anomalyFlag = false;
  public static boolean singleIteration = false;

  public abstract String getFormatId();


  public abstract String getLabel();


  // ----------------------------------------------------------------------------
  // Functions to deal with alternative jdbc implementation
  // ----------------------------------------------------------------------------


  /**
   * Sets the connection preferences.
   *
   * @param connection
   *          the new connection preferences
   */
  public void setConnectionPreferences(Connection connection)
  {
  }


  /**
   * Check database prerequisite.
   *
   * @param con
   *          the con
   * @param helper
   *          the helper
   *
   *          The default implementation is to do nothing. Can be overriden
   * @throws RepositoryException
   * @throws RepositoryLookupException
   */
  public void checkDatabasePrerequisite(Connection con, JdbcHelper helper)
      throws RepositoryLookupException, RepositoryException
  {
  }


  // ----------------------------------------------------------------------------
  // Functions to deal with the database schema
  // ----------------------------------------------------------------------------


  /**
   * Initialize the database.
   *
   * @param helper
   *          the helper
   * @throws RepositoryException
   */
  public abstract void initializeDatabase(JdbcHelper helper) throws RepositoryException;


  /**
   * Checks if is table defined in db (internal method).
   *
   * The name is already case-converted. This method is the one each
   * implementation must override.
   *
   * @param tableName
   *          the table name
   * @param helper
   *          the helper
   * @param con
   *          the con
   * @return true, if is table defined in db
   */
  protected abstract boolean isTableDefinedInDb(String tableName, JdbcHelper helper, Connection con);


  /**
   * Return true if the given table name is defined in the repository schema.
   */
  public final boolean isTableDefined(String tableName, JdbcHelper helper, Connection con)
  {
    return isTableDefinedInDb(convertCase(tableName), helper, con);
  }


  /**
   * Gets the ebx repository database schema.
   *
   * @param helper
   *          the helper
   * @return the ebx repository database schema
   */
  public abstract String getEbxRepositoryDatabaseSchema(JdbcHelper helper);


  protected final String getDefaultSchemaName()
  {
    return null;
  }


  protected final String getSchemaNameFor(JdbcHelper helper)
  {
    return convertCase(helper.getFactory().getSchemaName());
  }


  /**
   * Checks if is index defined (same name check).
   *
   * @param indexName
   *          the index name
   * @param helper
   *          the helper
   * @param con
   *          the con
   * @return whether the index is defined with the same name
   */

  public final boolean isIndexDefinedWithSameName(String indexName, JdbcHelper helper, Connection con)
  {
    PreparedStatementWrapper stmt = null;
    ResultSet res = null;
    try
    {
      stmt = getStatement_CheckIndexByName(con);
      stmt.setString(1, convertCase(indexName));
      res = stmt.executeQuery();
      return res.next();
    }
    catch (SQLException e)
    {
      
      StringBuilder sb = new StringBuilder();
      sb.append(encodedStrings[15]);
      sb.append(indexName);
      sb.append(encodedStrings[16]);
      String msg = sb.toString();
      throw new RuntimeStoreException(msg, e);
    }
    finally
    {
      helper.closeResultSetAndStatement(res, stmt);
    }
  }


  /**
   * Checks if is an index defined, given the list of its columns (same structure check). Return the name of the index
   * if found.
   *
   * @param tableName
   *          the table name
   * @param columns
   *          the columns
   * @param helper
   *          the helper
   * @param con
   *          the con
   * @return the indexName
   */

  public final String isIndexDefinedOnSameColumns(String tableName, List<String> columns, JdbcHelper helper, Connection con)
  {
    PreparedStatementWrapper stmt = null;
    ResultSet res = null;
    try
    {
      stmt = getStatement_CheckIndexByColumns(columns, con);
      stmt.setString(1, convertCase(tableName));
      res = stmt.executeQuery();
      if (!res.next())
      {
        return null;
      }
      else
      {
        return res.getString(1);
      }
    }
    catch (SQLException e)
    {
      String msg = encodedStrings[12];
      throw new RuntimeStoreException(msg, e);
    }
    finally
    {
      helper.closeResultSetAndStatement(res, stmt);
    }
  }


  // The first row of the result, if any, holds the name of an index with the same columns.
  public abstract PreparedStatementWrapper getStatement_CheckIndexByColumns(List<String> columns, Connection con)
      throws SQLException;


  // The result has a row if an index with the given name exists.
  public abstract PreparedStatementWrapper getStatement_CheckIndexByName(Connection con) throws SQLException;


  /**
   * Checks if is column defined.
   *
   * @param columnname
   *          the columnname
   * @param tableName
   *          the table name
   * @param helper
   *          the helper
   * @param con
   *          the con
   * @return true, if is column defined
   */
  public final boolean isColumnDefined(String columnname, String tableName, JdbcHelper helper, Connection con)
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      sb.append(encodedStrings[5]);
      sb.append(tableName);
      sb.append(encodedStrings[7]);
      sb.append(columnname);
      sb.append(encodedStrings[6]);
      String query = sb.toString();
      helper.executeStatementSafely(query, con);
      return true;
    }
    catch (SQLException ignored)
    {
      return false;
    }
  }


  // ----------------------------------------------------------------------------
  // Functions to check data prior to operations
  // ----------------------------------------------------------------------------
  public String getFunctionForStringLength(String variableName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[36]);
    sb.append(variableName);
    sb.append(encodedStrings[37]);
    String res = sb.toString();
    return res;
  }


  // ----------------------------------------------------------------------------
  // Functions that return information about the database
  // ----------------------------------------------------------------------------


  public abstract TableSizeEstimation getSizeEstimation(boolean dataOnly, String catalog, RdbDatabase database);


  /**
   * helper function to implement common behaviour in subclasses
   */
  protected final TableSizeEstimation buildSizeEstimation(boolean dataOnly,
                                                          String catalog,
                                                          RdbDatabase database,
                                                          StatementTemplate template)
  {
    PreparedStatementWrapper stmt = null;
    ResultSet res = null;
    long actualTimeInMillis = System.currentTimeMillis();
    Connection con;
    try
    {
      con = database.getConnection();
    }
    catch (RepositoryException e1)
    {
      throw new RepositoryAccessException(encodedStrings[28], e1);
    }
    try
    {
      stmt = template.getPreparedStatement(con);
      stmt.setString(1, catalog);
      res = stmt.executeQuery();
      if (res.next())
      {
        long res2 = res.getLong(1);
        if (!res.wasNull())
        {
          return TableSizeEstimation.newApproximate(actualTimeInMillis, res2);
        }
      }
      return TableSizeEstimation.newUnknown();
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(encodedStrings[29], e);
    }
    finally
    {
      database.closeConnection(con);
      database.closeResultSetAndStatement(res, stmt);
    }
  }


  /**
   * Try to cancel the statement which is represented by the ResultSet if it is still running
   */
  public void cancelStatement(ResultSet res)
  {
  }


  // ----------------------------------------------------------------------------
  // Functions used to generate drop statements
  // ----------------------------------------------------------------------------

  private static final String[] suffixes = new String[]
  { //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
  }; //

  private static final String[] prefixes = new String[]
  { //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
  }; //


  private List getNamesWithSuffixes(String tableName)
  {
    List result = getBaseNames(tableName);
    for (int k = 0, l = suffixes.length; k < l; k++)
    {
      String suffix = suffixes[k];
      result.add(convertCase(tableName + suffix));
    }
    return result;
  }


  protected abstract List<String> getBaseNames(String tableName);


  private List getCommonObjectNames(String tableName)
  {
    List result = getNamesWithSuffixes(tableName);
    result.add(convertCase(tableName + encodedStrings[32]));
    return result;
  }


  protected final List getPrefixedNames(String tableName)
  {
    List result = new ArrayList(prefixes.length);
    for (int k = 0, l = prefixes.length; k < l; k++)
    {
      String prefix = prefixes[k];
      result.add(convertCase(tableName + prefix));
    }
    return result;
  }


  /**
   * Collect all drop statements for a table in a specific Collection.
   *
   */
  public final void collectAllDropStatementsForCommonObjects(String tableName, List /* <String> */result) throws Exception
  {
    for (Iterator it = getCommonObjectNames(tableName).iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      addDropStatement(name, result);
    }
    collectCommonDropStatements(tableName, result);
  }


  /**
   * Collect additional objects to drop for a table, other than those returned by {@link #getCommonObjectNames(String)},
   * in a specific Collection.
   * <p>
   * The default implementation is to do nothing.
   */
  protected void collectCommonDropStatements(String tableName, List /* <String> */result)
  {
  }


  /**
   * Collect statements to delete objects related to the table.
   */
  public final void collectCleanUpSatements(String tableName,
                                            JdbcHelper helper,
                                            List /* <String> */result) throws Exception
  {
    for (Iterator it = getNamesWithSuffixes(tableName).iterator(); it.hasNext();)
    {
      StringBuilder sb = new StringBuilder();
      sb.append(encodedStrings[35]);
      sb.append((String) it.next());
      String emptyTableStatement = sb.toString();
      result.add(emptyTableStatement);
    }
    collectAllDropStatements_ForDynamicObjects(tableName, result, helper);
  }


  /**
   * Collect statements to delete objects generated dynamically. Selects all objects from the database
   * using a single request that is implemented by {@link #buildDynamicDropQuery(String, String, String)}.
   */
  public final void collectAllDropStatements_ForDynamicObjects(String tableName,
                                                               List /* <String> */result,
                                                               JdbcHelper helper) throws Exception
  {
    if (!(this instanceof DatabaseDialect2))
    {
      return;
    }
    final String tableName2 = convertCase(tableName);
    final String sep = encodedStrings[17];
    final String commonNames = StringUtils.joinList(getCommonObjectNames(tableName2), sep);
    final String prefixNames = StringUtils.joinList(getPrefixedNames(tableName2), sep);
    final String query = buildDynamicDropQuery(tableName2, commonNames, prefixNames);
    Connection con = null;
    Statement stmt = null;
    ResultSet res = null;
    try
    {
      con = helper.getConnection();
      stmt = con.createStatement();
      res = stmt.executeQuery(query);
      while (res.next())
      {
        String statement = res.getString(1);
        result.add(statement);
      }
    }
    finally
    {
      helper.closeResultSet(res);
      helper.closeConnection(con);
    }
  }


  /**
   * Generate a query to select a set of statements to drop objects from the database.
   *
   * @param tableName  name of the table for which we look for produced objects.
   * @param namesJoinedList is a "joined list" of normal names associated to the table.
   * @param cacheNamesJoinedList is a "joined list" of prefixed names associated to the table.
   * @return a query if the dialect supports generating such a query.
   */
  protected abstract String buildDynamicDropQuery(String tableName, String namesJoinedList, String cacheNamesJoinedList);


  /**
   * Add to the result a statement for dropping an object.
   */
  private final void addDropStatement(String objectName, List /* <String> */result)
  {
    String statement = getDropStatementString(objectName);
    result.add(statement);
  }


  /**
   * Return an SQL statement used to drop the specific object.
   */
  public final String getDropStatementString(String objectName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[30]);
    sb.append(objectName);
    String res = sb.toString();
    return res;
  }


  /**
   * Return an SQL statement used to drop the specific index.
   */
  public String getDropStatementStringForIndex(String indexName, String tableName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[4]);
    sb.append(indexName);
    String res = sb.toString();
    return res;
  }


  // ----------------------------------------------------------------------------
  // Functions to generate DDL statements : Column constraints
  // ----------------------------------------------------------------------------


  public final String getConstraint_BooleanChar(ColumnDefinition col)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[19]);
    sb.append(col.getName());
    sb.append(encodedStrings[18]);
    return sb.toString();
  }


  public String getConstraint_GenerateUniqueId(ColumnDefinition col)
  {
    return getConstraint_NotNull(col);
  }


  public final String getConstraint_NotNull(ColumnDefinition col)
  {
    return encodedStrings[0];
  }


  public final String getConstraint_PrimaryKey(String pkConstraintName, Iterator pkColumnNames)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[11]);
    sb.append(pkConstraintName);
    sb.append(encodedStrings[9]);
    sb.append(TextUtils.joinStrings(pkColumnNames, encodedStrings[10]));
    String res = sb.append("").toString();
    return res;
  }


  public final String getConstraint_Unique(String constraintName, Iterator namesIter)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[27]);
    sb.append(constraintName);
    sb.append(encodedStrings[26]);
    sb.append(TextUtils.joinStrings(namesIter, encodedStrings[25]));
    String res = sb.append("").toString();
    return res;
  }


  public final String getConstraint_ForeignKey(String localConstraintName,
                                               String relatedTableName,
                                               Iterator localNamesIter,
                                               Iterator relatedNamesIter)
  {
    String localNames = TextUtils.joinStrings(localNamesIter, encodedStrings[23]);
    String relatedNames = TextUtils.joinStrings(relatedNamesIter, encodedStrings[24]);
    
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[21]);
    sb.append(localNames);
    sb.append(encodedStrings[20]);
    sb.append(relatedTableName);
    sb.append("");
    sb.append(relatedNames);
    sb.append("");
    String res = sb.toString();

    if (null != localConstraintName)
    {
      StringBuilder sb2 = new StringBuilder();
      sb2.append(encodedStrings[22]);
      sb2.append(localConstraintName);
      sb2.append(res);
      res = sb2.toString();
    }

    return res;
  }


  // ----------------------------------------------------------------------------
  // Functions to map data type with the column sql types
  // ----------------------------------------------------------------------------

  // ---- Character Based SQL types

  public final String getSQLTypeForChar(int length)
  {
    return getSQLTypeForNVarchar(length);
  }


  public String getSQLTypeForNVarchar(int length)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[13]);
    sb.append(length);
    String res = sb.append("").toString();
    return res;
  }


  public abstract String getSQLTypeForLongText();


  // ---- Binary Based SQL types

  public abstract String getSQLTypeForRawBinary();


  // ---- Numeric SQL types

  public abstract String getSQLTypeNameForBigDecimal(BigDecimalType decimalType);


  public String getSQLTypeForTechnicalTimestamp()
  {
    return encodedStrings[3];
  }


  public String getSQLTypeNameForBoolean(ColumnMapping columnMapping)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getSQLTypeForNVarchar(1));
    sb.append(encodedStrings[39]);
    sb.append(columnMapping.getColumnName());
    sb.append(encodedStrings[40]);
    sb.append("");
    sb.append(encodedStrings[38]);
    sb.append("");
    sb.append(encodedStrings[41]);
    return sb.toString();
  }
  
  public final String getSQLTypeNameForDate()
  {
      return encodedStrings[1];
  }

  public String getSQLTypeNameForDateTime()
  {
      return encodedStrings[34];
  }

  public abstract String getSQLTypeNameForInt();


  public String getSQLTypeNameForInt(int precision)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(encodedStrings[2]);
    sb.append(precision);
    String res = sb.append("").toString();
    return res;
  }
  
  public String getSQLTypeNameForTime()
  {
      return encodedStrings[33];
  }


  // ----------------------------------------------------------------------------
  // Functions to deal with trace/debug statements
  // ----------------------------------------------------------------------------


  public void setTraceOn(Connection con)
  {
  }


  public void setTraceOff(Connection con)
  {
  }

  
  // ----------------------------------------------------------------------------
  // Other functions
  // ----------------------------------------------------------------------------


  public abstract int getSizePerRecord();


  public final String formatDateDefaultValue(Date date)
  {
    SimpleDateFormat df = new SimpleDateFormat(encodedStrings[14]);
    String defaultValueR = df.format(date);
    return escapeDefaultValue(defaultValueR);
  }


  protected abstract String escapeDefaultValue(String value);


  /**
   * The default implementation fill nothing.
   *
   */
  public String fillDefaultValueHint()
  {
    return "";
  }


  public abstract String convertCase(String str);

  private static final String[] encodedStrings = new String[]{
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
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
  };
  
  private static char[] toXorChars(String encodedString)
  {
    char[] res = encodedString.toCharArray();
    if (res.length < 2)
    {
      res[0] ^= 0x4f;
    }
    return res;
  }
  
  private static String xorDecode(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      switch (i % 5)
      {
      case 0: c[i] ^= 0x60; break;
      case 1: c[i] ^= 0x70; break;
      case 2: c[i] ^= 0x0d; break;
      case 3: c[i] ^= 0x15; break;
      default: c[i] ^= 0x4f;
      }
    }
    return new String(c).intern();
  }

  public final boolean isOracle10g (JdbcHelper helper)
  {
    if (helper == null) {
      return false;
    }
    String line = getProductVersionLine(helper);
    
    if (line.indexOf(encodedStrings[8]) > -1) {
      return true;
    }
    return false;
  }

  /**
   * Gets the product version line.
   *
   * @param helper
   *          the helper
   * @return the product version line
   */
  private String getProductVersionLine(JdbcHelper helper)
  {
    Connection c = null;
    try
    {
      c = helper.getConnection();

      DatabaseMetaData dbmd = c.getMetaData();
      String prodVers = dbmd.getDatabaseProductVersion();
      String[] prodVersLines = prodVers.split("\n");
      String prodVersLineOne = prodVersLines[0];
      return prodVersLineOne;
    }
    catch (Exception e)
    {
      throw new RuntimeException(encodedStrings[31], e);
    }
    finally
    {
      helper.closeConnection(c);
    }
  }

}
