/*
 * Abstract indexed write side of the accessors, writing a value at a list position within an
 * object.
 */
package com.daldador.base.schema.path;

public abstract class WriteWithIndexAccessor extends OAccessor
{
  protected WriteWithIndexAccessor()
  {
    super();
  }

  public abstract void executeWriteWithIndex(Object value,
                                             Object in,
                                             int index);
}
