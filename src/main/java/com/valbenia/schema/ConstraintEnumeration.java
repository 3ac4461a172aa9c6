/*
 * Value constraint whose allowed values can be listed for a value context and shown as display
 * text.
 */
package com.valbenia.schema;

import com.valbenia.instance.ValueContext;

import java.util.List;
import java.util.Locale;

public interface ConstraintEnumeration extends com.valbenia.schema.Constraint
{

  public abstract List getValues(ValueContext valuecontext)
    throws InvalidSchemaException;

  /**
   * Turns one stored value into display text for the given locale.
   */
  public abstract String displayOccurrence(Object obj, ValueContext valuecontext, Locale locale)
    throws InvalidSchemaException;
}
