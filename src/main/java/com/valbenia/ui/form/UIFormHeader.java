/*
 * Adjusts the form header: removes the paging pane or the services menu, and sets the title and
 * the context-sensitive help URL.
 */
package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;

public interface UIFormHeader
{

  public void removePagingPane();
  
  public void removeServicesMenu();
  
  public void setTitle(UIFormLabelSpec title);
  
  public void setContextSensitiveHelpURL(String csURL);
}
