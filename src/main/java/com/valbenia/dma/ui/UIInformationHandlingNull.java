/*
 * Passes display, edit and validation to a new UIInformation on each call, so its own inherited
 * handling never runs.
 */
package com.valbenia.dma.ui;

import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * To display and edit an 'information' text, delegating to {@link UIInformation}.
 */
public final class UIInformationHandlingNull extends AbstractUIBeanHandlingInheritance
{

  @Override
  public void addForDisplay(UIResponseContext aResponseContext)
  {
    new UIInformation().addForDisplay(aResponseContext);
  }

  @Override
  public void addForEdit(UIResponseContext aResponseContext)
  {
    new UIInformation().addForEdit(aResponseContext);
  }

  @Override
  public void validateInput(UIRequestContext aRequestContext)
  {
    // Validation goes to UIInformation too; no inherited-mode flag is read here.
    new UIInformation().validateInput(aRequestContext);
  }
}
