package com.daldador.core.ui.component.menu;

/**
 * Action performed when a menu item is selected.<BR>
 * This interface defines the various possible actions that can be used.<BR> 
 * <br>The following classes implement this interface:
 * <li><b><code>MenuActionLink</code></b></li>
 * <li><b><code>MenuActionJavascriptCommand</code></b></li>
 * <li><b><code>MenuActionJavascriptAdvanced</code></b></li>
 */
public interface MenuAction
{
}
