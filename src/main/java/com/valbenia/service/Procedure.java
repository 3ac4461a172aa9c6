package com.valbenia.service;

/**
 * A callback interface for procedures.
 */
public interface Procedure
{

  /**
   * Perform procedure operations.
   *
   * @param aContext
   *          the procedure context
   * @throws Exception
   *           an error that occurs during processing
   */
  public void execute(ProcedureContext aContext)
      throws Exception ;

}
