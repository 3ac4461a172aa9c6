/*
 * Abstract indexed read side of the accessors; subclasses fetch a list and hand it to the shared
 * direct-parent helpers.
 */
package com.daldador.base.schema.path;

import java.util.List;

public abstract class ReadWithIndexAccessor extends OAccessor
{
  protected ReadWithIndexAccessor()
  {
    super();
  }

  public abstract Object executeReadWithIndex(Object in,
                                              int index);

  public abstract Object executeTolerantReadWithIndex(Object in,
                                                      int index);

  public final Object executeReadOnDirectParent(Object directParent,
                                                int index)
  {
    // The parent must be a List; an index out of range throws IndexOutOfBoundsException.
    return ((List) directParent).get(index);
  }

  /**
   * Returns null when the parent is null or the index is beyond its size.
   */
  public final Object executeTolerantReadOnDirectParent(Object directParent,
                                                        int index)
  {
    if (directParent == null)
    {
      return null;
    }
    // For a list of size 3, an index of 3 or more gives null, while index 2 returns the element.
    if (((List) directParent).size() <= index)
    {
      return null;
    }
    return ((List) directParent).get(index);
  }
}
