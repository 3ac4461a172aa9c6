/*
 * Contract for a constraint over a whole table, with its own setup context and documentation text.
 */
package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;

import java.util.Locale;

public interface ConstraintOnTable
{

  public abstract String toUserDocumentation(Locale locale, ValueContext valuecontext)
    throws com.valbenia.schema.InvalidSchemaException;

  public abstract void setup(ConstraintContextOnTable constraintcontextontable);

  /**
   * Validates the table as a whole; unlike the value check, it declares no checked exception.
   */
  public abstract void checkTable(ValueContextForValidationOnTable valuecontextforvalidationontable);
}
