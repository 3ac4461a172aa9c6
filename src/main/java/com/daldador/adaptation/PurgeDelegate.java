package com.daldador.adaptation;

import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryPurger;
import com.valbenia.cce.history.HistoryPurger2;
import com.valbenia.cce.history.HistoryTablePurger;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.cce.rdb.xsdeclaration.DataModelPurger;
import com.valbenia.cce.rm.ddl.PurgeOrphanedRecords;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryPurge;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Purges the deleted homes of a repository and the history of the homes marked for it.
 */
final class PurgeDelegate implements RepositoryPurge
{
  private final AdaptationStore repository;
  /**
   * Non-null only while a purge runs, and only read or written under the lock of this delegate.
   */
  private CfRepositoryPurgeContext runningPurge;

  protected PurgeDelegate(AdaptationStore repository)
  {
    this.repository = repository;
  }

  /** A home is marked for purge by deleting it: its content is purged with the deleted homes. */
  public void markHomeForPurge(AdaptationHome homeToPurge, Session session) throws OperationException
  {
    // Nothing is purged here. The home only joins the deleted homes that the next purge handles.
    this.repository.deleteHome(homeToPurge, session);
  }

  public void markHomeForHistoryPurge(AdaptationHome homeToPurge, Session session) throws OperationException
  {
    this.markHomeForHistoryPurge(homeToPurge, session, true);
  }

  protected void markHomeForHistoryPurge(AdaptationHome homeToPurge, Session session, boolean checkPermission) throws OperationException
  {
    new HomeHistoryClear(homeToPurge).executeInSession(this.repository, session);
  }

  public void purgeAll(Session session) throws OperationException
  {
    this.purge(session, new PurgeLogWriter());
  }

  /** Runs a purge of the repository; one purge runs at a time. */
  protected void purge(Session session, PurgeLogWriter purgeLog) throws OperationException
  {
    CfRepositoryPurgeContext context = new CfRepositoryPurgeContext(session, purgeLog, this.repository);
    synchronized (this)
    {
      // A second purge fails at once instead of waiting, and its message names the purge already
      // running.
      if (this.runningPurge != null)
        throw OperationException.createError(new IllegalStateException(String.valueOf(this.runningPurge)));
      this.runningPurge = context;
    }
    // Each step runs in this order with the same context and the same log.
    try
    {
      RepositoryHistoryPurge.purgeRepository(context);
      this.purgeOrphanBlocs(context);
      this.repository.getCache().purge(context);
      PurgeOrphanedRecords.purgeAllRecordsWithDeletedHome(context);
      this.purgeHistoryOfMarkedHomes(context);
      HistoryPurger2.performPurge(context);
      HistoryPurger.performPurge(context);
      DataModelPurger.purgeAllDataModels(context);
      DataModelPurger.purgeMetadataRemnants(context);
    }
    catch (OperationException e)
    {
      // Only an OperationException fires the failure event. It is then rethrown, so the success
      // event below is not fired for it.
      EvbRepositoryPublisher.getInstance().firePurge(e, session, System.currentTimeMillis());
      throw e;
    }
    finally
    {
      // Cleared in finally, so a failed purge does not block every later one.
      synchronized (this)
      {
        this.runningPurge = null;
      }
      try
      {
        // A log that fails to close only gives a warning, and the outcome of the purge stands.
        context.closeLog();
      }
      catch (IOException e)
      {
        VM.log.persistenceWarn(context.getLogFileName() + " " + e);
      }
    }
    EvbRepositoryPublisher.getInstance().firePurge(session, System.currentTimeMillis());
  }

  /** Purges the blocs that no table refers to any more, batch after batch from the first key. */
  private void purgeOrphanBlocs(CfRepositoryPurgeContext context) throws OperationException
  {
    // This is the start key for the first batch. Each later batch starts from the key the previous
    // one returned.
    RecordKey last = new RecordKey(-1, -1, -1);
    RecordKey next;
    // Stops on null or on a key not beyond the last one, so a batch that does not advance cannot
    // loop forever.
    while ((next = this.repository.getCache().purgeBatch(last, context)) != null && next.compareTo(last) > 0)
      last = next;
  }

  /** Purges the history of the homes marked for it, deleted or not, then clears their marks. */
  private void purgeHistoryOfMarkedHomes(CfRepositoryPurgeContext context) throws OperationException
  {
    // Deleted homes are purged up to their deletion time, and that deletion is passed on. Homes
    // still present are purged up to the start of this purge, with no deletion given.
    RtaHomeAdapter historyPolicy = this.repository.getReferenceBranch().getCfHome().getHistoryPolicy();
    for (Object each : historyPolicy.getDeletedHomesForHistoryPurge())
    {
      Adaptation deletedHome = (Adaptation) each;
      Date deletion = deletedHome.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);
      this.purgeHistoryOfHome(historyPolicy, deletedHome.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath), deletion, deletion, context);
    }
    for (Object each : historyPolicy.getAcceptedHomes())
      this.purgeHistoryOfHome(historyPolicy, ((Adaptation) each).getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath), context.getStartTime(), null, context);
  }

  /** Purges the history of a home since its previous deletion up to the time given; the mark cleared is the one of its deletion, if any. */
  private void purgeHistoryOfHome(RtaHomeAdapter historyPolicy, String key, Date end, Date deletion, CfRepositoryPurgeContext context) throws OperationException
  {
    // end must not be null, since its time bounds the purge. start is the previous deletion before
    // it.
    long start = historyPolicy.getPreviousDeletionTime(HomeKey.parse(key), end);
    int historyHomeId = HistoryTables.getHistoryHomeIdForHomeKey(HomeKey.parse(key), end.getTime(), start, this.repository);
    // -1 means no history table was found for the home in that span. Nothing is purged from it,
    // but the procedure below still runs.
    if (historyHomeId != -1)
      HistoryTablePurger.purgeTable(start, historyHomeId, end.getTime(), context);
    new HomePurgeProcedure(this.repository, key, deletion).executeInSession(this.repository, context.getSession());
  }

  protected synchronized CfRepositoryPurgeContext getRunningPurge()
  {
    return this.runningPurge;
  }

  protected List computeDeletedHomesWithHistory()
  {
    return this.repository.getReferenceBranch().getCfHome().getHistoryPolicy().getDeletedHomesWithHistory();
  }

  /** Requests the purge of the history of the deleted home that the record of the deleted homes table names. */
  protected void markDeletedHomeForHistoryPurge(PrimaryKey primaryKey, Session session) throws OperationException
  {
    // The primary key must name an existing record of the deleted homes table.
    Adaptation deletedHome = this.repository.getReferenceBranch().getCfHome().getHistoryPolicy().lookupDeletedHomeByPrimaryKey(primaryKey);
    HomeKey key = HomeKey.parse(deletedHome.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath));
    Date timestamp = deletedHome.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);
    new HistoryPurge(key, timestamp).executeInSession(this.repository, session);
  }
}
