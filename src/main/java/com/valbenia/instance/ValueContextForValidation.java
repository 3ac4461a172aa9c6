package com.valbenia.instance;

import com.daldador.base.text.UserMessage;

/**
 * Provides information on the context of a value and give access to other data of the same instance (record).
 * This context can be used when writing validations.
 */
public interface ValueContextForValidation extends ValueContext
{

  /**
   * Add a validation message on the associated field.
   */
  public void addMessage(UserMessage description);

  /**
   * Add an error on the associated field.
   * @param description
   * 	the label of the error.
   */
  public void addError(String description);

  public void addInfo(String description);

  public void addWarning(String description);

  public boolean hasErrorsOnNode();
}
