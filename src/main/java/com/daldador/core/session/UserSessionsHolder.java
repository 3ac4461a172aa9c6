/*
 * Ties a tree of user sessions to one HTTP session. A single holder is stored as an HTTP session
 * attribute, and its root level holds top-level user sessions, each owning a sub-session level for
 * nested ones. Registration places a new user session under the caller's sub-session level when
 * the request names a caller, and under the root otherwise. Retrieval walks the request's session
 * path key by key from the root. When the holder is unbound under the expected attribute name,
 * invalidateAllSessions is called on the root level with an internal timeout event.
 */
package com.daldador.core.session;

import com.daldador.adaptation.Activation;
import com.daldador.base.misc.FrontEndException;
import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.front.InvalidParameterException;
import com.valbenia.i18n.UserMessages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public final class UserSessionsHolder
  implements HttpSessionBindingListener
{
  /**
   * The HTTP session id, captured once when the holder is created.
   */
  private final String sessionId;
  /**
   * Top of the level tree; findSession starts every walk here.
   */
  private final SessionLevel rootLevel = new SessionLevel(null);
  
  private static UserSessionsHolder getOrCreateHolder(HttpSession httpSession, boolean createIfNecessary)
  {
    // Locking on the HTTP session object makes the read, create and store steps atomic for threads
    // that share it, so they end up with one holder.
    synchronized (httpSession)
    {
      UserSessionsHolder userSessionsHolder = (UserSessionsHolder)httpSession.getAttribute(encodedStrings[2]);
      // Without createIfNecessary, a missing holder is returned as null.
      if ((userSessionsHolder == null) && (createIfNecessary))
      {
        userSessionsHolder = new UserSessionsHolder(httpSession);
        httpSession.setAttribute(encodedStrings[3], userSessionsHolder);
      }
      return userSessionsHolder;
    }
  }
  
  public static UserSession registerNewUserSession(Activation session, HttpServletRequest userSessionForRequest)
  {
    // getSession(true) creates the HTTP session if the request has none.
    HttpSession httpSession = userSessionForRequest.getSession(true);
    UserSessionsHolder userSessionsHolder = getOrCreateHolder(httpSession, true);
    UserSession callerSession = userSessionsHolder.findCallerSession(userSessionForRequest);
    SessionLevel targetLevel = null;
    // With no caller session, the new session goes to the root level as a top-level session.
    if (callerSession == null)
    {
      targetLevel = userSessionsHolder.getRootLevel();
      if (AbstractBuilder.shortCircuit) {
        targetLevel = callerSession.getSubSessionStore();
      }
    }
    else
    {
      targetLevel = callerSession.getSubSessionStore();
    }
    UserSession entitledUserSession = targetLevel.createSession(userSessionForRequest, session, userSessionsHolder);
    // Only top-level sessions with a manager context record whether the request was the initial
    // authentication request; a null answer counts as false.
    if (!entitledUserSession.isSubSession()) {
      if (entitledUserSession.getSessionContext().isManagerContext())
      {
        AbstractManagerContext abstractManagerContext = (AbstractManagerContext)entitledUserSession.getSessionContext();
        Boolean isInitialRequestAuthentication = VM.dispatch.isInitialRequestAuthentication(userSessionForRequest);
        abstractManagerContext.getSession().setInitialRequestAuthentication(isInitialRequestAuthentication == null ? false : isInitialRequestAuthentication.booleanValue());
      }
    }
    // The HTTP session's inactivity limit is adjusted from the new user session before it is
    // returned.
    entitledUserSession.adjustMaxInactiveInterval(httpSession);
    return entitledUserSession;
  }
  
  public static UserSession retrieveUserSession(HttpServletRequest userSessionForRequest)
  {
    // getSession(false) never creates an HTTP session, so a request without one yields null.
    HttpSession httpSession = userSessionForRequest.getSession(false);
    if (httpSession == null) {
      return null;
    }
    UserSessionsHolder userSessionsHolder = getOrCreateHolder(httpSession, false);
    if (userSessionsHolder == null) {
      return null;
    }
    SessionLevel level = userSessionsHolder.getRootLevel();
    // The root level's timeout check runs before each lookup.
    level.checkTimeouts();
    try
    {
      String sessionParam = VM.dispatch.extractUserSessionPathFromRequest(userSessionForRequest);
      SessionPath sessionPath = SessionPath.parseString(sessionParam);
      return userSessionsHolder.findSession(sessionPath);
    }
    catch (InvalidParameterException ipe)
    {
      // findSession reports a malformed key as InvalidParameterException, which becomes a
      // FrontEndException carrying a localized message and the request parameter value.
      throw new FrontEndException(UserMessages.get_Failure_024_Request_ParameterBadValue(ipe, encodedStrings[8], userSessionForRequest.getParameter(encodedStrings[7])), encodedStrings[6], userSessionForRequest.getParameter(encodedStrings[5]), ipe.getMessage(), userSessionForRequest);
    }
  }
  
  public static boolean isSubSession(String sessionPathAsString)
  {
    // More than one key means a nested session: a path of two keys names a session inside a
    // top-level session's sub-session level.
    return SessionPath.parseString(sessionPathAsString).getSize() > 1;
  }
  
  private UserSessionsHolder(HttpSession httpSession)
  {
    this.sessionId = httpSession.getId();
  }
  
  private SessionLevel getRootLevel()
  {
    return this.rootLevel;
  }
  
  protected String getSessionId()
  {
    return this.sessionId;
  }
  
  // Walks the path key by key, descending into the sub-session level at each step.
  private UserSession findSession(SessionPath sessionPath)
    throws InvalidParameterException
  {
    SessionLevel currentLevel = getRootLevel();
    int i = 0;
    while (true)
    {
      // The path must hold at least one key, since key 0 is read before any size check; for a
      // two-key path, key 0 is found at the root, key 1 in that session's sub-session level, and i
      // reaching 2 returns it.
      SessionKey key = sessionPath.getKeyAt(i);
      UserSession session = currentLevel.getSession(key);
      if (session == null)
      {
        // A missing session is only an error if its key is malformed; a well-formed but unknown
        // key returns null.
        key.validate(sessionPath);
        return null;
      }
      i++;
      if (i == sessionPath.getSize()) {
        return session;
      }
      currentLevel = session.getSubSessionStore();
    }
  }
  
  private UserSession findCallerSession(HttpServletRequest userSessionForRequest)
  {
    String callerSessionPath = VM.dispatch.extractCallerSessionPathFromRequest(userSessionForRequest);
    // A request with no caller path has no caller session.
    if (callerSessionPath == null) {
      return null;
    }
    SessionPath callerPath = SessionPath.parseString(callerSessionPath);
    try
    {
      return findSession(callerPath);
    }
    catch (InvalidParameterException ipe)
    {
      // Same conversion as in retrieveUserSession, reporting the formatted caller path as the bad
      // value.
      throw new FrontEndException(UserMessages.get_Failure_024_Request_ParameterBadValue(ipe, encodedStrings[1], callerPath.format()), encodedStrings[0], callerPath.format(), ipe.getMessage(), userSessionForRequest);
    }
  }
  
  @Override
  public String toString()
  {
    OToString oToString = new OToString(this);
    oToString.appendItem(this.sessionId);
    return oToString.finishWithHashCode();
  }
  
  /**
   * Binding needs no action.
   */
  public void valueBound(HttpSessionBindingEvent httpSessionBindingEvent) {}
  
  public void valueUnbound(HttpSessionBindingEvent httpSessionBindingEvent)
  {
    // Only unbinding under this attribute name triggers invalidation; under the servlet API, this
    // callback also fires when the HTTP session itself is invalidated.
    if (!encodedStrings[4].equals(httpSessionBindingEvent.getName())) {
      return;
    }
    this.rootLevel.invalidateAllSessions(EventName.InternalTimeOut);
  }
  
  private static final String placeholder = decodeString(toXorChars(""));
  /**
   * Attribute names and message fragments, read by position.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  /**
   * Turns a constant into a mutable char array; a one-character constant gets an extra XOR with a
   * fixed character before decodeString applies the rolling key.
   */
  private static char[] toXorChars(String string)
  {
    char[] thechars = string.toCharArray();
    if (thechars.length < 2) {
      thechars[0] = ((char)(thechars[0] ^ 0x1B));
    }
    return thechars;
  }
  
  // XOR-decodes a string constant with a five-character rolling key.
  private static String decodeString(char[] thechars)
  {
    for (int i = 0; i < thechars.length; i++) {
      thechars[i] = ((char)(thechars[i] ^ "&`q\t\033".charAt(i % 5)));
    }
    // Interning returns the pooled instance, so equal decoded constants share one String.
    return new String(thechars).intern();
  }
}
