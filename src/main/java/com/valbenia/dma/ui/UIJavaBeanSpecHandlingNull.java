/*
 * Passes display, edit and validation unchanged to a new UIJavaBeanSpec on each call.
 */
package com.valbenia.dma.ui;

import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Delegates display, edit and validation to {@link UIJavaBeanSpec}.
 */
public final class UIJavaBeanSpecHandlingNull extends AbstractUIBeanHandlingInheritance
{

  @Override
  public void addForDisplay(UIResponseContext aResponseContext)
  {
    new UIJavaBeanSpec().addForDisplay(aResponseContext);
  }

  @Override
  public void addForEdit(UIResponseContext aResponseContext)
  {
    new UIJavaBeanSpec().addForEdit(aResponseContext);
  }

  @Override
  public void validateInput(UIRequestContext aRequestContext)
  {
    // No inherited-mode check happens here; the request goes straight to UIJavaBeanSpec.
    new UIJavaBeanSpec().validateInput(aRequestContext);
  }
}
