/*
 * Offers two empty hooks, one after submit and one after submit-and-close, which subclasses
 * override as needed.
 */
package com.valbenia.ui.form;

public abstract class FormSubmitActionCustomizer
{

  public void executeActionAfterSubmit(FormSubmitActionContext context)
  {
  }
  
  public void executeActionAfterSubmitAndClose(FormSubmitActionContext context)
  {
  }

}
