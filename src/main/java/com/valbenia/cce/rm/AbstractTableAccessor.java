package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.OrderingSpec;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Orders;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds and runs the statements that read and write the records of an
 * externalized table. Each {@link ReplicationMode} creates its own accessor;
 * this class holds what they share: the queries on the table, the lookups
 * on the primary key and the writing of the aggregated lists.
 */
public abstract class AbstractTableAccessor implements QueryTableResolver
{
  private final ExternalizedTableDelegate delegate;

  protected AbstractTableAccessor(ExternalizedTableDelegate delegate)
  {
    this.delegate = delegate;
  }

  /**
   * Returns the same delegate as getDelegate.
   */
  protected final ExternalizedTableDelegate getTableDefinition()
  {
    return this.delegate;
  }

  protected final ExternalizedTableDelegate getDelegate()
  {
    return this.delegate;
  }

  protected final TechnicalColumnsMapping getMapping()
  {
    return this.delegate.getMapping();
  }

  protected String getTableName2()
  {
    return this.delegate.getTableName();
  }

  protected final DatabaseDialect2 getDatabaseAccess()
  {
    return this.delegate.getDatabase().getDatabasePolicy_externalizedMode();
  }

  // *** kind of table ***

  /** @return true if the records are kept in place, keyed by their primary key. */
  protected abstract boolean isIdentityKeyed();

  /** @return true if the rows carry the counters of the images of the records. */
  protected boolean isCountable()
  {
    return false;
  }

  /** @return true if the table is a replica, whose rows carry timestamps. */
  protected boolean isExtended()
  {
    return false;
  }

  /** @return true if the last modification is stored as a timestamp. */
  protected final boolean hasModificationTimestamp()
  {
    // Only an extended table stores its modification as a timestamp.
    return this.isExtended();
  }

  /** @return the number of technical columns read before the values of a record. */
  protected abstract int getColumnCount();

  protected abstract StatementTemplate getInsertResource();

  protected abstract StatementTemplate getUpdateResource();

  protected abstract StatementTemplate getDeleteResource();

  /** @return the placeholders of an insert of all the columns. */
  protected final String buildPlaceholders()
  {
    // With three columns the result is "(?, ?, ?)". With none it is "()".
    int count = this.getMapping().getAllColumnNamesAsList(this).size();
    StringBuilder sb = new StringBuilder("(");
    for (int i = 0; i < count; i++)
    {
      sb.append(i == 0 ? "?" : ", ?");
    }
    return sb.append(')').toString();
  }

  // *** writing ***

  /** Prepares the table before its records are read for the first time. */
  protected abstract void preload(RdbTable table);

  /** @return the image that the changes of the unit of work are written to. */
  protected abstract int applyUnitOfWork(RdbTable table, UnitOfWork uow, TransactionManager txManager)
      throws OperationException;

