package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfContent;

public final class AddonAdaptationUtil
{

  /**
  * Returns the UUID of the node that corresponds to the given {@link Adaptation}.
  */
  public static String getUUID(Adaptation adaptation)
  {

    return ((CfContent) adaptation).getUUID().toString();
  }
}
