/*
 * Abstract read side of the accessors, with a strict read and a tolerant read.
 */
package com.daldador.base.schema.path;

public abstract class ReadAccessor extends OAccessor
{
  protected ReadAccessor()
  {
    super();
  }

  public abstract Object executeRead(Object in);

  public abstract Object executeTolerantRead(Object in);

}
