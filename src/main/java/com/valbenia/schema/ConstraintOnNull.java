/*
 * Check run when a value is null, reporting into the validation context.
 */
package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidation;

public interface ConstraintOnNull
{

  public abstract void checkNull(ValueContextForValidation valuecontextforvalidation)
    throws InvalidSchemaException;
}
