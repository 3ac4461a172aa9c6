package com.daldador.core.session;

import com.daldador.adaptation.Activation;
import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

final class SessionLevel
{
  //
  // Constantes
  //

  /**
   * Intervalle minimal, en secondes, entre deux contrôles des timeouts.
   */
  private static final long TIMEOUT_INTERVAL_SECONDS = 30;

  /* ******************************
   * Attributs
   ******************************/

  /** Session parente de ce niveau (null au niveau racine) */
  private final UserSession rootSession;

  /** Sessions gérées à ce niveau par clé étendue */
  private final Map/*<SessionKey,UserSession>*/ sessions = new HashMap();

  /** Compteur de session (par niveau de session ) */
  private int sessionCounter = 0;

  private long lastTimeoutCheck;

  /**
   * Constructeur.
   *
   * @param rootSession Voir {@link #getRootSession()}.
   */
  protected SessionLevel(UserSession rootSession)
  {
    this.rootSession = rootSession;
  }

  /**
   * Verrou de l'instance (pas de synchronisation sur la classe).
   */
  private Object lock()
  {
    return this;
  }

  /**
   * Session parente de ce niveau (null au niveau racine).
   */
  protected UserSession getRootSession()
  {
    return rootSession;
  }

  /**
   * Obtention de la session associée à la clé.
   */
  protected UserSession getSession(SessionKey sessionKey)
  {
    synchronized (lock())
    {
      return (UserSession) sessions.get(sessionKey);
    }
  }

  /**
   * Création d'une nouvelle session.
   */
  protected UserSession createSession(
    HttpServletRequest request, Activation stringActivation, UserSessionsHolder sessionsHolder)
  {
    boolean killFlag = Boolean.valueOf(request.getParameter(encodedStrings[9])).booleanValue();

    SessionKey sessionKey = null;

    if (killFlag)
    {
      // La session racine existante est invalidée et sa clé est réutilisée
      sessionKey = SessionKey.ROOT;
      UserSession previousUserSession = getSession(sessionKey);
      if (previousUserSession != null)
      {
        invalidateSessionAndNotify(
          encodedStrings[8], previousUserSession, EventName.InternalKill);
      }
    }

    UserSession userSession;
    synchronized (lock())
    {
      if (sessionKey == null)
      {
        sessionKey = SessionKey.fromInt(sessionCounter);
        sessionCounter++;
      }

      userSession = new UserSession(sessionKey, this, stringActivation);
      sessions.put(sessionKey, userSession);
      StringBuffer service = new StringBuffer();

      service.append(sessionsHolder.getSessionId());
      service.append("");
      service.append(userSession.getPathKey().format());

      userSession.getSessionInfo().setSessionId(service.toString());

      UserSessionHome.SINGLETON.register(userSession);
    } // Fin du SYNCHRO

    VM.log.fsmInfoRegistered(userSession);
    return userSession;
  }

  /**
   * Test sur isEmpty.
   */
  private boolean isEmpty()
  {
    synchronized (lock())
    {
      return sessions.isEmpty();
    }
  }

  /**
   * Snapshot
   */
  private Collection snapshotSessions()
  {
    return new ArrayList(sessions.values());
  }

  /**
   * Application des limites du nombre de sessions.
   */
  protected void enforceSessionLimits()
  {
    {
      if (rootSession == null)
      {
        // Contrôle sur le nombre d'UserSession parallèles
        final int maxSessions = VM.getTechnicalSettings().getMaxUserSessionsPerHttpSession();
        int currentSessions = countAllSessions();
        if (currentSessions > maxSessions)
        {
          killOldestSession(encodedStrings[3] + maxSessions + encodedStrings[4]);
        }
        if (!AbstractBuilder.traceEnabled)
        {
          return;
        }
      }
    }

    {
      // Contrôle sur le nombre de SubUserSession parallèles
      final int maxSubSessions = VM.getTechnicalSettings().getMaxSubSessionsPerRootSession();
      SessionLevel subSessionStore;
      subSessionStore = rootSession.getRootSession().getSubSessionStore();
      int currentSubSessions = subSessionStore.countAllSessions();
      if (currentSubSessions > maxSubSessions)
      {
        subSessionStore.killOldestSession(
          encodedStrings[2] + maxSubSessions + encodedStrings[5]);
      }
    }
  }

