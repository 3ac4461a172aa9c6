package com.valbenia.workflow.beans;

import com.daldador.base.misc.StringUtils;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ConditionBeanContext;

/**
 Checks if the value is null or empty.
 */
public final class ConditionIsValueNullOrEmpty extends ConditionBuiltIn
{
  private String value;
  
  // ====================================================

  /**
   Default constructor.
   */
  public ConditionIsValueNullOrEmpty()
  {
    super();
  }

  /**
   Gets the value.
   @return the value.
   */
  public String getValue()
  {
    return value;
  }

  /**
   Sets the value.
   @param value the value.
   */
  public void setValue(String value)
  {
    this.value = value;
  }

  @Override
  protected boolean isConditionMet(ConditionBeanContext context) throws OperationException
  {
    return StringUtils.isEmpty(value);
  }

  @Override
  protected void validateParameters(ConditionBeanContext context) throws OperationException
  {
    // no parameters
  }
}
