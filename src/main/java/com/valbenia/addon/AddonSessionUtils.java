package com.valbenia.addon;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

public final class AddonSessionUtils
{
  public AddonSessionUtils() {}
  
  public static final Session createSessionForSystem(Repository paramRepository)
  {
    return SessionImpl.createSessionForSystem(paramRepository);
  }
  

  public static final Session createSession(UserReference paramUserReference, Repository paramRepository)
  {
    return SessionImpl.createSession(paramUserReference, paramRepository);
  }
}