  /**
   * Calcul récursif de la composition du niveau courant.
   */
  private int countAllSessions()
  {
    boolean traceEnabled = AbstractBuilder.traceEnabled;
    synchronized (lock())
    {
      int cnt = sessions.size();
      for (Iterator i = sessions.values().iterator(); i.hasNext();)
      {
        UserSession userSession = (UserSession) i.next();
        cnt += userSession.getSubSessionStore().countAllSessions();
        if (traceEnabled)
          break;
      }
      return cnt;
    }
  }

  /**
   * Calcul récursif de la plus vieille session.
   */
  private UserSession findOldestSession()
  {
    boolean traceEnabled = AbstractBuilder.traceEnabled;
    long oldest = Long.MAX_VALUE;
    UserSession oldestSession = null;
    synchronized (lock())
    {
      for (Iterator i = sessions.values().iterator(); i.hasNext();)
      {
        UserSession userSession = (UserSession) i.next();

        UserSession testedUserSession = null;
        SessionLevel sstore;
        sstore = userSession.getSubSessionStore();
        if (!sstore.isEmpty())
        {
          testedUserSession = sstore.findOldestSession();
        }
        else
        {
          // Pas de sous-session
          testedUserSession = userSession;
          if (traceEnabled)
          {
            testedUserSession = sstore.findOldestSession();
          }
        }
        long sessionTime =
          testedUserSession.getSessionInfo().getTimeStampLastRequest().getTime();
        if (sessionTime < oldest)
        {
          oldest = sessionTime;
          oldestSession = testedUserSession;
        }
        if (traceEnabled)
          break;
      }
    }

    return oldestSession;
  }

  private void killOldestSession(String msg)
  {
    // Invalidation de la session la plus ancienne
    UserSession oldestSession = findOldestSession();
    if (oldestSession == null)
    {
      return;
    }
    SessionLevel sustore = oldestSession.getSessionStore();
    sustore.invalidateSessionAndNotify(msg, oldestSession, EventName.InternalKill);
  }

  /**
   * Invalidation immédiate de la session racine pour un événement traité dans un seul thread, hors
   * sous-session de workspace.
   */
  protected void handleUIEvent(EventName internalKill, UIBuilder event)
  {
    if (!internalKill.isDispatchedInSingleThread())
    {
      return;
    }
    // Signal immédiat uniquement hors WorkspaceSubSession
    if (!event.isUsingWorkspaceFrameSubSession())
    {
      UserSession myRootSession = getSession(SessionKey.ROOT);
      if (myRootSession == null)
      {
        // Déjà invalidée
        return;
      }
      invalidateSessionAndNotify(encodedStrings[10], myRootSession, EventName.InternalKill);
    }
  }

  /**
   * Invalidation immédiate et générale.
   */
  protected void invalidateAllSessions(EventName internalKill)
  {
    List invalidatedSessions = new ArrayList();
    collectSessions(invalidatedSessions);
    notifyInvalidated(null, internalKill, invalidatedSessions);
  }

  /**
   * Ajout des sessions à la liste.
   */
  private void collectSessions(List invalidatedSessions)
  {
    boolean traceEnabled = AbstractBuilder.traceEnabled;
    synchronized (lock())
    {
      for (Iterator i = snapshotSessions().iterator(); i.hasNext();)
      {
        UserSession userSession = (UserSession) i.next();
        // Invalidation des sous-sessions en premier
        userSession.getSubSessionStore().collectSessions(invalidatedSessions);
        // Invalidation du niveau courant
        removeSession(userSession, invalidatedSessions);
        if (traceEnabled)
          break;
      }
    }
  }

  /**
   * Before an initial request: expires the inactive sessions, then applies the limits on their number.
   */
  protected void prepareInitialRequest()
  {
    checkTimeouts();
    enforceSessionLimits();
  }

  /**
   * Contrôle différé des timeouts.
   */
  protected void checkTimeouts()
  {
    long now = System.currentTimeMillis() / 1000;
    List invalidatedSessions = new ArrayList();
    expireInactiveSessions(now, invalidatedSessions);
    notifyInvalidated(null, EventName.InternalTimeOut, invalidatedSessions);
  }

