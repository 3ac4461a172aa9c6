/*
 * Static helpers that reach HeaderMenuItem's protected key accessors from within the package,
 * letting other code read an item's key or module name and assign it a key.
 */
package com.valbenia.ui.header;

import com.daldador.base.repository.ModuleName;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class HeaderMenuItemBridge
{
  /**
   * Requires that setKey has already been called for the item; otherwise the key is null and this
   * call throws.
   */
  public static ModuleName getModuleName(HeaderMenuItem menuItem)
  {
    return menuItem.getKey().getModuleName();
  }
  
  public static HeaderMenuItemKey getKey(HeaderMenuItem menuItem)
  {
    return menuItem.getKey();
  }
  
  /**
   * The key value is the order as decimal text, e.g. order 3 gives key value "3".
   */
  public static void setKey(HeaderMenuItem menuItem, ModuleName moduleName, int order)
  {
    int callCount = HeaderMenuItemKey.callCount;
    menuItem.setKey(new HeaderMenuItemKey(moduleName, "" + order));
    if (MdpEntityOnOccurrence.counter != 0)
    {
      callCount++;
      HeaderMenuItemKey.callCount = callCount;
    }
  }
}
