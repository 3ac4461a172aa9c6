package com.valbenia.dma.ui.wizard;

/**
 * This class inherits {@link UIAbstractDMAWizard}.
 */

public final class UIWizardDMAForFKToCurrentTableInSpecificTable
    extends UIAbstractDMAWizard
{
  // Empty.

}
