/*
 * Controls the form's bottom-bar buttons. Revert, close, submit-and-close and submit each get
 * their own display flag and label setter. A single call marks all of them as not displayable at
 * once.
 */
package com.valbenia.ui.form;

import com.daldador.base.text.UserMessage;

public interface UIFormBottomBar
{
  
  public void setAllButtonsNotDisplayable();
  
  
  public void setRevertButtonDisplayable(boolean isRevertButtonDisplayable);
  
  public void setRevertButtonLabel(UserMessage label);
  
  public void setCloseButtonDisplayable(boolean isCloseButtonDisplayable);
  
  public void setCloseButtonLabel(UserMessage label);
  
  public void setSubmitAndCloseButtonDisplayable(boolean isSubmitAndCloseButtonDisplayable);
  
  public void setSubmitAndCloseButtonLabel(UserMessage label);
  
  public void setSubmitButtonDisplayable(boolean isSubmitButtonDisplayable);
  
  public void setSubmitButtonLabel(UserMessage label);
  
}
