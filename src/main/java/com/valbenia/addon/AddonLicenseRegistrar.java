package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;

/**
 * Registers the license factory of each Add-On module when its name is created.
 */
final class AddonLicenseRegistrar
{
  private AddonLicenseRegistrar()
  {
  }

  static void registerLicenseFunction(ModuleName moduleName)
  {
    // Registering an equal name again replaces the factory registered before.
    AddonLicenseFactory.home.put(moduleName, new AddonLicenseFactory(moduleName));
  }
}
