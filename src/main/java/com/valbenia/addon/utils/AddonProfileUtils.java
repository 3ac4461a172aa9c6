package com.valbenia.addon.utils;

import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

/**
 * Utility class allowing to handle {@link ProfileListContext}
 */
public final class AddonProfileUtils {

  /**
   * Private constructor
   */
  private AddonProfileUtils(){
	// Nothing here
  }
  	
  /**
   * Retrieve the {@link ProfileListContext} for the owning adaptation
   * @return ProfileListContext
   */
  public static ProfileListContext getProfileListContextForOwningAdaptation() {
    return ProfileListContextBridge.getForOwningAdaptation();
  }  
}
