/*
 * Reads network and technical UI session details for a service session by casting it to
 * SessionImpl and taking the end user from its user session. Both public getters return null for a
 * null session or for one that has no user session.
 */
package com.valbenia.addon;

import com.daldador.adaptation.SessionImpl;
import com.daldador.core.session.UserSession;
import com.valbenia.service.Session;
import com.valbenia.ui.UISessionNetworkInfo;
import com.valbenia.ui.UISessionTechnicalInfo;

public final class AddonUISessionUtils
{
  public AddonUISessionUtils() {}
  
  public static UISessionNetworkInfo getNetworkInformation(Session session)
  {
    UserSession userSession = getUserSession(session);
    if (userSession == null) return null;
    return userSession.getEndUser().getNetworkSettings();
  }
  
  public static UISessionTechnicalInfo getTechnicalInformation(Session session) { UserSession userSession = getUserSession(session);
    if (userSession == null) return null;
    return userSession.getEndUser().getTechnicalSettings();
  }
  
  private static UserSession getUserSession(Session session) {
    if (session == null) return null;
    // Any Session implementation other than SessionImpl fails this cast with ClassCastException.
    SessionImpl sessionImpl = (SessionImpl)session;
    return sessionImpl.getUserSession();
  }
}
