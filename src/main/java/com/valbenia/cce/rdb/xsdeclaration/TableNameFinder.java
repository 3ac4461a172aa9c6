/*
 * Reads rows and names from the table of tables (TXS). The public column constants are also used
 * by MappedTableStateWriter to build its SQL. Every query is prepared as a template once in the
 * constructor and bound per call. The two per-schema history queries split tables by whether their
 * TXS_ID appears as an auxiliary id in the LXS link table, which separates aggregated-list tables
 * from main tables. Id and row lookups throw SQLException, while the name readers wrap it in a
 * RepositoryAccessException carrying the table name.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.schema.Path;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the names in the database of the mapped tables declared in the table of tables (TXS):
 * the names of their own tables and of their history tables.
 */
final class TableNameFinder extends TableResource
{
  /** The columns of the table of tables. */
  public static final String TXS_ID = "TXS_ID";
  public static final String XS_ID = "XS_ID";
  public static final String TABLE_PATH = "TABLE_PATH";
  public static final String TABLE_NAME_IN_DB = "TABLE_NAME_IN_DB";
  public static final String TABLE_NAME_HV = "TABLE_NAME_HV";
  public static final String STATE_RM = "STATE_RM";
  public static final String STATE_HV = "STATE_HV";
  public static final String LAST_WRITE = "LAST_WRITE";

  private final StatementTemplate allNamesQuery;
  private final StatementTemplate allHistoryNamesQuery;
  private final StatementTemplate historyNameQuery;
  private final StatementTemplate historyNamesOfSchemaQuery;
  private final StatementTemplate historyNamesOfListsQuery;
  private final StatementTemplate idQuery;
  private final StatementTemplate idsOfSchemaQuery;
  private final StatementTemplate rowQuery;

  protected TableNameFinder(RdbDatabase database)
  {
    super(database.getNamingPolicyV5().getTableTXS(), database);
    String table = getTableName();
    // Rows without a name are filtered out in SQL, so the name sets never receive null.
    this.allNamesQuery = new StatementTemplate("SELECT " + TABLE_NAME_IN_DB + " FROM " + table
        + " WHERE " + TABLE_NAME_IN_DB + " IS NOT NULL");
    this.allHistoryNamesQuery = new StatementTemplate("SELECT " + TABLE_NAME_HV + " FROM " + table
        + " WHERE " + TABLE_NAME_HV + " IS NOT NULL");
    this.historyNameQuery = new StatementTemplate("SELECT " + TABLE_NAME_HV + " FROM " + table
        + " WHERE " + TXS_ID + " = ?");
    // Main tables only: rows whose TXS_ID is listed as an auxiliary id in the LXS table are
    // excluded.
    this.historyNamesOfSchemaQuery = new StatementTemplate("SELECT " + TABLE_NAME_HV + " FROM "
        + table + " WHERE " + XS_ID + " = ? AND " + TABLE_NAME_HV + " IS NOT NULL AND " + TXS_ID
        + " NOT IN (SELECT " + TxsLinkTable.AUX_TXS_ID + " FROM "
        + database.getNamingPolicyV5().getTableNameWithFullPrefix_LXS() + ")");
    // The counterpart of the query above: only rows listed as auxiliary ids, that is the tables of
    // aggregated lists.
    this.historyNamesOfListsQuery = new StatementTemplate("SELECT " + TABLE_NAME_HV + " FROM "
        + table + " WHERE " + XS_ID + " = ? AND " + TABLE_NAME_HV + " IS NOT NULL AND " + TXS_ID
        + " IN (SELECT " + TxsLinkTable.AUX_TXS_ID + " FROM "
        + database.getNamingPolicyV5().getTableNameWithFullPrefix_LXS() + ")");
    this.idQuery = new StatementTemplate("SELECT " + TXS_ID + " FROM " + table + " WHERE " + XS_ID
        + " = ? AND " + TABLE_PATH + " = ?");
    // Ordering by TXS_ID makes findTableIds return the ids in ascending order.
    this.idsOfSchemaQuery = new StatementTemplate("SELECT " + TXS_ID + " FROM " + table + " WHERE "
        + XS_ID + " = ? ORDER BY " + TXS_ID);
    this.rowQuery = new StatementTemplate("SELECT " + XS_ID + ", " + TABLE_PATH + ", " + TABLE_NAME_IN_DB
        + ", " + TABLE_NAME_HV + ", " + STATE_RM + ", " + STATE_HV + " FROM " + table + " WHERE "
        + TXS_ID + " = ?");
  }

