/*
 * Compares a dataset with another dataset and writes the differences of its tables, either
 * directly on the response or, for a paginated request, into a persistent store that later
 * requests read page by page. The constructor reads the header of the request to choose the home
 * and dataset to compare with, and whether the comparison is resolved. Subclasses for tables and
 * datasets call writeChangesOnTable for each table. That method writes inserts, then updates, then
 * deletes, and routes every write through getWriter. When pagination is active, beforeRecord
 * counts the records so that the store can move to a new page. A static map, guarded by its own
 * lock, keys each paginated request's store by its identifier date, and the cleaner thread deletes
 * stores older than an hour.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.dataset.DsvGetChangesContextForDataset;
import com.valbenia.dataservices.serializer.DsvGetChangesContextForPersistentStore;
import com.valbenia.dataservices.serializer.XMLStreamWriterImpl;
import com.valbenia.dataservices.tables.DsvGetChangesContextForTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.service.comparison.ExtraOccurrence;
import com.valbenia.service.comparison.NodeDifference;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Context of a "get changes" request: the dataset the current one is compared with, and, when the
 * response is paginated, the persistent store that holds the changes between the requests of the
 * pages.
 * <p>
 * The changes of a table are written as the inserted records, the updated records with the paths
 * of their changed fields, and the predicates of the deleted records.
 */
public abstract class DsvGetChangesContext
{
  /**
   * Charset used to turn the bytes of an exported record back into the text written raw on the
   * response.
   */
  private static final String ENCODING = "UTF-8";
  private static final String PREDICATE = "predicate";

  /** The persistent stores of the paginated requests in progress, by identifier. */
  private static final Map<Date, DsvGetChangesContextForPersistentStore> persistentStores = new HashMap<Date, DsvGetChangesContextForPersistentStore>();

  /**
   * Null when the request is not paginated; getPaginationSize and getIdentifierAsString then must
   * not be called.
   */
  private final DsvGetChangesPaginationContext paginationContext;
  private final DsvGetChangesType type;
  /**
   * The left side of every comparison, so records present only in the current table count as
   * inserted and records present only here count as deleted.
   */
  private final AdaptationHome compareWithHome;
  private final Adaptation compareWithInstance;
  /**
   * True unless the header gives a value that Boolean.valueOf reads as false; for example an
   * absent or blank value gives true, "TRUE" gives true, and "no" gives false.
   */
  private final boolean resolvedMode;

  protected DsvGetChangesContext(
    DsvGetChangesPaginationContext paginationContext,
    DsaContextForRequest context,
    SOAPElement element,
    DsvGetChangesType type)
    throws DataServicesException
  {
    this.paginationContext = paginationContext;
    this.type = type;
    // Both the branch and the version are optional, but naming both is refused, and blank values
    // count as absent.
    String branchName = DsvOperationHandlerHelper.extractDataFromHeader(element, DsvGetChangesHelper.COMPARE_WITH_BRANCH);
    String versionName = DsvOperationHandlerHelper.extractDataFromHeader(element, DsvGetChangesHelper.COMPARE_WITH_VERSION);
    boolean hasBranch = branchName != null && branchName.trim().length() > 0;
    boolean hasVersion = versionName != null && versionName.trim().length() > 0;
    if (hasBranch && hasVersion)
      throw new DataServicesException("The request can not name both a branch and a version to compare with");
    AdaptationHome home;
    if (hasBranch)
      home = lookupHome(HomeKey.forBranchName(branchName.trim()));
    else if (hasVersion)
      home = lookupHome(HomeKey.forVersionName(versionName.trim()));
    else
      home = context.getHomeOrNull().getParent();
    String instanceName = DsvOperationHandlerHelper.extractDataFromHeader(element, DsvGetChangesHelper.COMPARE_WITH_INSTANCE);
    // An absent or empty instance name means the dataset of the same name as the request's
    // dataset.
    AdaptationName adaptationName = (instanceName != null && instanceName.length() > 0)
      ? AdaptationName.forName(instanceName)
      : context.getAdaptationOrNull().getAdaptationName();
    Adaptation adaptation = home.findAdaptationOrNull(adaptationName);
    // Fails early so that a missing dataset is reported with its name and home rather than failing
    // later during the comparison.
    if (adaptation == null)
      throw new DataServicesException("The dataset '" + adaptationName.getStringName() + "' does not exist in '" + home.getKey().format() + "'");
    String resolvedModeValue = DsvOperationHandlerHelper.extractDataFromHeader(element, DsvGetChangesHelper.RESOLVED_MODE);
    this.resolvedMode = resolvedModeValue == null || resolvedModeValue.trim().length() == 0 || Boolean.valueOf(resolvedModeValue.trim()).booleanValue();
    this.compareWithHome = home;
    this.compareWithInstance = adaptation;
  }