  protected abstract void persistRecord(String key, CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError;

  protected abstract void saveRecord(String key, CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError;

  protected abstract void persistOccurrence(CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError;

  protected abstract void deleteOccurrence(CfOccurrence occurrence, UowCfDelete uow, TransactionManager txManager)
      throws OperationException;

  protected abstract void deleteRecords(RdbTable table, TransactionManager txManager, UowCfDelete uow);

  protected abstract void mergeRecords(RdbTable source, RdbTable target, ContentDataSource dataSource);

  protected abstract TableSizeEstimation estimateSize(RdbTable table);

  /** Inserts the record and the items of its aggregated lists. */
  protected final void persistAll(String key, CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError
  {
    // The record is written first, then the items of its lists.
    this.persistRecord(key, occurrence, txManager);
    this.insertAggregatedLists(occurrence, txManager);
  }

  /** Updates the record and writes again the items of its aggregated lists. */
  protected final void saveWithAggregates(String key, CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError
  {
    this.saveRecord(key, occurrence, txManager);
    this.insertAggregatedLists(occurrence, txManager);
  }

  /** Writes the items of the aggregated lists of the record in their tables. */
  protected final void insertAggregatedLists(CfOccurrence occurrence, TransactionManager txManager)
      throws UowPersistenceError
  {
    AbstractTableMapping[] mappers = this.getMapping().getAggregatedListMappers();
    for (int i = 0; i < mappers.length; i++)
    {
      ((OccurrenceStatementWriter) mappers[i]).saveOccurrence(occurrence, txManager);
    }
  }

  // *** reading ***

  protected abstract Query createQueryForTable(TableImpl table);

  protected abstract Query createQuery(RdbRequestResult result) throws SQLException;

  protected abstract void addSpecificProjections(Query query);

  public abstract TableRef getQueryTable(TNode node, Query query);

  /** Selects the technical columns, then the columns of the values. */
  protected final void addProjections(final Query query)
  {
    // The technical columns come first, so the values of a record start after getColumnCount
    // columns.
    this.addSpecificProjections(query);
    final TableRef table = query.getOrRegisterTableByName(this.getTableName2());
    this.getMapping().feedProjections(new ColumnVisitor()
    {
      public void visitColumn(ColumnMapping column)
      {
        query.addProjection(Expressions.column(table.getColumn(column.getColumnName())));
      }
    });
  }

  /** Sorts on the given criteria, else on the primary key. */
  protected final void addSortOrder(OrderingSpec[] orders, Query query)
  {
    // Given criteria replace the primary key order entirely. An empty array still skips the
    // primary key order.
    if (orders != null)
    {
      this.getMapping().feedSortCriteria(orders, this, query);
      return;
    }
    // Without criteria, the rows are sorted ascending on the key columns, in their declared order.
    TableRef table = query.getOrRegisterTableByName(this.getTableName2());
    ColumnMapping[] keys = this.getMapping().getPrimaryKeyColumns();
    for (int i = 0; i < keys.length; i++)
    {
      query.addOrder(Orders.asc(table.getColumn(keys[i].getColumnName())));
    }
  }

  private Query createSelect(RdbRequestResult result, TableImpl table) throws SQLException
  {
    // A null result stands for the whole table.
    return result == null ? this.createQueryForTable(table) : this.createQuery(result);
  }

  protected final PreparedStatementWrapper buildSelectStatement(RdbRequestResult result, TableImpl table,
      Connection connection) throws SQLException
  {
    Query query = this.createSelect(result, table);
    this.addProjections(query);
    return query.getStatement(connection, this.getDatabaseAccess());
  }

  protected final PreparedStatementWrapper buildCountStatement(RdbRequestResult result, TableImpl table,
      Connection connection) throws SQLException
  {
    // The count statement gets no projections of values.
    return this.createSelect(result, table).getCountStatement(connection, this.getDatabaseAccess());
  }

  /** Selects the record whose primary key is the given one. */
  protected final PreparedStatementWrapper buildPrimaryKeyStatement(Object primaryKey, RdbTable table,
      boolean includeOcculting, boolean deepSearch, TransactionManager txManager) throws SQLException, RepositoryException
  {
    Query query = this.createQueryForTable((TableImpl) table);
    this.addProjections(query);
    TableRef tableRef = query.getOrRegisterTableByName(this.getTableName2());
    ColumnMapping[] keys = this.getMapping().getPrimaryKeyColumns();
    Object[] values = this.getMapping().extractIccRecordKey(primaryKey);
    // Keys and values are paired by index, so the record key must hold one non-null value per key
    // column, in the same order.
    for (int i = 0; i < keys.length; i++)
    {
      query.addRestriction(com.valbenia.cce.rdb.rqe.Predicates.eqParameter(
          tableRef.getColumn(keys[i].getColumnName()), keys[i].convertNotNullEBXValueToJDBCObject(values[i])));
    }
    return query.getStatement(txManager.getConnection(), this.getDatabaseAccess());
  }

  /** Selects the record whose primary key is held by the given source. */
  protected final PreparedStatementWrapper buildLookupStatement(TerminalValueSource key, boolean deepSearch,
      RdbTable table, TransactionManager txManager) throws SQLException, RepositoryException
  {
    Query query = this.createQueryForTable((TableImpl) table);
    this.addProjections(query);
    this.getMapping().feedRestrictionForLookupOnPrimaryKey(key, query);
    return query.getStatement(txManager.getConnection(), this.getDatabaseAccess());
  }

  /** Counts the rows of the aggregated list of the node. */
  protected final PreparedStatementWrapper buildMaxStatement(TNode node, RdbTable table, Connection connection)
      throws SQLException
  {
    String listTable = this.getMapping().getTsdTable()
        .getAuxiliaryTableForAggregatedList(node.getPathInAdaptation()).getTableNameInDB();
    // The count has no restriction, so it covers every row of the list table.
    Query query = new Query(listTable);
    query.getOrRegisterTableByName(listTable);
    query.addProjection(Expressions.count());
    return query.getStatement(connection, this.getDatabaseAccess());
  }

  /** @return the number of rows of the table. */
  protected final int countRows(RdbTable table)
  {
    TransactionManager txManager = this.delegate.getDatabase().getTxManager(table);
    // The state is saved so that the connection returns to it after this local use.
    TransactionManager.ConnectionState state = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet rs = null;
    try
    {
      statement = this.buildCountStatement(null, (TableImpl) table, txManager.getConnection());
      rs = statement.executeQuery();
      // A count query always returns exactly one row.
      rs.next();
      return rs.getInt(1);
    }
    catch (Exception e)
    {
      throw this.delegate.createRepositoryAccessException(e);
    }
    finally
    {
      // The result set and statement are closed before the connection is released.
      this.delegate.getDatabase().closeResultSetAndStatement(rs, statement);
      txManager.manageConnectionAfterLocalUse(state);
    }
  }
}
