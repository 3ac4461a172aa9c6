package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

public final class AddonActivationBridge
{
    public static AddonActivation getActivation(ModuleName moduleName, Repository repository)
    {
        return AddonActivation.getActivationForModule(moduleName, repository);
    }

    /**
     * @return true if the product license is a trial license or if the product runs in the cloud.
     */
    protected static boolean isTrialOrCloud()
    {
        if(VM.productLicenseManager.isTrial())
        {
            return true;
        }
        if(VM.isCloud())
        {
            return true;
        }
        return false;
    }

    /**
     * @return true if an activation bridge, which manages the activation of the Add-Ons, is embedded; none is in this build.
     */
    protected static boolean isEmbedded()
    {
        return false;
    }
}
