/*
 * Writes rows of the table of tables, keyed by TXS_ID. insertTable draws the id from a sequence,
 * inserts the row with both states LIVING, then works out the database names and writes them in a
 * second update. The state and name writers each update one column. Every statement also stamps
 * LAST_WRITE with the current time in milliseconds. After a state write succeeds, the in-memory
 * MappedTable is set to match. Each statement is closed through the repository in a finally block.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Writes the storage states of a mapped table in the table of tables (TXS): the state of
 * its records table (RM) and the state of its history table (HV).
 */
public final class MappedTableStateWriter extends TableResource
{
  private final StatementTemplate updateStateRM;
  private final StatementTemplate updateStateHV;
  private final StatementTemplate nextIdQuery;
  private final StatementTemplate insertStatement;
  private final StatementTemplate updateNames;
  private final StatementTemplate updateNameRM;
  private final StatementTemplate updateNameHV;

  protected MappedTableStateWriter(RdbDatabase database)
  {
    super(database.getNamingPolicyV5().getTableTXS(), database);
    // The shared tail gives the SQL "<column> = ?, LAST_WRITE = ? WHERE TXS_ID = ?". Every
    // single-column update therefore binds the value as 1, the time as 2 and the id as 3, which
    // writeName and writeState rely on.
    String lastWriteAndKey = TableNameFinder.LAST_WRITE + " = ? WHERE " + TableNameFinder.TXS_ID + " = ?";
    String where = " = ?, " + lastWriteAndKey;
    this.updateStateRM = new StatementTemplate("UPDATE " + getTableName() + " SET "
        + TableNameFinder.STATE_RM + where);
    this.updateStateHV = new StatementTemplate("UPDATE " + getTableName() + " SET "
        + TableNameFinder.STATE_HV + where);
    // The next id comes from the dialect's next-value query on the sequence that the naming policy
    // derives from the TXS table name.
    this.nextIdQuery = new StatementTemplate(getDatabasePolicy().getQueryStringForNextVal(
        database.getNamingPolicyV5().getSequenceName(getTableName())));
    // The column order here fixes the bind positions 1 to 6 used in insertTable.
    this.insertStatement = new StatementTemplate("INSERT INTO " + getTableName() + " ("
        + TableNameFinder.TXS_ID + ", " + TableNameFinder.XS_ID + ", " + TableNameFinder.TABLE_PATH + ", "
        + TableNameFinder.STATE_RM + ", " + TableNameFinder.STATE_HV + ", " + TableNameFinder.LAST_WRITE
        + ") VALUES (?, ?, ?, ?, ?, ?)");
    // Binds the records table name, the history table name, the time and the id, in that order.
    this.updateNames = new StatementTemplate("UPDATE " + getTableName() + " SET "
        + TableNameFinder.TABLE_NAME_IN_DB + " = ?, " + TableNameFinder.TABLE_NAME_HV + " = ?, "
        + lastWriteAndKey);
    this.updateNameRM = new StatementTemplate("UPDATE " + getTableName() + " SET "
        + TableNameFinder.TABLE_NAME_IN_DB + where);
    this.updateNameHV = new StatementTemplate("UPDATE " + getTableName() + " SET "
        + TableNameFinder.TABLE_NAME_HV + where);
  }

  /** Writes the name of the records table of the mapped table, null once the table is dropped. */
  public void writeTableNameRM(int txsId, String name, Connection connection) throws SQLException
  {
    writeName(this.updateNameRM, txsId, name, connection);
  }

  /** Writes the name of the history table of the mapped table, null once the table is dropped. */
  public void writeTableNameHV(int txsId, String name, Connection connection) throws SQLException
  {
    writeName(this.updateNameHV, txsId, name, connection);
  }

