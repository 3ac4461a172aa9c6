/*
 * Menu item that groups sub-items; its children and its ancestor test are both delegated to
 * MenuItemRules, using this item's adaptation and this item respectively.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;

import java.util.List;

public final class PpvGroupMenuItem
  extends PpvSubMenuItem
{
  PpvGroupMenuItem(Adaptation adaptation)
  {
    super(adaptation);
  }
  
  public final List<PpvSubMenuItem> getChildren()
  {
    return MenuItemRules.getChildren(mdpAdapter().getAdaptation());
  }
  
  @Override
  public final boolean isAncestorOf(PpvMenuItem anotherMenuItem)
  {
    return MenuItemRules.isAncestorOf(this, anotherMenuItem);
  }
}
