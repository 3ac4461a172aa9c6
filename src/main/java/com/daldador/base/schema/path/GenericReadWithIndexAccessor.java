/*
 * Reads the i-th element of the value held in slot index of a GenericComplexObject: it fetches
 * that slot and passes it, with i, to the inherited direct-parent read.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.GenericComplexObject;

public final class GenericReadWithIndexAccessor extends ReadWithIndexAccessor {
   private final int index;

   public GenericReadWithIndexAccessor(int i) {
      this.index = i;
   }

   public Object executeReadWithIndex(Object target, int i) {
      return this.executeReadOnDirectParent(((GenericComplexObject)target).getValueAt(this.index), i);
   }

   public Object executeTolerantReadWithIndex(Object target, int i) {
      // Only the element read is tolerant. The target is still cast and dereferenced, so a null
      // target throws here.
      return this.executeTolerantReadOnDirectParent(((GenericComplexObject)target).getValueAt(this.index), i);
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.index).finish();
   }
}
