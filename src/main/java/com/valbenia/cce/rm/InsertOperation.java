/*
 * Inserts records in batch through one prepared statement: each addInsert binds a whole row and
 * queues it, executeBatch sends all queued rows, and closeAll then closes the statement.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.valbenia.cce.icc.TupleRevisionEntity;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.service.UserReference;

import java.sql.SQLException;
import java.util.Date;

/**
 * A batch of inserts of records in a table kept in place: the last user,
 * the creation and modification times, then the values of the record.
 */
public final class InsertOperation
{
  private final AbstractTableAccessor accessor;
  private final PreparedStatementWrapper statement;

  protected InsertOperation(AbstractTableAccessor accessor, PreparedStatementWrapper statement)
  {
    this.accessor = accessor;
    this.statement = statement;
  }

  public void addInsert(CfOccurrence occurrence) throws SQLException
  {
    TupleRevisionEntity record = occurrence.getRevisionEntityAsTuple();
    UserReference lastUser = record.getLastUser();
    // A record with no last user writes null into parameter 1.
    this.statement.setString(1, lastUser != null ? lastUser.getUserId() : null);
    this.statement.setTimestampFromDate(2, record.getTimeOfCreation());
    // Parameter 3 holds the last modification time. When the accessor is extended, that is a
    // replica, the value is bound as a timestamp built from the milliseconds. Otherwise the raw
    // milliseconds are bound as a long.
    if (this.accessor.hasModificationTimestamp())
    {
      this.statement.setTimestampFromDate(3, new Date(record.getTimeOfLastModificationAsLong()));
    }
    else
    {
      this.statement.setLong(3, record.getTimeOfLastModificationAsLong());
    }
    // The values of the record start at parameter 4, after the three technical columns bound
    // above.
    this.accessor.getMapping().feedStatementForInsert(record, 4, this.statement);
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
