/*
 * Adds custom buttons to the bottom bar in three placements: in place, back and forward.
 */
package com.valbenia.ui.form;

import com.valbenia.ui.UIButtonSpec;

public interface UIFormBottomBarExtended extends UIFormBottomBar
{

  public void addActionInplace(UIButtonSpec buttonSpec);
  
  public void addActionBack(UIButtonSpec buttonSpec);
  
  public void addActionForward(UIButtonSpec buttonSpec);
}
