package com.valbenia.addon;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;

/**
* A collection of helper methods for Addons.
* */
public final class AddonAdaptationHomeUtil
{

  /**
  * Indicates if the given AdaptationHome is stored in relational mode.
  */
  public static boolean isHomeRelationalMode(AdaptationHome home)
  {

    return AdaptationHomeBridge.isHomeRelationalMode(home);
  }
}
