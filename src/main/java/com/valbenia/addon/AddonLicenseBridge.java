/*
 * Forwards a module name to AddonLicenseRegistrar to register its license function.
 */
package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;

public final class AddonLicenseBridge
{
    public static void registerAddOnLicenseFunction(ModuleName pluginName)
    {
        AddonLicenseRegistrar.registerLicenseFunction(pluginName);
    }
}
