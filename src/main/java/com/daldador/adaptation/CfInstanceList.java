/*
 * Holds instances in insertion order behind the object's own monitor. Cursors are built from a
 * fresh array copy, so later adds or removes do not change a cursor already handed out.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CfInstanceList {
   private final List instances = new ArrayList();

   public synchronized boolean isEmpty() {
      return this.instances.isEmpty();
   }

   public synchronized int getSize() {
      return this.instances.size();
   }

   public synchronized boolean addInstance(CfInstance instance) {
      return this.instances.add(instance);
   }

   /**
    * List.remove(Object) drops only the first equal entry and returns false when none matches.
    */
   public synchronized boolean removeInstance(CfInstance instance) {
      return this.instances.remove(instance);
   }

   public synchronized CfInstanceCursor getCursor() {
      return new CfInstanceCursor(this.getInstancesArray());
   }

   private synchronized CfInstance[] getInstancesArray() {
      CfInstance[] array = new CfInstance[this.instances.size()];
      this.instances.toArray(array);
      return array;
   }

   @Override
   public String toString() {
      // With refreshDisabled set, the loop stops after the first instance, so only one id is
      // appended.
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      OToString string = new OToString(this);
      Iterator iterator = this.instances.iterator();

      CfInstance instance;
      do {
         if (!iterator.hasNext()) {
            return string.finishWithHashCode();
         }

         instance = (CfInstance)iterator.next();
         string.appendItem(instance.toStringId());
      } while(!refreshDisabled);

      return string.finishWithHashCode();
   }
}
