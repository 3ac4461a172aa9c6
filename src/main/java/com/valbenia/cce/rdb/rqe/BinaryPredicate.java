/*
 * Renders a condition that joins two column references with an operator. The output is the left
 * column, then the operator, then the right column, each written through the builder's column
 * rendering with no spacing added. getColumns and collectColumns both report the tables of the two
 * operands.
 */
package com.valbenia.cce.rdb.rqe;

import java.util.HashSet;
import java.util.Set;

/**
 * Special predicate, standard two-operands operator.
 * 
 */

final class BinaryPredicate extends Predicate {
   private final String operator;
   private final ColumnRef left, right;

   /**
    * <i>Internal use only</i> - Constructor.
    * 
    * @param operator
    *          Operator.
    * 
    * @param left
    *          Operator's left operand.
    * 
    * @param right
    *          Operator's right operand.
    */

   protected BinaryPredicate(String operator, ColumnRef left, ColumnRef right) {
      this.operator = operator;
      this.left = left;
      this.right = right;
   }

   protected Set getColumns() {
      final Set columns;
      columns = new HashSet(2);
      // If both operands use the same table, the set holds it only once.
      columns.add(left.getTable());
      columns.add(right.getTable());

      return columns;
   }

   @Override
   protected void collectColumns(Set columns) {
      columns.add(left.getTable());
      columns.add(right.getTable());
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      out.append(out.renderColumn(left));
      out.append(operator);
      out.append(out.renderColumn(right));
   }

   @Override
   protected boolean isTrivial() {
      // Never trivial, so any composite that holds it renders.
      return false;
   }
}
