package com.valbenia.cce.rm;

import com.daldador.adaptation.AbstractContentExporter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfCacheCancel;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.ExportWriterContext;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestCostEstimation;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.TableEventList;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.UowError;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.service.OperationException;

import java.util.List;

/**
 * A table whose records are kept in the relational database, mapped or
 * replicated: every access goes through its {@link ExternalizedTableDelegate},
 * and no record is cached in memory.
 */
public class RdbTable extends TableImpl
{
  /** The delegate of a replica; null for a mapped table, whose mapping holds it. */
  private final ExternalizedTableDelegate replicaDelegate;

  /**
   * replicaDelegate is null for a mapped table; getDatabaseDelegate then falls back to the table
   * mapping.
   */
  protected RdbTable(CfInstance instance, CfTableRNode tableRNode, int tableId,
      ExternalizedTableDelegate replicaDelegate)
  {
    super(instance, tableRNode, tableId);
    this.replicaDelegate = replicaDelegate;
  }

  /** Creates the table of a data set whose table is mapped in the database. */
  public static RdbTable newRelationalTable(CfInstance instance, CfTableRNode tableRNode, int tableId)
  {
    return new RdbTable(instance, tableRNode, tableId, null);
  }

  /** @return the replica of the table, read through the given delegate. */
  public static AdaptationTable newReplicaTable(AdaptationTable table, ExternalizedTableDelegate delegate)
  {
    TableImpl source = AdaptationTableBridge.getTableImpl(table);
    // The replica shares the source's container, node and table id; only its delegate differs, so
    // its reads and writes go through the given delegate.
    RdbTable replica = new RdbTable(source.getContainer(), source.getTableRNode(), source.getTableId(), delegate);
    return replica.getAdaptationTable();
  }

  @Override
  public ExternalizedTableDelegate getDatabaseDelegate()
  {
    // A replica's own delegate takes precedence; a mapped table asks its mapping for the delegate
    // on each call.
    if (this.replicaDelegate != null)
    {
      return this.replicaDelegate;
    }
    return getTableMapping().getDatabaseDelegateForExternalization();
  }

  // *** reading ***

  @Override
  protected RequestResultImpl executeRequest(Request request)
  {
    return new RdbRequestResult(request);
  }

  @Override
  protected RequestCostEstimation estimateRequestCost(Request request)
  {
    return new RmRequestCostEstimation(request);
  }

  @Override
  public CfOccurrence lookupRecordByIccRecordKey(Object key, boolean includeDeleted)
  {
    return getDatabaseDelegate().findRecord(key, this, includeDeleted, false);
  }

  /** A key is valid when it gives a value to each column of the primary key. */
  @Override
  protected boolean isValidRecordKey(Object iccRecordKey)
  {
    // A null key can name no record.
    if (iccRecordKey == null)
    {
      return false;
    }
    // Every column of the primary key must have a value: on a two-column key, (7, null) is
    // rejected.
    Object[] values = getDatabaseDelegate().getMapping().extractIccRecordKey(iccRecordKey);
    for (int i = 0; i < values.length; i++)
    {
      if (values[i] == null)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  protected CfOccurrence lookupRecordByIccContent(TerminalValueSource iccContent, boolean includeDeleted)
  {
    return getDatabaseDelegate().findRecordByKey(iccContent, this, includeDeleted);
  }

  @Override
  protected Integer getNodeOccurrenceCount(TNode tNode)
  {
    return getDatabaseDelegate().countAggregatedRows(tNode, this);
  }

  @Override
  protected TableSizeEstimation computeSizeEstimation()
  {
    return getDatabaseDelegate().estimateTableSize(this);
  }

  /** The records of a table in the database are not inherited by child data sets. */
  @Override
  protected void collectChildOccurrences(CfOccurrence parentOccurrence, boolean filterOnDeletedRecords, List result)
  {
  }

  @Override
  protected boolean isEmpty()
  {
    // Asks for at least 1 row of the table's request, rather than counting all of them.
    return !getDatabaseDelegate().hasRows(1, (RdbRequestResult) executeRequest(createRequest()));
  }

  @Override
  protected void loadTableContent(AbstractContentExporter xmlWriter, TNodeRoot nodeRoot, ExportWriterContext ctx)
  {
    getDatabaseDelegate().applyToRecords(this, xmlWriter, nodeRoot, ctx);
  }

  // *** writing ***

  @Override
  protected CfOccurrence createOccurrence(UowCfCreateOccurrence uow) throws OperationException
  {
    return getDatabaseDelegate().createOccurrence(this, uow);
  }

  @Override
  protected void updateOccurrence(CfOccurrence occurrence, UowCfUpdate uow) throws OperationException
  {
    // The occurrence must be a RecordOccurrence; another kind fails here with a
    // ClassCastException.
    getDatabaseDelegate().updateRecord((RecordOccurrence) occurrence, this, uow);
  }

  @Override
  protected void deleteOccurrence(CfOccurrence occurrence, UowCfDelete uow) throws OperationException
  {
    // Same cast as for an update: only a RecordOccurrence can be deleted here.
    getDatabaseDelegate().deleteRecord((RecordOccurrence) occurrence, this, uow);
  }

  /** Deleting the data set deletes all the records of the table. */
  @Override
  protected void handleDelete(UowCfDelete uow) throws UowError
  {
    getDatabaseDelegate().deleteRecords(this, uow);
  }

  @Override
  protected void mergeFromTable(TableImpl otherTable, ContentDataSource ds)
  {
    // The other table must also be an RdbTable; it goes first and this table second, so its
    // records are merged into this one.
    getDatabaseDelegate().copyTable((RdbTable) otherTable, this, ds);
  }

  /** Copies every record of the source table, of either kind, into this table. */
  @Override
  protected void transferTable(TableImpl source, boolean raiseEvent, UnitOfWork uow) throws OperationException
  {
    // raiseEvent is handed on, so the caller decides whether the copied records raise events.
    getDatabaseDelegate().createOccurrences(source, this, uow, raiseEvent);
  }

  // *** cache: the records are read from the database at each access ***

  @Override
  protected void resetCache()
  {
  }

  /** A cancelled change is rolled back by the database transaction. */
  @Override
  protected void cancelCacheChange(TableEventList evt, CfCacheCancel manager)
  {
  }

  /** The structure of the table follows its mapping, compiled with the data model. */
  @Override
  protected void synchronizeSchema(SchemaCacheSynchronizer synchronizer)
  {
  }

  /** No record of a unit of work is held in memory. */
  @Override
  protected void updateRecordsInUow(boolean thisIsSrc, HomeRecordKey oldKey, HomeRecordKey newKey, UnitOfWork uow)
  {
  }
}
