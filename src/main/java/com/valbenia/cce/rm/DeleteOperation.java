/*
 * Deletes records in batch through one prepared statement: each addDelete binds a record's primary
 * key and queues it, executeBatch sends the queued deletes, and closeAll then closes the
 * statement.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.SQLException;

/**
 * A batch of deletes of records in a table kept in place, by primary key.
 */
public final class DeleteOperation
{
  private final AbstractTableAccessor accessor;
  private final PreparedStatementWrapper statement;

  protected DeleteOperation(AbstractTableAccessor accessor, PreparedStatementWrapper statement)
  {
    this.accessor = accessor;
    this.statement = statement;
  }

  public void addDelete(CfOccurrence occurrence) throws SQLException
  {
    // The same statement is reused for every record; only the key parameters, bound from index 1,
    // change between batch entries.
    this.accessor.getMapping().feedStatementWithPrimaryKey(occurrence, 1, this.statement);
    this.statement.addBatch();
  }

  public void executeBatch() throws SQLException
  {
    this.statement.executeBatch();
  }

  public void closeAll()
  {
    this.accessor.getTableDefinition().getDatabase().closePreparedStatement(this.statement);
  }
}
