/*
 * Activates the license of an Add-On module when the repository starts, through the module's
 * license manager; shutdown does nothing.
 */
package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;

/**
 * Activates the license of a registered Add-On module once the repository is started.
 */
final class AddonLicenseInitializer implements RepositoryListener
{
  private final AddonModule module;

  AddonLicenseInitializer(AddonModule module)
  {
    this.module = module;
  }

  public RepositoryListenerDependencies handleRepositoryStart(Repository repository)
  {
    // The manager is created here if the module has none yet.
    this.module.getOrCreateLicenseManager().activateLicense(repository);
    return null;
  }

  public void handleRepositoryShutdown()
  {
  }

  public ModuleName getModuleName()
  {
    // The module is itself a module name.
    return this.module;
  }

  public boolean isModule()
  {
    return false;
  }
}
