package com.valbenia.addon;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;

import java.util.Iterator;

public class AddonTemporaryLimitations
{
  /**
   * Find if some add-on has the given class loader.
   * @param loader
   * @return TRUE if the given classloader is the classloader of an addon.
   */
  public static boolean isAddonModuleClassLoader(ClassLoader loader)
  {
    Iterator iterator = VM.moduleHome.findAllModulesIterator();
    
    while(iterator.hasNext()) 
    {
      Module module = (Module) iterator.next();
      
      if(module.getModuleClassLoader() == loader)
      {
        if(module.getModuleName().isAddonModule())
        {
          return true;
        }
      }
    }
    return false;
  }
}
