/*
 * Plain bean for an error in a history entry: the stack trace as text plus separate labels for
 * administrators and users; it has no logic, and each getter returns whatever its setter last
 * stored, or null before that.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.bean.Label;

public final class WfiHistoryReasonError
{
  private String printStackTrace;
  private Label adminMessage;
  private Label userMessage;

  public String getPrintStackTrace()
  {
    return printStackTrace;
  }

  public void setPrintStackTrace( String printStackTrace )
  {
    this.printStackTrace = printStackTrace;
  }

  public Label getAdminMessage()
  {
    return adminMessage;
  }

  public void setAdminMessage( Label adminMessage )
  {
    this.adminMessage = adminMessage;
  }

  public Label getUserMessage()
  {
    return userMessage;
  }

  public void setUserMessage( Label userMessage )
  {
    this.userMessage = userMessage;
  }

  
}
