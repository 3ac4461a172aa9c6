/*
 * Each call wraps the label and pane in a new UIFormPaneWithTabs.Tab and passes it to the target
 * pane's addTab.
 */
package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;

public final class UIFormPaneWithTabsBridge
{
  public static void addTab(UIFormLabelSpec tabLabel,
                            UIFormPane pane,
                            UIFormPaneWithTabs toComplete)
  {
    toComplete.addTab(new UIFormPaneWithTabs.Tab(tabLabel,
                               pane));
  }

}
