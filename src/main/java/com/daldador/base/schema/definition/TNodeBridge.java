/*
 * Reads a node's association function without failing on a null node, returning null in that case.
 */
package com.daldador.base.schema.definition;

import com.valbenia.cce.association.SncCfAssociationFunction;

public final class TNodeBridge
{
  public static SncCfAssociationFunction getAssociation(TNode node)
  {
    if (node == null) {
      return null;
    }
    return node.getAssociationFunction();
  }
}
