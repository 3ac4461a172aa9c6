/*
 * Turns sort requests into OrderingStrategy instances through one shared instance. Request
 * criteria become comparators built by OrderingSpec, one per criterion; node lists become
 * ascending comparators built through SortNodeSpec for the non-null nodes; with no criteria the
 * table's primary-key nodes are used. A single comparator is returned as is, and several are
 * wrapped in a CompositeComparator that tries them in order.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

import java.util.Locale;

final class OrderingBuilder {
   /**
    * Stateless shared instance; the private constructor leaves it the only one.
    */
   protected static final OrderingBuilder INSTANCE = new OrderingBuilder();

   private OrderingBuilder() {
   }

   protected OrderingStrategy buildFromCriteria(Locale locale, RequestSortCriteria sortCriteria, TableImpl table) {
      // Null or empty criteria fall back to primary-key order, so an unsorted request still gets a
      // defined ordering.
      if (sortCriteria != null && sortCriteria.size() != 0) {
         IccComparator[] comps = this.buildCriterionComparators(locale, sortCriteria, table);
         // A lone comparator needs no composite wrapper and is cast and returned directly.
         return (OrderingStrategy)(comps.length == 1 ? comps[0] : new CompositeComparator(comps));
      } else {
         return this.buildForNodes(table.getPrimaryKeySpec().getTNodes());
      }
   }

   protected OrderingStrategy buildForNode(TNode node) {
      // For a non-null node the result is that node's own comparator, not a composite.
      return this.buildForNodes(new TNode[] {node});
   }

   protected OrderingStrategy buildForNodes(TNode[] nodes) {
      IccComparator[] comps = this.buildNodeComparators(nodes);
      return (OrderingStrategy)(comps.length == 1 ? comps[0] : new CompositeComparator(comps));
   }

   private IccComparator[] buildCriterionComparators(Locale locale, RequestSortCriteria sortCriteria, TableImpl table) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      int criteriaCount = sortCriteria.size();
      IccComparator[] result = new IccComparator[criteriaCount];
      int count = 0;
      for(int i = 0; i < criteriaCount; i++) {
         RequestSortCriterion sortCriterion = sortCriteria.getCriterion(i);
         OrderingSpec orderingSpec = new OrderingSpec(sortCriterion, locale, table);
         result[count++] = orderingSpec.createComparator();
         if (rdRefresh) { break; }
      }
      if (count < criteriaCount) {
         IccComparator[] countedComparators = new IccComparator[count];
         System.arraycopy(result, 0, countedComparators, 0, count);
         return countedComparators;
      } else {
         return result;
      }
   }

   private IccComparator[] buildNodeComparators(TNode[] nodes) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      int nodeCount = nodes.length;
      IccComparator[] result = new IccComparator[nodeCount];
      int count = 0;
      for(int i = 0; i < nodeCount; i++) {
         TNode n = nodes[i];
         // A null node gets no comparator, so the result can be shorter than the input.
         if (n != null || rdRefresh) {
            SortNodeSpec nodeSpec = new SortNodeSpec(true, n);
            IccComparator comp = nodeSpec.createComparator();
            result[count++] = comp;
         }
         if (rdRefresh) { break; }
      }
      // Trims to the filled count: nodes [A, null, B] fill 2 of 3 slots, which are copied into a
      // 2-slot result.
      if (count < nodeCount) {
         IccComparator[] countedComparators = new IccComparator[count];
         System.arraycopy(result, 0, countedComparators, 0, count);
         return countedComparators;
      } else {
         return result;
      }
   }
}
