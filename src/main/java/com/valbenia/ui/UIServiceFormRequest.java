package com.valbenia.ui;

import com.daldador.core.ui.UIBuilder;

/**
 * Allows to add content at the start and at the end of a service form response.
 */
public interface UIServiceFormRequest
{

  /**
   * Writes the start of the response.
   * 
   * @param builder
   */
  public void doResponseStart(UIBuilder builder);

  /**
   * Writes the end of the response.
   * 
   * @param builder
   */
  public void doResponseEnd(UIBuilder builder);

}
