package com.valbenia.workflow.beans;

import com.valbenia.service.OperationException;
import com.valbenia.workflow.ScriptTaskBean;
import com.valbenia.workflow.ScriptTaskBeanContext;

/**
 Mimic the behaviour of a Built-In task. Use it as super class instead of {@link ScriptTaskBean}. 
 <br>
 @see com.valbenia.workflow.ScriptTaskBean
 */
public abstract class ScriptTaskBuiltIn extends ScriptTaskBean
{
  @Override
  public final void executeScript(ScriptTaskBeanContext context) 
  throws OperationException
  {
    validateParameters(context);
    
    runScript(context);
  }
  
  /**
   Validates a Built-In configuration. <br>
   Throws an OperationException to report a configuration error.
   @param context the Script Built-In context.
   @throws OperationException when validation fails.
   */
  protected abstract void validateParameters(ScriptTaskBeanContext context) throws OperationException;
  
  /**
   Executes the Built-In. Throws an OperationException to report an error.
   @param context the Script Built-In context.
   @throws OperationException when an error occurs.
   */
  protected abstract void runScript(ScriptTaskBeanContext context) throws OperationException;
}
