/*
 * Passes display, edit and validation for the label, description and documentation to a new
 * UILabelDescriptionModuleAware on each call.
 */
package com.valbenia.dma.ui;

import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * To display and edit the 'label', 'description' and 'documentation', delegating to
 * {@link UILabelDescriptionModuleAware}.
 */
public final class UILabelDescriptionHandlingNull extends AbstractUIBeanHandlingInheritance
{

  @Override
  public void addForDisplay(UIResponseContext aResponseContext)
  {
    new UILabelDescriptionModuleAware().addForDisplay(aResponseContext);
  }

  @Override
  public void addForEdit(UIResponseContext aResponseContext)
  {
    new UILabelDescriptionModuleAware().addForEdit(aResponseContext);
  }

  @Override
  public void validateInput(UIRequestContext aRequestContext)
  {
    // Validation is delegated as-is, with no inherited-mode check.
    new UILabelDescriptionModuleAware().validateInput(aRequestContext);
  }
}