  /**
   * Shared by both name writers: binds the name, the current time and the id into the template's
   * three placeholders, then executes it. The name may be null.
   */
  private void writeName(StatementTemplate update, int txsId, String name, Connection connection)
      throws SQLException
  {
    PreparedStatementWrapper statement = null;
    try
    {
      statement = update.getPreparedStatement(connection);
      statement.setString(1, name);
      statement.setLong(2, System.currentTimeMillis());
      statement.setInt(3, txsId);
      statement.executeUpdate();
    }
    finally
    {
      this.repository.closePreparedStatement(statement);
    }
  }

  /**
   * Declares the table: gives it an id, then the names of its tables in the database, that of
   * its records if the table is relational and that of its history if it is historized.
   */
  public void insertTable(MappedTable table, CfTableFunction function, Connection connection) throws SQLException
  {
    // The id is taken before the insert, so it is already known when the row is written and when
    // the table object is updated.
    int txsId = nextId(connection);
    PreparedStatementWrapper statement = null;
    try
    {
      statement = this.insertStatement.getPreparedStatement(connection);
      statement.setInt(1, txsId);
      statement.setInt(2, table.getXsId());
      statement.setString(3, table.getTablePath().format());
      statement.setInt(4, StorageState.LIVING.getId());
      statement.setInt(5, StorageState.LIVING.getId());
      statement.setLong(6, System.currentTimeMillis());
      statement.executeUpdate();
    }
    finally
    {
      this.repository.closePreparedStatement(statement);
    }
    // The table object is updated only after the insert ran, so a failed insert leaves it
    // unchanged.
    table.setTxsId(txsId);
    table.setStateRM(StorageState.LIVING);
    table.setStateHV(StorageState.LIVING);

    TableNameBuilder naming = this.repository.getNamingPolicyV5();
    // Names are computed only for the flags that are set. Otherwise the update below writes
    // whatever the table already holds, possibly null.
    if (function.isRelationalTable())
      table.assignTableNameInDB(function, naming, connection);
    if (function.isHistoryActivated())
      table.setTableNameInDBforHV(naming.getActualNameForTable_HG(table, function, connection));
    try
    {
      // The variable is reused for the name update; the insert statement was already closed by the
      // first finally block.
      statement = this.updateNames.getPreparedStatement(connection);
      statement.setString(1, table.getTableNameInDB());
      statement.setString(2, table.getTableNameInDBforHV());
      statement.setLong(3, System.currentTimeMillis());
      statement.setInt(4, txsId);
      statement.executeUpdate();
    }
    finally
    {
      this.repository.closePreparedStatement(statement);
    }
  }

  private int nextId(Connection connection) throws SQLException
  {
    PreparedStatementWrapper statement = null;
    ResultSet resultSet = null;
    try
    {
      statement = this.nextIdQuery.getPreparedStatement(connection);
      resultSet = statement.executeQuery();
      // A next-value query that returns no row is turned into an SQLException whose message is the
      // table name.
      if (!resultSet.next())
        throw new SQLException(getTableName());
      return resultSet.getInt(1);
    }
    finally
    {
      this.repository.closeResultSetAndStatement(resultSet, statement);
    }
  }

  public void writeStateRM(StorageState state, MappedTable table, Connection connection) throws SQLException
  {
    writeState(this.updateStateRM, state, table, connection);
    // The in-memory state changes only after the update succeeded.
    table.setStateRM(state);
  }

  public void writeStateHV(StorageState state, MappedTable table, Connection connection) throws SQLException
  {
    writeState(this.updateStateHV, state, table, connection);
    table.setStateHV(state);
  }

  /**
   * Binds the state id, the current time and the table's TXS_ID into the three placeholders shared
   * by both state templates.
   */
  private void writeState(StatementTemplate update, StorageState state, MappedTable table, Connection connection)
      throws SQLException
  {
    PreparedStatementWrapper statement = null;
    try
    {
      statement = update.getPreparedStatement(connection);
      statement.setInt(1, state.getId());
      statement.setLong(2, System.currentTimeMillis());
      statement.setInt(3, table.getTxsId());
      statement.executeUpdate();
    }
    finally
    {
      this.repository.closePreparedStatement(statement);
    }
  }
}
