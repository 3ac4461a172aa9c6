/*
 * Immutable holder for one argument value, created only through forValue; the value may be null
 * and is returned unchanged.
 */
package com.daldador.base.text;

public final class UserMessageParameterWithNoFormat
{
  private final Object value;
  
  private UserMessageParameterWithNoFormat(Object value)
  {
    this.value = value;
  }
  
  public Object getValue()
  {
    return this.value;
  }
  
  public static UserMessageParameterWithNoFormat forValue(Object value)
  {
    return new UserMessageParameterWithNoFormat(value);
  }
}
