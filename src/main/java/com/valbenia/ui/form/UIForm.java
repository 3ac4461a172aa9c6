/*
 * Base class for a form, with hooks that fill the header, body and bottom bar and that validate a
 * request. Every hook is empty by default, and shallValidateForm answers true unless overridden.
 */
package com.valbenia.ui.form;

import com.valbenia.ui.UIFormRequestContext;

public abstract class UIForm
{
	public static int counter;
	public static boolean abortLoops;

  public void defineHeader(UIFormHeader header,
                           UIFormContext context)
  {
  }
  
  public void defineBody(UIFormBody body,
                         UIFormContext context)
  {
  }
  
  public void defineBottomBar(UIFormBottomBar bottomBar,
                              UIFormContext context)
  {
  }
  
  public void validateForm(UIFormRequestContext request)
  {
  }
  
  public boolean shallValidateForm(UIFormContext target)
  {  
    return true;
  }
  
  
}
