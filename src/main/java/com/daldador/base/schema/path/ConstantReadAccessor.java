/*
 * Returns the value given at construction for every read, ignoring the target even when it is
 * null; the tolerant read behaves the same way.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

public final class ConstantReadAccessor extends ReadAccessor {
   private final Object value;

   public ConstantReadAccessor(Object constantValue) {
      this.value = constantValue;
   }

   public Object executeRead(Object target) {
      return this.value;
   }

   public Object executeTolerantRead(Object target) {
      return this.value;
   }

   public final String toString() {
      return new OToString(this).appendItem(this.value).finish();
   }
}
