/*
 * Fills one prepared update statement per record and queues it with addBatch. The caller adds
 * every changed occurrence, then calls executeBatch once, then closeAll to hand the statement back
 * to the table's database. SimpleTableAccessor creates the statement from its update resource.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.valbenia.cce.icc.TupleRevisionEntity;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.service.UserReference;

import java.sql.SQLException;
import java.util.Date;

/**
 * A batch of updates of records in a table kept in place: the last user and
 * modification time, the values, then the primary key of the record.
 */
public final class UpdateOperation
{
  private final AbstractTableAccessor accessor;
  private final PreparedStatementWrapper statement;

  protected UpdateOperation(AbstractTableAccessor accessor, PreparedStatementWrapper statement)
  {
    this.accessor = accessor;
    this.statement = statement;
  }

  public void addUpdate(CfOccurrence occurrence) throws SQLException
  {
    TupleRevisionEntity record = occurrence.getRevisionEntityAsTuple();
    UserReference lastUser = record.getLastUser();
    this.statement.setString(1, lastUser != null ? lastUser.getUserId() : null);
    // The same milliseconds are bound as a timestamp or as a plain number, depending on how the
    // accessor's table stores the modification time.
    if (this.accessor.hasModificationTimestamp())
    {
      this.statement.setTimestampFromDate(2, new Date(record.getTimeOfLastModificationAsLong()));
    }
    else
    {
      this.statement.setLong(2, record.getTimeOfLastModificationAsLong());
    }
    // The mapping binds the values and the key from parameter 3 on, after the user and the time
    // bound above.
    this.accessor.getMapping().feedStatementForUpdate(record, 3, this.statement);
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
