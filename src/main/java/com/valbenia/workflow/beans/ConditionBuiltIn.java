package com.valbenia.workflow.beans;

import com.valbenia.service.OperationException;
import com.valbenia.workflow.ConditionBean;
import com.valbenia.workflow.ConditionBeanContext;

/**
 Mimic the behaviour of a Built-In condition. Use it as super class instead of {@link ConditionBean}.
 <br>
 @see com.valbenia.workflow.ConditionBean
 */
public abstract class ConditionBuiltIn extends ConditionBean
{
  @Override
  public final boolean evaluateCondition(ConditionBeanContext context) throws OperationException
  {    
    validateParameters(context);
    
    return isConditionMet(context);
  }
  
  /**
   Checks if the bean is correctly configured. <br>
   Throws an OperationException to report a configuration error.
   @param context the Condition Built-In context.
   @throws OperationException when an error occurs.
   */
  protected abstract void validateParameters(ConditionBeanContext context) throws OperationException;
  
  /**
   Checks if the condition is met.
   @param context the Condition Built-In context.
   @return true or false.
   @throws OperationException when an error occurs.
   */
  protected abstract boolean isConditionMet(ConditionBeanContext context) throws OperationException;
}
