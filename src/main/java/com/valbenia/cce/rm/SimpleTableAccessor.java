package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowPersistenceError;
import com.valbenia.cce.rdb.resource.TransactionManager;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Accessor of the tables whose records are kept in place, one row per
 * record keyed by its primary key, without images.
 */
public abstract class SimpleTableAccessor extends AbstractTableAccessor
{
  protected SimpleTableAccessor(ExternalizedTableDelegate delegate)
  {
    super(delegate);
  }

  @Override
  protected boolean isIdentityKeyed()
  {
    // A row is found by the record's primary key itself, one row per record.
    return true;
  }

  /** The rows are read as they are stored: there is no image to prepare. */
  @Override
  protected void preload(RdbTable table)
  {
  }

  /** The records have no image: the changes are written in place. */
  @Override
  protected int applyUnitOfWork(RdbTable table, UnitOfWork uow, TransactionManager txManager)
  {
    // Returns 0: this accessor has no image to bring up to date, since each change is written in
    // place.
    return 0;
  }

  /** Writes a new record and its aggregated lists. */
  protected final void writeRecord(String key, CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError
  {
    this.persistAll(key, occurrence, txManager);
  }

  protected final InsertOperation createInsertOperation(Connection connection) throws SQLException
  {
    // Each call prepares a statement on the given connection; the operation's closeAll releases
    // it.
    return new InsertOperation(this, this.getInsertResource().getPreparedStatement(connection));
  }

  protected final UpdateOperation createUpdateOperation(Connection connection) throws SQLException
  {
    // Same rule as for the insert: the caller closes the update operation when its batch is done.
    return new UpdateOperation(this, this.getUpdateResource().getPreparedStatement(connection));
  }

  protected final DeleteOperation createDeleteOperation(Connection connection) throws SQLException
  {
    // Same rule as for the insert: the caller closes the delete operation when its batch is done.
    return new DeleteOperation(this, this.getDeleteResource().getPreparedStatement(connection));
  }
}
