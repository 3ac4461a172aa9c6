package com.daldador.base.schema.path;

/**
 * Superclass for read and write accessors.
 */
public abstract class OAccessor
{
  protected OAccessor()
  {
    super();
  }

}
