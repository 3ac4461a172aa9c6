package com.valbenia.ui;

public interface UITableFilterEnablingComponents
{

  /**
   * Pre-validates the input of the filter's components.
   */
    public void handlePrevalidate(UITableFilterRequestContext req);
}
