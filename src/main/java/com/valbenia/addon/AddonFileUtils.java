package com.valbenia.addon;

import com.daldador.base.misc.FileUtils;

import java.io.File;

public final class AddonFileUtils
{

  /**
  * Return the root of the temporary directory dedicated to a module.
  */
  public static File getTemporaryRootForModule(String moduleName)
  {

    return
      FileUtils.getTemporaryRootForModule(moduleName);
  }
}
