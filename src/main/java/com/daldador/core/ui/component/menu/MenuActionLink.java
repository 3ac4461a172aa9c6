package com.daldador.core.ui.component.menu;

/**
 * Class to associate a web link to a menuItem.
 */
public class MenuActionLink implements MenuAction
{
  public MenuActionLink(String link)
  {
    this.url=link;
    this.target=null;
  }
  
  public String getTarget()
  {
    return target;
  }
  
  public void setTarget(String target)
  {
    this.target=target;
  }
  
  public String getUrl()
  {
    return url;
  }
  
  private final String url;
  private String target;
}
