/*
 * Contract for a constraint on a single value: setup registers its needs, checkOccurrence
 * validates one value, and toUserDocumentation describes the rule in a locale.
 */
package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;

import java.util.Locale;

public interface Constraint
{

  public abstract String toUserDocumentation(Locale locale, ValueContext valuecontext)
    throws InvalidSchemaException;

  public abstract void setup(ConstraintContext constraintcontext);

  /**
   * The value is checked within the given validation context, which collects the messages the
   * check produces.
   */
  public abstract void checkOccurrence(Object obj, ValueContextForValidation valuecontextforvalidation)
    throws InvalidSchemaException;
}
