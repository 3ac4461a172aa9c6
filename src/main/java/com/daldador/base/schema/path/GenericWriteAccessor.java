/*
 * Writes a value into a fixed slot of a GenericComplexObject after checking the value against the
 * Type of that slot.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.instance.GenericComplexObject;

public final class GenericWriteAccessor extends WriteAccessor {
   private final int index;
   private final Type type;

   public GenericWriteAccessor(int i, Type t) {
      this.index = i;
      this.type = t;
   }

   public final void executeWrite(Object nodeValue, Object instanceToModify) {
      // The type check runs before the write, so a rejected value leaves the target unchanged and
      // raises BasicAccessException, naming both the value's class and the type.
      if (this.type.isCompatibleInstance(nodeValue, true)) {
         ((GenericComplexObject)instanceToModify).setValueAt(this.index, nodeValue);
      } else {
         throw BasicAccessException.writeIllegalArgumentForType(nodeValue, this.type);
      }
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.index).finish();
   }
}
