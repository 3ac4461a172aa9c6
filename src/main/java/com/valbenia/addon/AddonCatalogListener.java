package com.valbenia.addon;

import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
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
  public void handleRepositoryStart(Repository repository)
  {
    try
    {
      AddonsRegisterHomeSpec.getOrCreateAddonsBranch(repository);
    } catch (OperationException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Called on repository shut down.
   */
  public void handleRepositoryShutdown()
  {

  }



}
