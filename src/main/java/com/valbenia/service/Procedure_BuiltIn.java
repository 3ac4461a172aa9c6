package com.valbenia.service;

public interface Procedure_BuiltIn
    extends
        Procedure
{
  /**
   * Return the action type of this built-in procedure.
   *
   * @return the action type
   */  
  public ActionType getBuiltInActionName();

}
