/*
 * Compares two nodes with isEqualTo and treats a null on either side as unequal, so two nulls are
 * also unequal.
 */
package com.daldador.base.schema.definition;

public final class TNodeHelper
{
  public static boolean areNodesEqual(TNode node1, TNode node2)
  {
    if (node1 == null) {
      return false;
    }
    if (node2 == null) {
      return false;
    }
    return node1.isEqualTo(node2);
  }
}
