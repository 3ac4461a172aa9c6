/*
 * Leaf menu item that carries an action: getAction wraps the same adapter in a PpvAction, and
 * getSelectionOnClose resolves a stored menu id to another action item through MenuItemRules. It
 * is never an ancestor of another item.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;

public final class PpvActionMenuItem
  extends PpvSubMenuItem
{
  PpvActionMenuItem(Adaptation adaptation)
  {
    super(adaptation);
  }
  
  public final PpvAction getAction()
  {
    // Without a stored service key there is no action, so null is returned.
    if (mdpAdapter().get(PpvPath._MenuItem._Action_ServiceKey) == null) {
      return null;
    }
    return new PpvAction(mdpAdapter());
  }
  
  public final PpvActionMenuItem getSelectionOnClose()
  {
    String selectedMenuId = mdpAdapter().getString(PpvPath._MenuItem._SelectionOnClose);
    return MenuItemRules.lookupActionMenuItem(mdpAdapter().getTableContainer(), selectedMenuId);
  }
  
  @Override
  public final boolean isAncestorOf(PpvMenuItem anotherMenuItem)
  {
    return false;
  }
}
