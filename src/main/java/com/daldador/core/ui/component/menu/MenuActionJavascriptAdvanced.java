/*
 * Describes a JavaScript call by function name, with an optional object and scope that stay null
 * until their setters are called; only the name is fixed at construction.
 */
package com.daldador.core.ui.component.menu;

/**
 * Menu action calling a JavaScript function, with an optional object and scope.
 */
public class MenuActionJavascriptAdvanced implements MenuAction
{
  public MenuActionJavascriptAdvanced(String functionName)
  {
    this.functionName=functionName;
    this.obj=null;
    this.scope=null;
  }
  
  public String getFunctionName()
  {
    return functionName;
  }
  
  public Object getObj()
  {
    return obj;
  }
  
  public void setObj(Object obj)
  {
    this.obj=obj;
  }
  
  public Object getScope()
  {
    return scope;
  }
  
  public void setScope(Object scope)
  {
    this.scope=scope;
  }
  
  private final String functionName;
  private Object obj;
  private Object scope;
}
