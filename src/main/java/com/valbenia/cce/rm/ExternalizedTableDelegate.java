/*
 * Handles reads, key lookups, counts and writes for one externalized table as SQL, sending every
 * query and write through the AbstractTableAccessor that the ReplicationMode creates for this
 * delegate. The factories build a TechnicalColumnsMapping first and then the delegate that wraps
 * it. Read methods share one pattern: take the table's TransactionManager, remember its connection
 * state, build and run a statement, then close the statement and restore that state in a finally
 * block, wrapping any failure in a RepositoryAccessException. Write methods switch the transaction
 * to write state, get an image id from the accessor's applyUnitOfWork, persist, and register the
 * operation on the unit of work. The static breakFlag changes several of these paths when it is
 * nonzero.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.AbstractContentExporter;
import com.daldador.adaptation.ExportWriterContext;
import com.daldador.adaptation.OperationType;
import com.daldador.adaptation.PrimaryKeySpec;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.validation.Adaptation2;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.xsmapping.TableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext2;
import com.valbenia.cce.rm.replication.ReplicaTableSynchronizer;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Persistence delegate for externalized tables; the SQL work is done by the
 * statement builder created from the externalization specification.
 */
public final class ExternalizedTableDelegate extends TableMappingContext2
{
  /**
   * Holds the same mapping passed to the constructor, read back from the superclass and typed as
   * TechnicalColumnsMapping so callers need no cast.
   */
  private final TechnicalColumnsMapping  mapping3;
  private final ReplicationMode          externalizationSpec;
  /**
   * Created once in the constructor and used for every SQL operation of this delegate; isRMS and
   * isReplicationTable are both answered by inspecting it.
   */
  private final AbstractTableAccessor              statementBuilder;

  /**
   * Static and shared by every delegate and by TechnicalColumnsMapping; at its default of 0 the
   * normal paths run, and any nonzero value changes branches in several methods here.
   */
  public static int breakFlag = 0;


  /**
   * Creates a delegate for the specified table mapping context.
   * The delegate is also responsible of creating the specific TableMapping to be used by the mapping context.
   * @param context The context for which the delegate is created
   * @return the delegate that handles the mapping context
   */
  public static ExternalizedTableDelegate newDelegate(final TableMappingContext context)
  {
    String tableNameInDB = null;
    // Only RMS or RMX specifications take the table name from the TSD table; for any other
    // specification a null name goes to the mapping.
    if (context.getExternalizationSpec().isRMSOrRMX())
    {
      tableNameInDB = context.getTsdTable().getTableNameInDB();
      // A nonzero breakFlag drops the name taken from the TSD table, so the mapping gets null even
      // for RMS or RMX.
      if (breakFlag != 0)
      {
        tableNameInDB = null;
      }
    }
    return newDelegate(tableNameInDB, context, context.getExternalizationSpec());
  }

  /**
   * Creates a delegate for the specified table mapping context, for the specified table name.
   * The delegate is also responsible of creating the specific TableMapping to be used by the mapping context.
   * @param tableNameInDB the table name in DB
   * @param context The context for which the delegate is created
   * @param replicationSpec specification for replication
   * @return the delegate that handles the mapping context
   */
  public static ExternalizedTableDelegate newDelegate(final String tableNameInDB, final TableMappingContext context, final ReplicationMode replicationSpec)
  {
    // The mapping must exist before the delegate, because the private constructor hands it to the
    // superclass and then reads it back through getMapping2.
    final TechnicalColumnsMapping mapping = new TechnicalColumnsMapping(tableNameInDB, replicationSpec, context);
    return new ExternalizedTableDelegate(mapping, context, replicationSpec);
  }

