package com.valbenia.workflow.beans;

import com.valbenia.service.OperationException;
import com.valbenia.workflow.ConditionBeanContext;

/**
 Checks if two values are equal.
 */
public final class ConditionIsValueEqualsTo extends ConditionBuiltIn
{
  private String value1;

  private String value2;
  
  // ====================================================

  /**
   Default constructor.
   */
  public ConditionIsValueEqualsTo()
  {
    super();
  }

  /**
   Gets the first value.
   @return the first value.
   */
  public String getValue1()
  {
    return value1;
  }

  /**
   Sets the first value.
   @param value1 the first value.
   */
  public void setValue1(String value1)
  {
    this.value1 = value1;
  }

  /**
   Gets the second value.
   @return the second value.
   */
  public String getValue2()
  {
    return value2;
  }

  /**
   Sets the second value.
   @param value2 the second value.
   */
  public void setValue2(String value2)
  {
    this.value2 = value2;
  }

  @Override
  protected boolean isConditionMet(ConditionBeanContext context) throws OperationException
  {
    if (value1 == null)
    {
      return value2 == null;
    }
    
    return value1.equals(value2);
  }

  @Override
  protected void validateParameters(ConditionBeanContext context) throws OperationException
  {
    // no parameters
  }
}
