/*
 * Delegates display, edit and validation to a new UILabelModuleAware on each call. The
 * module-aware locale rules then apply here, and no bean state carries over between calls.
 */
package com.valbenia.dma.ui;

import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public final class UILabelModuleAwareHandlingInheritance extends AbstractUIBeanHandlingInheritance
{
  @Override
  public void addForDisplay( UIResponseContext uiContext )
  {
    new UILabelModuleAware().addForDisplay(uiContext);
  }

  @Override
  public void addForEdit( UIResponseContext uiContext )
  {
    new UILabelModuleAware().addForEdit(uiContext);
  }

  @Override
  public void validateInput( UIRequestContext uiContext )
  {
    new UILabelModuleAware().validateInput(uiContext);
  }
}
