/*
 * Reads one slot of a GenericComplexObject, chosen by the index fixed at construction.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.GenericComplexObject;

public final class GenericReadAccessor extends ReadAccessor {
   private final int index;

   public GenericReadAccessor(int i) {
      this.index = i;
   }

   public Object executeRead(Object target) {
      // The target must be a GenericComplexObject: another type throws ClassCastException, and a
      // null target throws NullPointerException.
      return ((GenericComplexObject)target).getValueAt(this.index);
   }

   public Object executeTolerantRead(Object target) {
      // The tolerant variant maps a null target to null instead of failing.
      return target == null ? null : ((GenericComplexObject)target).getValueAt(this.index);
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.index).finish();
   }
}
