package com.valbenia.dma.ui.wizard;

/**
 * This class inherits {@link UIAbstractDMAWizard}.
 */

public final class UIWizardDMAForConstraintEnumerationPath
    extends UIAbstractDMAWizard
{
  // Empty.

}
