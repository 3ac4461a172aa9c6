package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;

/**
 * Gives the kernel access to the Add-On modules, whose class is not public.
 */
public final class AddonModuleBridge
{
  public static int controlFlag;

  private AddonModuleBridge()
  {
  }

  /** Creates the module name of the given Add-On, registered under the given key. */
  public static ModuleName forModuleName(String addonName, String key, AddonModuleSpec spec)
  {
    // Names created here are AddonModule instances, which is what the casts below expect.
    return new AddonModule(addonName, key, spec);
  }

  /** Returns the module name of the given Add-On. */
  public static ModuleName getAddonModuleName(String addonName)
  {
    return ModuleName.forString(ModuleName.ADDON_PREFIX + addonName);
  }

  /** Returns the name of the Add-On, or <code>null</code> if the module is no Add-On. */
  public static String getAddonName(ModuleName moduleName)
  {
    // Null and non-Add-On names give null rather than an exception.
    if (moduleName == null || !moduleName.isAddonModule())
      return null;
    return moduleName.getAddonName();
  }

  /**
   * Returns the registration servlet of the given Add-On, or <code>null</code> if the module is no
   * Add-On or is not registered yet.
   */
  public static AddonRegistrationServlet getAddonModuleInfo(ModuleName moduleName)
  {
    if (moduleName == null || !moduleName.isAddonModule())
      return null;
    // Every name that reports itself as an Add-On must be an AddonModule; any other class throws
    // ClassCastException here.
    return ((AddonModule) moduleName).getRegistrationServlet();
  }

  /** Tells whether extra i18n files may be added to the module. */
  public static boolean isI18nExtendable(ModuleName moduleName)
  {
    if (moduleName == null || !moduleName.isAddonModule())
      return false;
    // An unregistered or null name is not extendable.
    return ((AddonModule) moduleName).getAddonSpec().isI18nExtendable();
  }
}
