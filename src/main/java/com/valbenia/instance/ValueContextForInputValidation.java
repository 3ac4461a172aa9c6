package com.valbenia.instance;

/**
 * Provides information on the context of a value and give access to other data of the same instance (record).
 * This context provides services to valid input of a field.
 *
 */
public interface ValueContextForInputValidation extends ValueContextForValidation
{
  /**
   * Sets the new value entered by the user.
   */
  public void setNewValue(Object newValue);

}
