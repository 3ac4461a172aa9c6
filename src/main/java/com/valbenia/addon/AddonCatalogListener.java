package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.service.OperationException;

/**
 * Listener that makes sure the add-ons branch exists when the repository starts.
 */
public final class AddonCatalogListener implements RepositoryListener
{

  // ----------------------------------------------------------------------------
  // Methods
  // ----------------------------------------------------------------------------


  /**
   * Called on repository start.
   */
  public RepositoryListenerDependencies handleRepositoryStart(Repository repository)
  {
    try
    {
      AddonsRegisterHomeSpec.ensureUpToDateInstallation(repository);
    } catch (OperationException e)
    {
      throw new RuntimeException(e);
    }
    return null;
  }

  /**
   * Called on repository shut down.
   */
  public void handleRepositoryShutdown()
  {

  }

  public ModuleName getModuleName()
  {
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
