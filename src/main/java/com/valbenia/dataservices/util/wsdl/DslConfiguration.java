package com.valbenia.dataservices.util.wsdl;

import java.util.List;

/**
 * Configuration of a table path and its list of actions
 * 
 */
public class DslConfiguration
{
  private String tablePath;
  private List actions;

  /**
   * Get table Path
   * @see #setTablePath(String)
   * 
   * @return String table Path, null if undefined
   */
  public String getTablePath()
  {
    return tablePath;
  }

  /**
   * Set table Path
   * @see #getTablePath()
   * 
   * @param path String table Path
   */
  public void setTablePath(String path)
  {
    tablePath = path;
  }

  /**
   * Get Actions configuration list
   * @see #setActions(List)
   * 
   * @return List Actions configuration, null if undefined
   */
  public List getActions()
  {
    return actions;
  }

  /**
   * Set Actions configuration list
   * @see #getActions()
   * 
   * @param list List action list
   */
  public void setActions(List list)
  {
    actions = list;
  }
}
