/*
 * Value constraint that supplies its allowed values as a Nomenclature for a given value context.
 */
package com.valbenia.schema;

import com.daldador.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;

public interface ConstraintNomenclature extends com.valbenia.schema.Constraint
{

  public abstract Nomenclature getNomenclature(ValueContext valuecontext)
    throws com.valbenia.schema.InvalidSchemaException;
}
