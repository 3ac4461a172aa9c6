package com.valbenia.ui.view;

/**
 * Customize a table view just before it is generated.
 * <p>Useful to hide or display user interface elements.
 *
 */
public interface TabularViewCustomizer
{
  /**
   * Customize a table view just before it is generated.
   * <p>Useful to hide or display user interface elements.
   */
  public void customize(TabularViewCustomizerContext context);
}
