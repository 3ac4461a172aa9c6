/*
 * Registers the DMA module with the core. Version and build strings come from the product info,
 * and each repository start ensures the DMA branch exists in that repository by getting or
 * creating it.
 */
package com.valbenia.dma.module;

import com.daldador.base.repository.CoreRegistrationServlet;
import com.daldador.boot._ProductInfo;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.service.OperationException;

/**
 * <p>
 * Module activation entry point.
 * </p>
 * 
 */
public final class RegisterServlet extends CoreRegistrationServlet
{
  public static boolean initialized;

  @Override
  public String getCoreModuleVersion()
  {
    // Reports the product's public release, so the module version follows the product.
    return _ProductInfo.getProductPublicRelease();
  }

  @Override
  public String getCoreModuleBuild()
  {
    return _ProductInfo.getProductBuildNumber();
  }

  /**
   * Gets or creates the DMA branch of the started repository.
   */
  @Override
  public void handleRepositoryStart(RepositoryStartContext aContext) throws OperationException
  {
    DmaHomeSpec.getOrCreateDMABranch(aContext.getRepository());    
  }
}
