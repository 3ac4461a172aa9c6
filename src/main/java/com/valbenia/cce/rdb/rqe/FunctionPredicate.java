package com.valbenia.cce.rdb.rqe;

import java.util.Set;

/**
 * Special predicate, applying a function or operator to a subquery, optionally preceded by a column.
 * 
 */

final class FunctionPredicate extends Predicate {
   private final ColumnRef column;
   private final String functionName;

   private final Query arguments;

   /**
    * <i>Internal use only</i> - Constructor.
    * 
    * @param column
    *          Table column or <code>null</code>. The column is written before the function.
    * 
    * @param functionName
    *          Function name or operator.
    * 
    * @param arguments
    *          Subquery written between parentheses.
    */

   protected FunctionPredicate(ColumnRef column, String functionName, Query arguments) {
      this.column = column;
      this.functionName = functionName;
      this.arguments = arguments;
   }

   @Override
   protected void collectColumns(Set columns) {
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      if (null != column) {
         out.append(out.renderColumn(column));
      }

      out.append(functionName);
      out.append("(");
      out.writeSubquery(arguments);
      out.append(")");
   }

   @Override
   protected boolean isTrivial() {
      return false;
   }
}