  /** @return the id of the table declared at the path in the data model, -1 if it is not declared. */
  protected int findTableId(int xsId, Path tablePath, Connection connection) throws SQLException
  {
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = this.idQuery.getPreparedStatement(connection);
      statement.setInt(1, xsId);
      statement.setString(2, tablePath.format());
      resultSet = statement.executeQuery();
      // Only the first row is read; no row gives -1.
      return resultSet.next() ? resultSet.getInt(1) : -1;
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  /** @return the ids of the tables declared for the data model. */
  protected List<Integer> findTableIds(int xsId, Connection connection) throws SQLException
  {
    List<Integer> ids = new ArrayList<Integer>();
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = this.idsOfSchemaQuery.getPreparedStatement(connection);
      statement.setInt(1, xsId);
      resultSet = statement.executeQuery();
      while (resultSet.next())
      {
        ids.add(Integer.valueOf(resultSet.getInt(1)));
      }
      return ids;
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  /** @return the table declared under the id, without its columns, null if there is none. */
  protected MappedTable loadTableRow(int txsId, Connection connection) throws SQLException
  {
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = this.rowQuery.getPreparedStatement(connection);
      statement.setInt(1, txsId);
      resultSet = statement.executeQuery();
      if (!resultSet.next())
        return null;
      MappedTable table = new MappedTable();
      table.setTxsId(txsId);
      table.setXsId(resultSet.getInt(1));
      // The path text is parsed back from the form that the writer stores with format().
      table.setTablePath(Path.parse(resultSet.getString(2)));
      table.setTableNameInDB(resultSet.getString(3));
      table.setTableNameInDBforHV(resultSet.getString(4));
      // States are stored as ids and turned back into StorageState values.
      table.setStateRM(StorageState.fromId(resultSet.getInt(5)));
      table.setStateHV(StorageState.fromId(resultSet.getInt(6)));
      return table;
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  /** @return the names of the tables of the records of every mapped table. */
  protected UniqueNameSet readAllTableNames(Connection connection)
  {
    return readNames(this.allNamesQuery, connection);
  }

  /** @return the names of the history tables of every mapped table. */
  protected UniqueNameSet readAllTableNamesForHV(Connection connection)
  {
    return readNames(this.allHistoryNamesQuery, connection);
  }

  /** @return the name of the history table of the mapped table, null if it has none. */
  protected String readTableNameForHV_ByTxsId(int txsId, Connection connection)
  {
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = this.historyNameQuery.getPreparedStatement(connection);
      statement.setInt(1, txsId);
      resultSet = statement.executeQuery();
      // Both a missing row and a null column give null, so callers cannot tell these cases apart.
      return resultSet.next() ? resultSet.getString(1) : null;
    }
    catch (SQLException e)
    {
      // The checked SQLException is wrapped in an unchecked RepositoryAccessException named after
      // the table.
      throw new RepositoryAccessException(getTableName(), e);
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  /** @return the names of the history tables of the tables of the data model, lists excluded. */
  public List findHGTableNamesHavingTxOnHome(int xsId, Connection connection)
  {
    return readNames(this.historyNamesOfSchemaQuery, xsId, connection);
  }

  /** @return the names of the history tables of the aggregated lists of the data model. */
  public List findAggregatedListsTablesNamesHavingTxOnHome(int xsId, Connection connection)
  {
    return readNames(this.historyNamesOfListsQuery, xsId, connection);
  }

  private UniqueNameSet readNames(StatementTemplate query, Connection connection)
  {
    // The names go into a UniqueNameSet built on the database policy.
    UniqueNameSet names = new UniqueNameSet(getDatabasePolicy());
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = query.getPreparedStatement(connection);
      resultSet = statement.executeQuery();
      while (resultSet.next())
      {
        names.addName(resultSet.getString(1));
      }
      return names;
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(getTableName(), e);
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  /**
   * Unlike the set variant, this one binds the data model id and keeps the names in a plain list
   * in row order.
   */
  private List readNames(StatementTemplate query, int xsId, Connection connection)
  {
    List names = new ArrayList();
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = query.getPreparedStatement(connection);
      statement.setInt(1, xsId);
      resultSet = statement.executeQuery();
      while (resultSet.next())
      {
        names.add(resultSet.getString(1));
      }
      return names;
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(getTableName(), e);
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }
}
