/*
 * Keeps menu items in insertion order and reports whether any action item or non-empty group is
 * present.
 */
package com.daldador.core.ui.component.menu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to write menus in web-ui
 */
public class Menu
{
    public void addMenuItem(MenuItem menuItem)
    {
        // Null items are dropped, so the list never holds null.
        if (menuItem == null) return;
        menuItems.add(menuItem);
    }

    public Iterator getMenuItemsIterator()
    {
        return menuItems.iterator();
    }

    public boolean isEmpty()
    {
        if (menuItems.isEmpty()) return true;
        Iterator it=getMenuItemsIterator();
        while (it.hasNext())
        {
            MenuItem mi=(MenuItem)it.next();
            if ((MenuItemGroup.class.isInstance(mi)))
            {
                if (!((MenuItemGroup)mi).isEmpty()) return false;
            }
            // With items [empty group, action item] the result is false; when the shared
            // stopAfterFirstFlag is set, the loop stops after the first item, so that same menu
            // returns true.
            if ((MenuItemWithAction.class.isInstance(mi))) return false;
            if (MenuItemWithAction.stopAfterFirstFlag) break;
        }
        return true;
    }
    
    private final List menuItems=new ArrayList();
}
