package com.daldador.core.ui.component.menu;

/**
 * Class to make a javascript command when an element is selected in a menu.
 * <br>Can be used to execute javascript functions.
 * <pre>
 * MenuActionJavascriptCommand ma=new MenuActionJavascriptCommand("myMenuAction();");</pre>
 */
public class MenuActionJavascriptCommand implements MenuAction
{
  public MenuActionJavascriptCommand(String command)
  {
    this.command=command;
  }
  
  public String getCommand()
  {
    return command;
  }
  
  private final String command;
}
