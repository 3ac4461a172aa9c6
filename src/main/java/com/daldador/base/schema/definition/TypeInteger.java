/*
 * Gives Type_int behaviour the XML Schema integer type name.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.SchemaTypeName;

public final class TypeInteger
  extends Type_int
{
  @Override
  public SchemaTypeName getXsTypeName()
  {
    return SchemaTypeName.XS_INTEGER;
  }
}
