package com.daldador.core.ui.component.menu;

/**
 * Item of a menu. Implemented by:
 * <li><b><code>MenuItemGroup</code></b></li>
 * <li><b><code>MenuItemWithAction</code></b></li>
 */
public interface MenuItem
{
}
