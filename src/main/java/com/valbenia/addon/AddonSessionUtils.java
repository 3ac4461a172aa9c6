/*
 * Static wrappers that create service sessions through SessionImpl, either as the system or as a
 * given user, on a repository.
 */
package com.valbenia.addon;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

public final class AddonSessionUtils
{
  public AddonSessionUtils() {}
  
  public static final Session createSessionForSystem(Repository repository)
  {
    return SessionImpl.createSessionForSystem(repository);
  }
  

  public static final Session createSession(UserReference user, Repository repository)
  {
    return SessionImpl.createSession(user, repository);
  }
}
