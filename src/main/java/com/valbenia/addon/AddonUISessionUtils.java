package com.valbenia.addon;

import com.daldador.adaptation.SessionImpl;
import com.daldador.core.session.UserSession;
import com.valbenia.service.Session;
import com.valbenia.ui.UISessionNetworkInfo;
import com.valbenia.ui.UISessionTechnicalInfo;

public final class AddonUISessionUtils
{
  public AddonUISessionUtils() {}
  
  public static UISessionNetworkInfo getNetworkInformation(Session paramSession)
  {
    UserSession localUserSession = getUserSession(paramSession);
    if (localUserSession == null) return null;
    return localUserSession.getEndUser().getNetworkSettings();
  }
  
  public static UISessionTechnicalInfo getTechnicalInformation(Session paramSession) { UserSession localUserSession = getUserSession(paramSession);
    if (localUserSession == null) return null;
    return localUserSession.getEndUser().getTechnicalSettings();
  }
  
  private static UserSession getUserSession(Session paramSession) {
    if (paramSession == null) return null;
    SessionImpl localSessionImpl = (SessionImpl)paramSession;
    return localSessionImpl.getUserSession();
  }
}