  private static AdaptationHome lookupHome(HomeKey key) throws DataServicesException
  {
    // Any home key, branch or version, that the repository does not know is turned into a request
    // error.
    AdaptationHome home = RepositoryFacade.getInstance().getRepository().lookupHome(key);
    if (home == null)
      throw new DataServicesException("The home '" + key.format() + "' does not exist");
    return home;
  }

  /**
   * Returns the context of the given request, of a table or of a dataset depending on its operation.
   */
  public static DsvGetChangesContext getContext(SOAPElement element, DsaContextForRequest context, DsvGetChangesPaginationContext paginationContext)
    throws DataServicesException
  {
    // A request whose operation has no "get changes" type is a programming error, not a request
    // error, which is why an IllegalArgumentException is thrown.
    DsvGetChangesType type = DsvGetChangesType.getTypeOrNullFrom(context);
    if (type == null)
      throw new IllegalArgumentException("The operation " + context.getOperationHandler().getOperationName() + " gets no changes");
    if (type.isDataSet())
      return new DsvGetChangesContextForDataset(paginationContext, context, element);
    return new DsvGetChangesContextForTable(paginationContext, context, element);
  }

  /** Writes all the changes on the response. */
  public abstract void writeChanges(DsaContextForRequest context) throws Exception;

  /** Writes the requested page of the changes on the response, computing them on the first request. */
  public abstract void writeChangesForPaginationContext(DsaContextForRequest context, DsvGetChangesPaginationContext paginationContext)
    throws Exception;

  public final DsvGetChangesType getType()
  {
    return this.type;
  }

  public final boolean isPaginationActivated()
  {
    // Pagination needs both a pagination context and its activation; when it is off, all changes
    // go straight to the response writer.
    return this.paginationContext != null && this.paginationContext.isActivated();
  }

  public final int getPaginationSize()
  {
    return this.paginationContext.getSize();
  }

  public final Date getIdentifier()
  {
    return this.paginationContext == null ? null : this.paginationContext.getIdentifier();
  }

  public final String getIdentifierAsString()
  {
    return this.paginationContext.getIdentifierAsString();
  }

  public final AdaptationHome getCompareWithHome()
  {
    return this.compareWithHome;
  }

  public final Adaptation getCompareWithInstance()
  {
    return this.compareWithInstance;
  }

  public final boolean isResolvedMode()
  {
    return this.resolvedMode;
  }

  /**
   * Returns the persistent store of this paginated request, created with a new identifier on the
   * first request.
   */
  protected final DsvGetChangesContextForPersistentStore getPersistentStore() throws DataServicesException
  {
    synchronized (persistentStores)
    {
      // A first request has no identifier yet, so it gets the current time in milliseconds. If a
      // store already uses that time, the value is incremented until it is free; for example, T
      // taken means T+1 is tried. The key also serves as the creation time that the expiry test
      // compares.
      if (this.paginationContext.getIdentifier() == null)
      {
        long time = System.currentTimeMillis();
        while (persistentStores.containsKey(new Date(time)))
          time++;
        this.paginationContext.setIdentifier(new Date(time));
      }
      DsvGetChangesContextForPersistentStore store = persistentStores.get(this.paginationContext.getIdentifier());
      if (store == null)
      {
        // On a later page request, a missing store means it was released, either after its last
        // page or by expiry, so the changes cannot be rebuilt there.
        if (!this.paginationContext.isCreation())
          throw new DataServicesException("The changes of the request " + getIdentifierAsString() + " are not available any more");
        store = new DsvGetChangesContextForPersistentStore(this);
        persistentStores.put(this.paginationContext.getIdentifier(), store);
        // The cleaner thread is only needed once some store exists; startIfNeeded starts it at
        // most once.
        DsvGetChangesContextRunnable.startIfNeeded();
      }
      return store;
    }
  }

