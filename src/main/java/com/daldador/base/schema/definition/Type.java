package com.daldador.base.schema.definition;

public abstract class Type
{
  protected Type()
  {
  }

  protected Type(TypeName typeName)
  {
  }
}
