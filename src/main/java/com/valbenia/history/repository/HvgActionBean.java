/*
 * Plain holder for two nullable strings, a built-in action name and a procedure name, each with a
 * getter and a setter and no checks.
 */
package com.valbenia.history.repository;

public class HvgActionBean
{
  private String builtInActionName;
  private String procedureName;

  /**
   * @hidden
   */
  public String getBuiltInActionName()
  {
    return this.builtInActionName;
  }

  /**
   * @hidden
   */
  public void setBuiltInActionName(String _builtInActionName)
  {
    this.builtInActionName = _builtInActionName;
  }

  /**
   * @hidden
   */
  public String getProcedureName()
  {
    return this.procedureName;
  }

  /**
   * @hidden
   */
  public void setProcedureName(String _procedureName)
  {
    this.procedureName = _procedureName;
  }

}
