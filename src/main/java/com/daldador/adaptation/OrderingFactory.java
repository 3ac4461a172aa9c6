/*
 * Public entry point delegating node-list ordering to the package's shared OrderingBuilder.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

public final class OrderingFactory {
   public static OrderingStrategy buildNodeComparator(TNode[] nodes) {
      return OrderingBuilder.INSTANCE.buildForNodes(nodes);
   }
}
