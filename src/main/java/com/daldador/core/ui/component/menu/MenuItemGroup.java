/*
 * Groups action items under an optional title; Menu.isEmpty treats a group as content only when it
 * holds at least one item.
 */
package com.daldador.core.ui.component.menu;

import com.daldador.base.text.UserMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to write a group of menu items
 */
public final class MenuItemGroup implements MenuItem
{
    public MenuItemGroup()
    {
        // The no-argument form leaves the title null.
        this(null);
    }

    public MenuItemGroup(UserMessage title)
    {
        this.title=title;
        this.menuItemsWithAction=new ArrayList();
    }

    public void setTitle(UserMessage title)
    {
        this.title=title;
    }

    public UserMessage getTitle()
    {
        return title;
    }

    public void addMenuItemWithAction(MenuItemWithAction menuItemWithAction)
    {
        // Null items are ignored, so a group given only nulls stays empty.
        if (menuItemWithAction == null) return;
        menuItemsWithAction.add(menuItemWithAction);
    }

    /**
     * Items come back in the order they were added.
     */
    public Iterator<MenuItemWithAction> getMenuItemsWithActionIterator()
    {
        return menuItemsWithAction.iterator();
    }

    public boolean isEmpty()
    {
        return menuItemsWithAction.isEmpty();
    }

    private UserMessage title;
    private final List<MenuItemWithAction> menuItemsWithAction;
}
