/*
 * Answers whether the session's user belongs to a profile, caching directory answers per profile
 * until clearCache is called.
 */
package com.daldador.adaptation;

import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.concurrent.ConcurrentHashMap;

final class ProfileInclusionCache
{
  private final ConcurrentHashMap<Profile, Boolean> inclusionCache = new ConcurrentHashMap<>();
  private final SessionImpl session;

  protected ProfileInclusionCache(SessionImpl session)
  {
    this.session = session;
  }

  protected boolean isUserInProfile(Profile profile)
  {
    // System and unset users belong to no profile. A user reference equal to the profile matches
    // without the directory, and with no directory any other case is false.
    if(session.isSystemUser())
    {
        return false;
    }
    
    if (session.isUnsetUser()){
        return false;
}
    UserReference user = session.getUserReference();
    if (user.equals(profile))
    {
        return true;
    }
    DirectoryHandler dir = session.getDirectory();
    return dir != null ? checkDirectoryInclusion(user, profile, dir) : false;
  }

  protected void clearCache()
  {
    inclusionCache.clear();
  }

  private boolean checkDirectoryInclusion(UserReference user, Profile profile, DirectoryHandler dir)
  {
    // Keyed by profile only, since the cache serves one session's user. The lookup and the put are
    // separate steps, so concurrent callers may both query the directory.
    Boolean cval = inclusionCache.get(profile);
    if(cval == null)
    {
       cval = dir.isProfileIncluded(user, profile);
        // Results for single users are not cached
        if(!profile.isUserReference()) {
            inclusionCache.put(profile, cval);
        }
    }
    return cval;
  }
}
