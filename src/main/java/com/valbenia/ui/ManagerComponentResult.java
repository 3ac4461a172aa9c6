package com.valbenia.ui;

/**
 *
 * Holds the message and the return code of a manager call.
 * 
 */

final class ManagerComponentResult
{
  private String message;
  private UIHttpManagerComponentReturnCode returnCode;

  protected String getMessage() {return message;}
  
  protected void reset()
  {
    message    = null;
    returnCode = null;
  }
  
  protected void setMessage(String value)
  {
    message = value;
  }

  protected UIHttpManagerComponentReturnCode getReturnCode() {return returnCode;}

  protected void setReturnCode(UIHttpManagerComponentReturnCode value) {returnCode = value;}
}
