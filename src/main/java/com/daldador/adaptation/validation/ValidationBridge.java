/*
 * Lets outside callers reach two package-private validation operations by downcasting the public
 * context interfaces to this package's concrete classes.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.Path;

/**
 * Public entry points to the package-private validation contexts.<br>
 *
 */
public final class ValidationBridge
{
  /**
   * The cast is unchecked, so a context that is not a TableValidationContext throws
   * ClassCastException.
   */
  public static void addMessage(Adaptation record, Path path, UserMessage message, ValueContextForValidationOnTable pathPolicy)
  {
    ((TableValidationContext)pathPolicy).addMessageAtPath(record, path, message);
  }

  /**
   * Returns null instead of throwing when the context has another type. The scope itself is null
   * except while checkOccurrence runs.
   */
  public static ValidationLevel getVFrValidatorMode(ValueContextForValidation context)
  {
    if (!(context instanceof ValidationValueContext))
      return null;

    return ((ValidationValueContext)context).getCurrentScope();
  }
}
