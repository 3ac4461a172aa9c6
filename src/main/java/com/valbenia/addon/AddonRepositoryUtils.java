/*
 * Static pass-throughs for addon code: reopenHome hands the home and session to RepositoryBridge,
 * and setStartWithEmptyContent sets the empty-start flag on a creation spec through
 * HomeCreationSpecBridge.
 */
package com.valbenia.addon;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public final class AddonRepositoryUtils
{
  public AddonRepositoryUtils() {}
  
  public static void reopenHome(AdaptationHome home, Session session)
    throws OperationException
  {
    RepositoryBridge.reopenHome(home, session);
  }
  
  public static void setStartWithEmptyContent(HomeCreationSpec spec)
  {
    // Always passes true, so this helper can only set the flag, never clear it.
    HomeCreationSpecBridge.setStartWithEmptyContent(true, spec);
  }
}
