/*
 * Forwards history-purge requests for a repository to its purge delegate, through static methods
 * that each resolve that delegate anew from the repository rather than holding it. Asynchronous
 * purges go through PurgeThread instead, and one test helper reads every persisted unit of work
 * straight from the repository's persistence layer.
 */
package com.daldador.adaptation;

import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;

public final class RepositoryPurgeBridge
{

  private static PurgeDelegate getPurgeService(Repository repository)
  {
    // Resolved on every call, so each operation uses the delegate the repository reports at that
    // moment.
    PurgeDelegate purgeDelegate = RepositoryBridge.asCfRepository(repository).getPurgeDelegate();
    return purgeDelegate;
  }

  public static List computeDeletedHomesWithHistory(Repository repository)
  {
    PurgeDelegate purgeDelegate = getPurgeService(repository);
    List homes = purgeDelegate.computeDeletedHomesWithHistory();
    return homes;
  }

  public static void markDeletedHomeForHistoryPurge(PrimaryKey primaryKey, Session session, Repository repository) throws OperationException
  {
    PurgeDelegate purgeDelegate = getPurgeService(repository);
    purgeDelegate.markDeletedHomeForHistoryPurge(primaryKey, session);
  }

  public static CfRepositoryPurgeContext getRunningPurge(Repository repository)
  {
    PurgeDelegate purgeDelegate = getPurgeService(repository);
    CfRepositoryPurgeContext context = purgeDelegate.getRunningPurge();
    return context;
  }

  public static String purgeAllAsynchronously(SessionImpl session, Repository repository)
  {
    // The purge identifier handed back to the caller is the file name reported by the started
    // purge thread.
    String purgeId = PurgeThread.startPurge(repository, session).getFileName();
    return purgeId;
  }

  public static List selectOrphanBlocs_forTestsOnly(Repository repository) throws UowPersistenceError
  {
    // The repository must be an AdaptationStore; any other implementation makes this cast throw
    // ClassCastException.
    AdaptationStore repositoryImpl = (AdaptationStore) repository;
    List orphanBlocs = repositoryImpl.getBinding().getRdbRepository().getPersistence().loadAllUows();
    return orphanBlocs;
  }

  public static void markHomeForHistoryPurge_withoutCheckingUserPermission(Repository repository, AdaptationHome adaptationHome, Session session) throws OperationException
  {
    PurgeDelegate purgeDelegate = getPurgeService(repository);
    purgeDelegate.markHomeForHistoryPurge(adaptationHome, session, false);
  }
}
