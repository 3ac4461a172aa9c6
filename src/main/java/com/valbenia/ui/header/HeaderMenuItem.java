/*
 * Base class for header menu entries: subclasses compute a label, an action URL and a position
 * from a HeaderMenuItemContext and may override the icon URL. The identifying key is stored here
 * and assigned through HeaderMenuItemBridge, which shares the package and so can reach the
 * protected final accessors.
 */
package com.valbenia.ui.header;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.component.menu.MenuItem;

public abstract class HeaderMenuItem
  implements MenuItem
{
  /**
   * Predefined positions, spaced 100 apart from 100 to 700, that getPosition implementations can
   * return.
   */
  public static final int DATA_POSITION = 100;
  public static final int DATA_SPACE_POSITION = 200;
  public static final int WORKFLOW_POSITION = 300;
  public static final int DATA_MODELING_POSITION = 400;
  public static final int WORKFLOW_MODELING_POSITION = 500;
  public static final int DATA_SERVICES_POSITION = 600;
  public static final int ADMIN_POSITION = 700;
  private HeaderMenuItemKey key;
  
  public abstract UserMessage getLabel(HeaderMenuItemContext context);
  
  public abstract String getActionURL(HeaderMenuItemContext context);
  
  /**
   * Returns null unless a subclass overrides it.
   */
  public String getIconURL(HeaderMenuItemContext context)
  {
    return null;
  }
  
  public abstract int getPosition(HeaderMenuItemContext context);
  
  protected final void setKey(HeaderMenuItemKey key)
  {
    this.key = key;
  }
  
  protected final HeaderMenuItemKey getKey()
  {
    return this.key;
  }
}