  /** Deletes the persistent store of this request, for the given reason. */
  protected final void releasePersistentStore(String reason)
  {
    DsvGetChangesContextForPersistentStore store;
    synchronized (persistentStores)
    {
      // The entry is removed under the lock, while the store's own deletion runs after the lock is
      // released. A second call finds nothing, so the store is not removed twice.
      store = persistentStores.remove(this.paginationContext.getIdentifier());
    }
    if (store != null)
    {
      store.remove();
      VM.log.dataServicesDebug("Changes " + getIdentifierAsString() + " released: " + reason);
    }
  }

  /**
   * Deletes the persistent stores created before the given date; all of them when it is <code>null</code>.
   *
   * @return the number of deleted stores.
   */
  static int releasePersistentStoresCreatedBefore(Date limit)
  {
    int count = 0;
    synchronized (persistentStores)
    {
      // Removing through the iterator avoids a ConcurrentModificationException while the map is
      // being walked. A key equal to the limit is kept, because the test uses a strict before.
      for (Iterator<Map.Entry<Date, DsvGetChangesContextForPersistentStore>> i = persistentStores.entrySet().iterator(); i.hasNext();)
      {
        Map.Entry<Date, DsvGetChangesContextForPersistentStore> entry = i.next();
        if (limit == null || entry.getKey().before(limit))
        {
          entry.getValue().remove();
          i.remove();
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Writes the changes of the given table since the given table to compare with: on the response,
   * or in the persistent store when the request is paginated.
   */
  protected final void writeChangesOnTable(DsaContextForRequest context, AdaptationTable compareWithTable, AdaptationTable table)
    throws OperationException, DataServicesException
  {
    // The compare-with table is the left side and the current table is the right side, so extra
    // right occurrences are inserts and extra left occurrences are deletes.
    DifferenceBetweenTables difference = DifferenceHelper.compareAdaptationTables(compareWithTable, table, this.resolvedMode);
    if (difference == null || difference.isEmpty())
      return;
    // Each of the three writers skips its section when its list is empty, so a table can yield any
    // subset of the inserted, updated and deleted elements.
    writeInserts(context, difference);
    writeUpdates(context, difference);
    writeDeletes(context, difference);
  }

  private XMLStreamWriterImpl getWriter(DsaContextForRequest context) throws OperationException, DataServicesException
  {
    // Every write goes through this method, so after a page switch the following writes go to the
    // writer of the new page file.
    if (isPaginationActivated())
      return getPersistentStore().getWriter();
    return context.getOperationSerializer().getWriter();
  }

  /** Before a record is written in the persistent store, switches to a new page when the current one is full. */
  private void beforeRecord() throws OperationException, DataServicesException
  {
    if (!isPaginationActivated())
      return;
    DsvGetChangesContextForPersistentStore store = getPersistentStore();
    // Each inserted, updated or deleted record takes one slot, so a page can mix the three kinds.
    // The switch happens before the record is counted, so a record is never split between two
    // pages.
    if (!store.canAddRecordInPage())
      store.switchFile();
    store.addRecordInPage();
  }

  private void writeInserts(DsaContextForRequest context, DifferenceBetweenTables difference) throws OperationException, DataServicesException
  {
    List inserted = difference.getExtraOccurrencesOnRight();
    if (inserted.isEmpty())
      return;
    getWriter(context).writeStart(DsvGetChangesHelper.INSERTED, null);
    for (Iterator i = inserted.iterator(); i.hasNext();)
    {
      beforeRecord();
      // Inserted records exist only on the right side, so they are exported from the current
      // table.
      writeRecord(context, difference.getRight(), ((ExtraOccurrence) i.next()).getExtraOccurrence());
    }
    getWriter(context).writeEnd(DsvGetChangesHelper.INSERTED, null);
  }

  private void writeUpdates(DsaContextForRequest context, DifferenceBetweenTables difference) throws OperationException, DataServicesException
  {
    List updated = difference.getDeltaOccurrences();
    if (updated.isEmpty())
      return;
    getWriter(context).writeStart(DsvGetChangesHelper.UPDATED, null);
    for (Iterator i = updated.iterator(); i.hasNext();)
    {
      DifferenceBetweenOccurrences occurrences = (DifferenceBetweenOccurrences) i.next();
      // The writer is fetched after beforeRecord, so the whole change element goes to the page
      // that was current after any switch.
      beforeRecord();
      XMLStreamWriterImpl writer = getWriter(context);
      // The attribute is added before writeStart, the same pattern used elsewhere, so it is
      // attached to the change element as the record's predicate in the current table.
      writer.addAttribute(PREDICATE, occurrences.getXPathPredicateOnRight());
      writer.writeStart(DsvGetChangesHelper.CHANGE, null);
      writer.writeStart(DsvGetChangesHelper.CHANGES, null);
      // Lists the path of each changed field as found in the current record, one path element per
      // node difference.
      for (Iterator j = occurrences.getNodeDifferences().iterator(); j.hasNext();)
        writer.writeText(DsvGetChangesHelper.PATH, null, ((NodeDifference) j.next()).getRightValuePath().format());
      writer.writeEnd(DsvGetChangesHelper.CHANGES, null);
      writer.writeStart(DsvGetChangesHelper.DATA, null);
      writeRecord(context, difference.getRight(), occurrences.getOccurrenceOnRight());
      writer.writeEnd(DsvGetChangesHelper.DATA, null);
      writer.writeEnd(DsvGetChangesHelper.CHANGE, null);
    }
    getWriter(context).writeEnd(DsvGetChangesHelper.UPDATED, null);
  }

  private void writeDeletes(DsaContextForRequest context, DifferenceBetweenTables difference) throws OperationException, DataServicesException
  {
    List deleted = difference.getExtraOccurrencesOnLeft();
    if (deleted.isEmpty())
      return;
    getWriter(context).writeStart(DsvGetChangesHelper.DELETED, null);
    for (Iterator i = deleted.iterator(); i.hasNext();)
    {
      beforeRecord();
      // A deleted record no longer exists in the current table, so only its predicate is written,
      // not its data.
      getWriter(context).writeText(PREDICATE, null, ((ExtraOccurrence) i.next()).getXPathPredicate());
    }
    getWriter(context).writeEnd(DsvGetChangesHelper.DELETED, null);
  }

  /** Exports the given record of the given table, with the permissions of the session. */
  private void writeRecord(DsaContextForRequest context, AdaptationTable table, Adaptation record) throws OperationException, DataServicesException
  {
    // The filter limits the export to the primary key of this one record, so the export yields
    // exactly that record.
    PrimaryKeyFilter filter = PrimaryKeyFilter.create(table);
    filter.addRecord(record);
    Request request = table.createRequest();
    request.setSpecificFilter(filter);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExportSpec spec = new ExportSpec();
    spec.setDestinationStream(out);
    // The exported XML is inserted raw inside the response, so a second XML declaration would make
    // the response invalid.
    spec.setOmitXMLDeclaration(true);
    spec.setSourceAdaptation(table.getContainerAdaptation());
    spec.setSelection(table.getTableOccurrenceRootNode());
    spec.setIncludesTechnicalData(false);
    spec.setRequest(request);
    // The export writes into the in-memory buffer, which is then decoded as UTF-8 and appended as
    // raw XML to the current writer.
    ProcedureContextBridge.doExport(spec, false, 0, context.getProcedureContext());
    try
    {
      getWriter(context).writeRaw(out.toString(ENCODING));
    }
    catch (UnsupportedEncodingException e)
    {
      throw OperationException.createError(e.getMessage(), e);
    }
  }
}
