/*
 * Immutable pair of a schema node and a sort direction, given to ComparatorFactory to create the
 * matching comparator.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

final class SortNodeSpec {
   private final TNode node;
   private final boolean ascending;

   /**
    * Shared ascending spec with a null node.
    */
   protected static final SortNodeSpec defaultSpec = new SortNodeSpec(true, null);

   protected SortNodeSpec(boolean isAscending, TNode n) {
      this.node = n;
      this.ascending = isAscending;
   }

   protected final TNode getNode() {
      return this.node;
   }

   protected final boolean isAscending() {
      return this.ascending;
   }

   protected IccComparator createComparator() {
      return ComparatorFactory.create(this);
   }
}
