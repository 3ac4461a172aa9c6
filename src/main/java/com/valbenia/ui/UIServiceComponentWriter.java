package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

/**
 * UIServiceComponentWriter is the UIComponentWriter used to produce the content of a service.
 */
public interface UIServiceComponentWriter
  extends
  UIComponentWriter
{
  /**
   * Starts a form using the given spec.
   * 
   * @param spec
   */
  void startForm(UIFormSpec spec)
    ;

  /**
   * End of form.
   */
  void endForm()
    ;

  /**
   * Adds a button submit with the given spec.
   * 
   * @param spec
   * @return the building serviceComponentWriter
   * @see UIServiceComponentWriter#startForm(UIFormSpec)
   */
  UIServiceComponentWriter addButtonSubmit(UIButtonSpecSubmit spec)
    ;

  /**
   * Adds a subtitle.
   */
  public void addSubtitle(UserMessage userMessage);
  
  /**
   * Adds a sub-subtitle.
   */
  public void addSubSubtitle(UserMessage userMessage);
}
