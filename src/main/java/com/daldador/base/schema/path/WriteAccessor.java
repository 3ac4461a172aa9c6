/*
 * Abstract write side of the accessors; isWriteAllowed is true unless a subclass overrides it.
 */
package com.daldador.base.schema.path;

public abstract class WriteAccessor extends OAccessor
{
  protected WriteAccessor()
  {
    super();
  }

  public abstract void executeWrite(Object value,
                                    Object in);

  public boolean isWriteAllowed()
  {
    return true;
  }
}