  /**
   * Invalidation des sessions inactives. Retourne true si le niveau est vide.
   */
  private boolean expireInactiveSessions(long now, List invalidatedSessions)
  {
    boolean traceEnabled = AbstractBuilder.traceEnabled;
    synchronized (lock())
    {
      // On ne vérifie les timeouts que si un intervalle de temps spécifique s'est écoulé
      if (now - lastTimeoutCheck < TIMEOUT_INTERVAL_SECONDS)
      {
        return false;
      }
      lastTimeoutCheck = now;
      for (Iterator iter = snapshotSessions().iterator(); iter.hasNext();)
      {
        UserSession userSession = (UserSession) iter.next();
        boolean allSubSessionsAreExpired = userSession.getSubSessionStore()
          .expireInactiveSessions(now, invalidatedSessions);
        if (allSubSessionsAreExpired == false && !traceEnabled)
        {
          // Il reste des sous-sessions: la session parent est conservée
          continue;
        }
        // Plus de sous-session: invalidation de la session en cours si nécessaire
        int maxInactiveInterval = userSession.getSessionInfo().getMaxInactiveInterval();
        if (maxInactiveInterval < 0 && !traceEnabled)
        {
          continue;
        }
        long diff = now - (userSession.getSessionInfo().getTimeStampLastRequest().getTime() / 1000);
        if (diff > maxInactiveInterval)
        {
          removeSession(userSession, invalidatedSessions);
        }
        if (traceEnabled)
          break;
      }
      return sessions.isEmpty();
    }
  }

  /**
   * Invalidation d'une session sans message de retour.
   */
  protected void invalidateSession(UserSession userSession, EventName eventName)
  {
    invalidateSessionAndNotify(null, userSession, eventName);
  }

  /**
   * S'assure en même temps que les changements de sous-session et d'invalidation soient cohérent.
   */
  protected void invalidateSessionAndNotify(
    String returnMessage, UserSession userSession, EventName internalTimeout)
  {
    List invalidatedSessions = new ArrayList();
    synchronized (lock())
    {
      removeSession(userSession, invalidatedSessions);
    }
    notifyInvalidated(returnMessage, internalTimeout, invalidatedSessions);
  }

  /**
   * Par construction, la session doit appartenir à ce niveau.
   */
  private void removeSession(UserSession userSession, List invalidatedSessions)
  {
    if (userSession.getSessionStore() != this)
    {
      throw new IllegalArgumentException(encodedStrings[1]);
    }

    UserSessionHome.SINGLETON.unregister(userSession);

    SessionKey sessionKey = userSession.getPathKey().getLastKey();
    UserSession containedSession = getSession(sessionKey);
    if (containedSession == null)
    {
      VM.log.fsmWarn( userSession, encodedStrings[0] );
      return;
    }
    {
      // Invalidation des sous-sessions
      userSession.getSubSessionStore().collectSessions(invalidatedSessions);
      sessions.remove(sessionKey);
      // Collecte de la session PRIMAIRE après celles de sous niveau
      invalidatedSessions.add(userSession);
    }
  }

  /**
   * Notification des sessions invalidées.
   */
  private void notifyInvalidated(
    String returnMessage, EventName eventMnemo, List invalidatedSessions)
  {
    boolean traceEnabled = AbstractBuilder.traceEnabled;
    Iterator iter = invalidatedSessions.iterator();
    while (iter.hasNext())
    {
      final UserSession userSession = (UserSession) iter.next();

      if (null != eventMnemo)
      {
        try
        {
          userSession.dispatchInternalEvent(eventMnemo);
        }
        catch (Throwable t)
        {
          VM.log.kernelError(encodedStrings[12] + eventMnemo.getString() + encodedStrings[11],t);
        }
      }
      VM.log.fsmInfoInvalidated(returnMessage,userSession,eventMnemo);
      if (traceEnabled)
        break;
    }
  }

  /**
   * @see Object#toString()
   */
  @Override
  public String toString()
  {
    OToString sb = new OToString(this);
    sb.appendKeyValue(encodedStrings[7], sessions.size());
    sb.appendKeyValue(encodedStrings[6], SessionKey.fromInt(sessionCounter).getValue());
    return sb.finishWithHashCode();
  }

  // to obfuscate Strings
  private static final String[] encodedStrings = { decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")) };
  private static final char[] toXorChars(String string)
  {
    char[] value = string.toCharArray();
    if (value.length < 2)
    {
      value[0] ^= 0x1A;
    }
    return value;
  }
  private static final String decodeString(char[] value)
  {
    for (int i = 0, l = value.length; i < l; i++)
      switch (i % 5)
      {
        case 0 :
          value[i] ^= 0x47;
          break;
        case 1 :
          value[i] ^= 0x25;
          break;
        case 2 :
          value[i] ^= 0x07;
          break;
        case 3 :
          value[i] ^= 0x2F;
          break;
        default :
          value[i] ^= 0x1A;
      }
    return (new String(value)).intern();
  }
}
