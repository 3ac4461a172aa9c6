package com.valbenia.cce.rdb.rqe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Special predicate, comparing an expression to a query parameter with an operator.
 * 
 */

final class OperatorPredicate extends Predicate {
   private final String operator;
   private final Expression operand;

   private final List values;

   /**
    * <i>Internal use only</i> - Constructor.
    * 
    * @param operator
    *                Operator.
    * @param operand
    *                Operand.
    * @param values
    *                Constants.
    */
   protected OperatorPredicate(String operator, Expression operand, List values) {
      this.values = new ArrayList();

      this.operator = operator;
      this.operand = operand;
      this.values.addAll(values);
   }

   @Override
   protected void collectColumns(Set columns) {
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      out.append(operand.toSql(out));
      out.append(operator);
      out.append("?");
      out.addParameters(values);
   }

   @Override
   protected boolean isTrivial() {
      return false;
   }
}
