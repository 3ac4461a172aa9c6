package com.daldador.core.ui.component.menu;

/**
 * Menu identified by an id.
 */
public class SubMenu extends Menu
{
  public SubMenu(String id)
  {
    this.id=id;
  }
  
  public String getId()
  {
    return id;
  }
  
  private final String id;
}
