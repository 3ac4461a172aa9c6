/*
 * Accepts every node without reading it, so null is accepted as well.
 */
package com.daldador.base.schema.definition;

public final class TNodeFilter_AlwaysInclude
  implements TNodeFilter
{
  public boolean accept(TNode node)
  {
    return true;
  }
}
