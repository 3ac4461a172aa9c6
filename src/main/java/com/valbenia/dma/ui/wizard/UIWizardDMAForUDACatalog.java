package com.valbenia.dma.ui.wizard;

/**
 * This class inherits {@link UIAbstractDMAWizard}.
 */
public final class UIWizardDMAForUDACatalog
    extends UIAbstractDMAWizard
{
  // Empty.

}
