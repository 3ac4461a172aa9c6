package com.valbenia.instance;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

/**
 * Entry point for repository purge.
 *
 */
public interface RepositoryPurge
{
  /**
   * Mark a home for purge.
   *
   *  @param homeToPurge
   *  	the home to mark
   *
   * @param session
   *  the session used to validate the purge.
   */
  public void markHomeForPurge(AdaptationHome homeToPurge, Session session) throws OperationException;

  /**
   * Mark a home for history purge.
   *
   * @param homeToPurge
   *   the home whose history is to be purged.
   *
   * @param session
   *   the session used to validate the purge.
   */
  public void markHomeForHistoryPurge(AdaptationHome homeToPurge, Session session) throws OperationException;

  /**
   * Mark all dataspaces for purge.
   *
   * @param session
   *  the session used to validate the purge.
   */
   public void purgeAll(Session session) throws OperationException;
   
}
