/*
 * Accepts terminal-value nodes unless they are table nodes; a table node is rejected before its
 * terminal flag is read.
 */
package com.daldador.base.schema.definition;

public final class TNodeFilter_Terminal_AND_NotTableNode
  implements TNodeFilter
{
  public boolean accept(TNode node)
  {
    if (node.isTableNode()) {
      return false;
    }
    return node.isTerminalValue();
  }
}
