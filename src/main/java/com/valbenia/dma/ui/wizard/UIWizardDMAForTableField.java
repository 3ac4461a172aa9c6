package com.valbenia.dma.ui.wizard;

/**
 * This class inherits {@link UIAbstractDMAWizard}.
 */

public final class UIWizardDMAForTableField
    extends UIAbstractDMAWizard
{

  /**
   * When non-zero, the XPath function wizard shows the type name without prefix
   * instead of its localized label.
   */
  public static int useNameWithoutPrefix;

}
