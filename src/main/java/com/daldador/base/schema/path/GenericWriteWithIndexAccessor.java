/*
 * Sets element i of the List held in a fixed slot of a GenericComplexObject, growing the list by
 * one when i is exactly its size.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.GenericComplexObject;

import java.util.List;

public final class GenericWriteWithIndexAccessor extends WriteWithIndexAccessor {
   private final int index;

   public GenericWriteWithIndexAccessor(int i) {
      this.index = i;
   }

   public final void executeWriteWithIndex(Object nodeValue, Object instanceToModify, int i) {
      List list = (List)((GenericComplexObject)instanceToModify).getValueAt(this.index);
      // Allows an append. With size 3 and i = 3, a null is added first so that set(3, value)
      // succeeds; an i above the size still makes set throw IndexOutOfBoundsException.
      if (i == list.size()) {
         list.add((Object)null);
      }

      list.set(i, nodeValue);
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.index).finish();
   }
}
