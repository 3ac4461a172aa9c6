package com.valbenia.cce.rdb.rqe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Special predicate, using a column, a list of values and a rendering function (see {@link ParameterClauseWriter}).
 * 
 */

final class ListPredicate extends Predicate {
   private final ParameterClauseWriter renderer;

   private final ColumnRef operand;
   private final List values;

   /**
    * <i>Internal use only</i> - Constructor.
    * 
    * @param renderer
    *          Rendering information.
    * 
    * @param values
    *          Constants.
    */

   protected ListPredicate(ParameterClauseWriter renderer, ColumnRef operand, List values) {
      this.values = new ArrayList();
      this.renderer = renderer;
      this.operand = operand;
      this.values.addAll(values);
   }

   @Override
   protected void collectColumns(Set columns) {
      columns.add(operand.getTable());
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      out.append(renderer.writeClause(this, out));
   }

   /**
    * <i>Internal use only</i> - Returns left operand's reference.
    * 
    */
   protected ColumnRef getOperand() {
      return operand;
   }

   /**
    * <i>Internal use only</i> - Return right operand's values.
    * 
    */
   protected List getValues() {
      return Collections.unmodifiableList(values);
   }

   @Override
   protected boolean isTrivial() {
      return false;
   }
}