  private ExternalizedTableDelegate(final TableMapping mapping, final TableMappingContext context, final ReplicationMode externalizationSpec)
  {
    // The superclass call must come first so that getMapping2 on the next line returns the mapping
    // just passed in.
    super(mapping, context);
    this.mapping3 = (TechnicalColumnsMapping) getMapping2();
    this.externalizationSpec = externalizationSpec;
    // The accessor is created last and receives this, so mapping3 and externalizationSpec are
    // already assigned when it is built.
    this.statementBuilder = externalizationSpec.createAccessor(this);
  }

  public ReplicationMode getExternalizationSpec()
  {
    return externalizationSpec;
  }

  public AbstractTableAccessor getStatementBuilder()
  {
    return statementBuilder;
  }

  public TechnicalColumnsMapping getMapping()
  {
    return mapping3;
  }

  protected int getRecordCount()
  {
    // Delegates to the accessor's getColumnCount and runs no query.
    return statementBuilder.getColumnCount();
  }

  /**
   * Read all records and call back listeners for each.
   * @param table table to read from
   * @param callBack call-back for each record
   * @param root Target root node for the mapper 
   * @param exportWriterContext context passed to the call-back
   */
  protected void applyToRecords(RdbTable table, AbstractContentExporter callBack, TNodeRoot root, ExportWriterContext exportWriterContext)
  {
    // The flag is copied once, so a change to breakFlag during the loop does not affect this call.
    int i = breakFlag;
    TransactionManager txManager = getDatabase().getTxManager(table);
    // The state captured before the connection is used is restored in the finally block, whether
    // the loop ends, returns early or throws.
    TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet rs = null;
    try
    {
      final Connection connection = txManager.getConnection();
      // The cast null selects this buildSelectStatement overload with no request result.
      statement = statementBuilder.buildSelectStatement((RdbRequestResult)null, (TableImpl) table, connection);
      rs = statement.executeQuery();
      // The filtering flag, table path and primary key spec are read once, outside the row loop,
      // because they are the same for every row.
      boolean flag = callBack.isFilteringEnabled();
      Path tablePath = table.getTableRNode().getTablePath();
      PrimaryKeySpec primaryKeySpec = table.getTableRNode().getPrimaryKeySpec();
      while (rs.next())
      {
        RecordRevision record = new RecordRevision(rs, table, 0);
        // Rows whose primary key the exporter excludes are skipped only when filtering is on and
        // breakFlag is 0; with a nonzero flag every row is exported.
        if (flag && callBack.isPrimaryKeyExcluded(record, tablePath, primaryKeySpec) && i == 0)
        {
          continue;
        }
        callBack.exportOccurrence(record, root, exportWriterContext);
        // With a nonzero breakFlag the method returns after exporting the first row, so at most
        // one record reaches the callback.
        if (i != 0)
        {
          return;
        }
      }
      return;
    }
    catch (Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      // The result set and statement are closed here on every exit path, including the early
      // return and any exception.
      getDatabase().closeResultSetAndStatement(rs, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  public RepositoryAccessException createRepositoryAccessException(Exception e)
  {
    return buildAccessException(null, e);
  }

  protected RepositoryAccessException buildAccessException(String message, final Exception cause)
  {
    // The message starts with a fixed prefix followed by the synchronizer id; the caller's
    // message, when given, is appended after one space.
    String text = decodedStrings[0] + getSynchronizerId() + "";
    if (message != null)
    {
      text = text + " " + message;
    }
    return new RepositoryAccessException(text, cause);
  }

  protected void createOccurrences(TableImpl tableImpl, RdbTable table, UnitOfWork unitOfWork, final boolean bool)
    throws OperationException
  {
    // A nonzero value changes the loop below: a null occurrence no longer ends it, and it returns
    // after the first record.
    int database = breakFlag;
    TransactionManager txManager = getDatabase().getTxManager(unitOfWork);
    txManager.setWriteState();
    // One image id is obtained for the whole unit of work and shared by every record copied in the
    // loop.
    final int nextImageId = statementBuilder.applyUnitOfWork(table, unitOfWork, txManager);
    final Adaptation2 adaptation = new Adaptation2(table);
    final boolean bh = (table.getTableFunction().isHistoryActivatedForUnitOfWork(unitOfWork));
    final Request request = tableImpl.getAdaptationTable().createRequest();
    // Occulting occurrences are included so that they are copied too, and the default fetch size
    // limits how many rows are read per round trip.
    request.setIncludeOcculting(true);
    request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    RequestResultImpl requestResultImpl = RequestBridge.execute_internal(request);
    try
    {
      // copies every occurrence of the source table into the externalized table
      while (true)
      {
        CfOccurrence occ = requestResultImpl.nextOccurrence();
        // A null from nextOccurrence marks the end of the source rows; the return still passes
        // through the finally block, which closes the result.
        if (occ == null && database == 0)
        {
          return;
        }
        // Each occurrence is validated against the unit of work before it is persisted, and only
        // when the caller asks for validation.
        if (bool)
        {
          adaptation.validateOccurrence(occ, unitOfWork);
        }
        // Every record carries the shared image id and the same validation flag that was passed
        // in.
        RecordRevision data = new RecordRevision(nextImageId, bool, occ, table, unitOfWork);
        RecordOccurrence recordOccurrence = new RecordOccurrence(data,table);
        statementBuilder.persistAll("", recordOccurrence, txManager);
        unitOfWork.registerOperationInExternalizedTable(OperationType.ADD, table.getTableRNode());
        // History is written only when it is active for this unit of work; the check is made once
        // before the loop.
        if (bh)
        {
          unitOfWork.getHvmUnitOfWorkRun().registerCreateByCopy(recordOccurrence, table, unitOfWork);
        }

        if (database != 0)
        {
          return;
        }
      }
    } finally
    {
      // Closing here releases the source request result even if validation or persistence throws
      // part way through the copy.
      requestResultImpl.close();
    }
  }

  protected void deleteRecords(RdbTable table, UowCfDelete uow)
  {
    TransactionManager txManager = getDatabase().getTxManager(uow);
    statementBuilder.deleteRecords(table, txManager, uow);
  }

  protected boolean existsRecord(final Object pk, RdbTable table, final boolean spe1, final boolean spe2)
  {
    final TransactionManager txManager = getDatabase().getTxManager(table);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet result = null;
    try
    {
      final PreparedStatementWrapper localStatement = statementBuilder.buildPrimaryKeyStatement(pk, table, spe1, spe2, txManager);
      statement = localStatement;
      final ResultSet r = localStatement.executeQuery();
      result = r;
      // Returns true when the primary key query yields at least one row; the row's values are
      // never read.
      return r.next();
    }
    catch (final Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  protected RecordOccurrence findRecord(Object pk, RdbTable table, boolean spe1, boolean spe2)
  {
    final TransactionManager txManager = getDatabase().getTxManager(table);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet result = null;
    try
    {
      final PreparedStatementWrapper localStatement = statementBuilder.buildPrimaryKeyStatement(pk, table, spe1, spe2, txManager);
      statement = localStatement;
      final ResultSet r = localStatement.executeQuery();
      result = r;
      if (!r.next())
      {
        return null;
      }
      // The record is built from the current row while the result set is still open, because the
      // finally block closes it.
      return new RecordOccurrence(result, table);
    }
    catch (final Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  protected RecordOccurrence findRecordByKey(final TerminalValueSource key, RdbTable table, final boolean deepSearch)
  {
    final TransactionManager txManager = getDatabase().getTxManager(table);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet result = null;
    try
    {
      // Unlike findRecord, the statement here comes from a terminal value key and a deep-search
      // flag instead of a primary key.
      final PreparedStatementWrapper localStatement = statementBuilder.buildLookupStatement(key, deepSearch, table, txManager);
      statement = localStatement;
      final ResultSet r = localStatement.executeQuery();
      result = r;
      if (!r.next())
      {
        return null;
      }
      return new RecordOccurrence(result, table);
    }
    catch (final Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  protected Object[] getAggregatedListValues(TNode node, RecordRevision recordRevision)
  {
    RdbTable table = recordRevision.getTable();
    final TransactionManager txManager = getDatabase().getTxManager(table);
    // The cast relies on the mapping's aggregated list mappers being OccurrenceStatementWriter
    // instances, which is what TechnicalColumnsMapping.createAggregatedListMapper builds.
    return ((OccurrenceStatementWriter) getMapping().getAggregatedListMapper(node)).queryOccurrences(node, recordRevision,
        txManager, getDatabase());
  }

  protected ResultSet executeRequest(RdbRequestResult rdbResult, TransactionManager txManager)
  {
    final Request request = rdbResult.getRequest();
    String msg = null;
    try
    {
      final Connection conn = txManager.getConnection();
      // SQL tracing is switched on for this connection only when the request asks for it.
      if (RequestBridge.isSqlTraceOn(request))
      {
        getDatabase().getDatabasePolicy().setTraceOn(conn);
      }
      final Query query = statementBuilder.createQuery(rdbResult);
      statementBuilder.addProjections(query);
      // The statement is built with the database policy for externalized mode, not the general
      // one.
      final PreparedStatementWrapper statement = query.getStatement(conn, this.getDatabase().getDatabasePolicy_externalizedMode());
      statement.setFetchSize(request.getFetchSize());
      // There is no finally block here, so the statement and result set stay open and are handed
      // to the caller.
      return statement.executeQuery();
    }
    catch (final Exception cause)
    {
      // On failure the connection is closed before the exception is built; the message holds the
      // table path, the synchronizer id and the request.
      txManager.closeConnection();
      msg = decodedStrings[2] + getMapping().getTablePath().format() + "" + getSynchronizerId() + decodedStrings[1] + request;
      throw buildAccessException(msg, cause);
    }
  }

  protected int countRows(RdbRequestResult rdbResult)
  {
    ResultSet result = null;
    final TransactionManager txManager = getDatabase().getTxManager(rdbResult);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    try
    {
      Connection conn = txManager.getConnection();
      boolean flag = rdbResult.isNoFilterAndNoAccessRule();
      TableImpl request = rdbResult.getTableImpl();
      // Without any filter or access rule, the database can count the rows itself; otherwise each
      // row must go through visibility checks.
      if (flag)
      {
        PreparedStatementWrapper statement_Local = statementBuilder.buildCountStatement(rdbResult, request, conn);
        statement = statement_Local;
        result = statement.executeQuery();
        result.next();
        // A count statement returns one row, so the first column of that row is the total.
        return result.getInt(1);
      }
      PreparedStatementWrapper statement_Local = statementBuilder.buildSelectStatement(rdbResult, request, conn);
      statement = statement_Local;
      // Rows are counted one at a time by the request result, so rows hidden by a filter or an
      // access rule are left out of the total.
      return rdbResult.countVisibleRows(statement.executeQuery());
    }
    catch (final Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  protected boolean hasRows(final int fetchSize, final RdbRequestResult rdbResult)
  {
    ResultSet result = null;
    final TransactionManager txManager = getDatabase().getTxManager(rdbResult);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    try
    {
      final Connection conn = txManager.getConnection();
      final boolean flag = rdbResult.isNoFilterAndNoAccessRule();
      final TableImpl request = rdbResult.getTableImpl();
      PreparedStatementWrapper statement_local;
      if (flag)
      {
        statement_local = statementBuilder.buildSelectStatement(rdbResult, request, conn);
        statement = statement_local;
        // The fetch size is also the threshold: with a fetch size of 10, the result is true once
        // 10 rows are found.
        statement.setFetchSize(fetchSize);
        return rdbResult.hasAtLeastRows(fetchSize, statement.executeQuery());
      }
      statement_local = statementBuilder.buildSelectStatement(rdbResult, request, conn);
      statement = statement_local;
      statement.setFetchSize(fetchSize);
      // Same statement as the other branch, but only rows that pass the filter and access rules
      // count toward the threshold.
      return rdbResult.hasAtLeastVisibleRows(fetchSize, statement.executeQuery());
    }
    catch (final Exception e)
    {
      throw createRepositoryAccessException(e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  protected TableSizeEstimation estimateTableSize(RdbTable table)
  {
    return statementBuilder.estimateSize(table);
  }

  protected Integer countAggregatedRows(TNode node, RdbTable table)
  {
    final TransactionManager txManager = getDatabase().getTxManager(table);
    final TransactionManager.ConnectionState beforeState = txManager.getState();
    PreparedStatementWrapper statement = null;
    ResultSet result = null;

    try
    {
      // The statement comes from buildMaxStatement, and its first column is read as the result.
      final PreparedStatementWrapper localStatement = statementBuilder.buildMaxStatement(node, table, txManager.getConnection());
      statement = localStatement;
      final ResultSet localResult = localStatement.executeQuery();
      result = localResult;
      if (localResult.next())
      {
        // If the first column is SQL NULL, JDBC getInt returns 0, so the result is Integer 0, not
        // null.
        return new Integer(localResult.getInt(1));
      }
      else
      {
        return null;
      }
    }
    catch (final Exception e)
    {
      throw buildAccessException(decodedStrings[4] + node + decodedStrings[3] + getSynchronizerId(), e);
    }
    finally
    {
      getDatabase().closeResultSetAndStatement(result, statement);
      txManager.manageConnectionAfterLocalUse(beforeState);
    }
  }

  public void performLogicalRecordCreation(final CfOccurrence occ, final TransactionManager txManager) throws UowPersistenceError
  {
    // Unlike createOccurrence, the public perform methods take the caller's TransactionManager, do
    // not set write state and register no operation on a unit of work.
    statementBuilder.persistOccurrence(occ, txManager);
  }

  public void performRecordUpdate(final CfOccurrence occ, final TransactionManager txManager) throws UowPersistenceError
  {
    // Saves the occurrence with its aggregates in place; no new image id is requested.
    statementBuilder.saveWithAggregates("", occ, txManager);
  }

  public void performRecordDeletion(final CfOccurrence occ, final UowCfDelete uow, final TransactionManager txManager)
    throws OperationException
  {
    // Deletes using the caller's transaction; unlike deleteRecord, no REMOVE operation is
    // registered.
    statementBuilder.deleteOccurrence(occ, uow, txManager);
  }

  protected CfOccurrence createOccurrence(RdbTable table, final UowCfCreateOccurrence uow) throws OperationException
  {
    TransactionManager txManager = getDatabase().getTxManager(uow);
    // Write state is set before the image id is requested, so the id comes from a transaction
    // already in write mode.
    txManager.setWriteState();
    final int nextImageId = statementBuilder.applyUnitOfWork(table, uow, txManager);
    RecordOccurrence occurrence = new RecordOccurrence(new RecordRevision(nextImageId, uow, table), table);
    // The content from the unit of work is applied before persisting, using the table's primary
    // key spec.
    uow.applyContent(occurrence, table.getPrimaryKeySpec());
    statementBuilder.persistOccurrence(occurrence, txManager);
    // ADD is registered only after persistOccurrence returns, so a failed persist registers
    // nothing.
    uow.registerOperationInExternalizedTable(OperationType.ADD, table.getTableRNode());
    return occurrence;
  }

  protected void updateRecord(RecordOccurrence occurrence, RdbTable table, final UowCfUpdate uow) throws OperationException
  {
    int boo = breakFlag;
    final TransactionManager txManager = getDatabase().getTxManager(uow);
    txManager.setWriteState();
    // The change set is applied to the occurrence before any branch, so every save path writes the
    // updated values.
    uow.exec_getChangeSet().applyChangeSet(occurrence);
    final RecordRevision record = occurrence.getData();
    // RMS rows are saved in place; otherwise a new image is written unless the image id is unchanged
    persist:
    {
      if (isRMS())
      {
        record.tx_setLastUpdateInfos(uow);
        statementBuilder.saveWithAggregates("", occurrence, txManager);
        if (boo == 0)
        {
          break persist;
        }
      }
      // The old image id is read before tx_setRecordAsModified changes the record, so the two ids
      // below can be compared.
      int oldImageId = record.getRevisionOrImageId();
      int newImageId = statementBuilder.applyUnitOfWork(table, uow, txManager);
      record.tx_setRecordAsModified(newImageId, table, uow);
      // For example, if the old image id is 4 and applyUnitOfWork returns 4, the row is saved in
      // place; if it returns 5, persistAll writes the record under the new image.
      if (newImageId == oldImageId)
      {
        statementBuilder.saveWithAggregates("", occurrence, txManager);
        if (boo == 0)
        {
          break persist;
        }
      }
      // With breakFlag nonzero, none of the breaks above is taken, so every save call runs in
      // turn, ending with persistAll.
      statementBuilder.persistAll("", occurrence, txManager);
    }
    // UPDATE is registered once, after whichever save path ran.
    uow.registerOperationInExternalizedTable(OperationType.UPDATE, table.getTableRNode());
  }

  protected void deleteRecord(RecordOccurrence occurrence, RdbTable table, final UowCfDelete uow) throws OperationException
  {
    final TransactionManager txManager = getDatabase().getTxManager(uow);
    txManager.setWriteState();
    statementBuilder.deleteOccurrence(occurrence, uow, txManager);
    // REMOVE is registered only after deleteOccurrence returns without throwing.
    uow.registerOperationInExternalizedTable(OperationType.REMOVE, table.getTableRNode());
  }

  public boolean isRMS()
  {
    // The answer comes from whether the accessor is identity keyed; updateRecord uses it to choose
    // saving in place.
    return statementBuilder.isIdentityKeyed();
  }

  protected boolean isReplicationTable()
  {
    // True only when the accessor created by the replication mode is a ReplicaTableSynchronizer.
    return statementBuilder instanceof ReplicaTableSynchronizer;
  }

  protected void copyTable(RdbTable table1, RdbTable table2, ContentDataSource dataSrc)
  {
    // Passes both tables and the data source to the accessor's mergeRecords, in the same order.
    statementBuilder.mergeRecords(table1, table2, dataSrc);
  }


private static char[] toXorChars(String s)
{
    
    char[] x = s.toCharArray();
    if (x.length<2) 
        x[0] = (char)(x[0]^0x003E);  // single-character strings get an extra XOR on their first char
    return x;
}

private static String decodeString(char[] xorChar)
{
    char[] y = xorChar;
    // Each character is XORed with one of five keys chosen by its index mod 5; for example, index
    // 7 gives 7 % 5 = 2 and key 'N'.
    for (int i = 0, e = y.length; i < e; i++)
    {
        switch (i % 5)
        {
            case 0:
                y[i] = (char)(y[i] ^ 'J');
                break;
            case 1:
                y[i] = (char)(y[i] ^ 'L');
                break;
            case 2:
                y[i] = (char)(y[i] ^ 'N');
                break;
            case 3:
                y[i] = (char)(y[i] ^ 0x001E);
                break;
            default:
                y[i] = (char)(y[i] ^ '>');
                break;
        }
    }
    // The result is interned, so equal decoded strings share one instance.
    return new String(y).intern();
}

/**
 * Filled once when the class loads; buildAccessException, executeRequest and countAggregatedRows
 * read entries 0 to 4 to build their messages.
 */
private static final String[] decodedStrings = {
    decodeString(toXorChars("")),   //0
    decodeString(toXorChars("")),   //1
    decodeString(toXorChars("")),   //2
    decodeString(toXorChars("")),   //3
    decodeString(toXorChars(""))};  //4
}
