/*
 * Holds one menu entry: a fixed label plus a mutable action, sub-menu, checked and disabled
 * states, tooltip and description. The String constructors and setters wrap their text in an info
 * UserMessage before storing it. Every constructor ends in the two-argument one, which sets each
 * optional field to null or false.
 */
package com.daldador.core.ui.component.menu;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Class to write a menu items with action
 */
public final class MenuItemWithAction implements MenuItem
{
    /**
     * Shared by all instances; Menu.isEmpty and UIMenuButtonUtils.buildMenuButtonJS read it, and
     * buildMenuButtonJS may flip it.
     */
    public static boolean stopAfterFirstFlag = false;

    public MenuItemWithAction(String labelUnsafe)
    {
        this(UserMessage.createInfo(labelUnsafe));
    }

    public MenuItemWithAction(UserMessage label)
    {
        this(label, null);
    }

    public MenuItemWithAction(String labelUnsafe, MenuAction menuAction)
    {
        this(UserMessage.createInfo(labelUnsafe), menuAction);
    }

    public MenuItemWithAction(UserMessage label, MenuAction menuAction)
    {
        // The flag is read once here; each item built while it is set increments the static
        // counter in MdpEntityOnOccurrence, which buildMenuButtonJS tests afterwards.
        boolean stopAfterFirstFlag = MenuItemWithAction.stopAfterFirstFlag;
        this.text = label;
        this.menuAction = menuAction;
        this.subMenu = null;
        this.checked = false;
        this.disabled = false;
        this.tooltip = null;
        this.description = null;

        if (stopAfterFirstFlag) MdpEntityOnOccurrence.counter++;

    }

    public void setMenuAction(MenuAction menuAction)
    {
        this.menuAction = menuAction;
    }

    public void setSubMenu(SubMenu subMenu)
    {
        this.subMenu = subMenu;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    public void setDescriptionInADocumentationPane(String description)
    {
        setDescriptionInADocumentationPane(UserMessage.createInfo(description));
    }

    public void setDescriptionInADocumentationPane(UserMessage description)
    {
        this.description = description;
    }

    public void setTooltip(String tooltipUnsafe)
    {
        // The raw tooltip goes through StringUtils.collapse, then its double quotes become single
        // quotes, and the result is wrapped as an info message.
        setTooltip(UserMessage.createInfo(TextUtils.replaceDoubleQuoteBySingleQuote(StringUtils.collapse(tooltipUnsafe))));
    }

    public void setTooltip(UserMessage tooltip)
    {
        this.tooltip = tooltip;
    }

    public UserMessage getText()
    {
        return text;
    }

    public MenuAction getMenuAction()
    {
        return menuAction;
    }

    public SubMenu getSubMenu()
    {
        return subMenu;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public UserMessage getTooltip()
    {
        return tooltip;
    }

    public UserMessage getDescription()
    {
        return description;
    }

    /**
     * The label is the only field fixed after construction.
     */
    private final UserMessage text;
    private MenuAction menuAction;
    private SubMenu subMenu;
    private boolean checked;
    private boolean disabled;
    private UserMessage description;
    private UserMessage tooltip;
}
