/*
 * Keeps an in-memory map from a (tableId, homeId) pair to an int image id, and answers -1 for
 * pairs that were never registered. Each call builds a fresh TableImageKey; because that key
 * compares and hashes both ints, a lookup finds the entry that a registration stored. Registering
 * the same pair again replaces the earlier id. RecordSynchronizer reads the static controlFlag,
 * and there a value of 0 makes each branch end its step.
 */
package com.valbenia.cce.rm.ddl;

import com.daldador.base.misc.OToString;

import java.util.HashMap;
import java.util.Map;

public final class ImageIdRegistry {
   private final Map registry = new HashMap();
   // Branch selector read by the record synchronization code
   public static int controlFlag = 0;

   public ImageIdRegistry() {
   }

   public void registerImageIdForTable(int tableId, int homeId, int imageId) {
      TableImageKey key = new ImageIdRegistry.TableImageKey(tableId, homeId);
      this.registry.put(key, new Integer(imageId));
   }

   public int getDefinedImageIdForTable(int tableId, int homeId) {
      TableImageKey key = new ImageIdRegistry.TableImageKey(tableId, homeId);
      Integer imageId = (Integer)this.registry.get(key);
      // A pair that was never registered gives null from the map and turns into -1; otherwise the
      // stored Integer is unboxed.
      return imageId == null ? -1 : imageId;
   }

   private static final class TableImageKey {
      private final int tableId;
      private final int homeId;

      private TableImageKey(int tableId, int homeId) {
         this.tableId = tableId;
         this.homeId = homeId;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (obj == null) {
            return false;
         } else if (this.getClass() != obj.getClass()) {
            return false;
         } else {
            ImageIdRegistry.TableImageKey other = (ImageIdRegistry.TableImageKey)obj;
            if (this.tableId != other.tableId) {
               return false;
            } else {
               return this.homeId == other.homeId;
            }
         }
      }

      @Override
      public int hashCode() {
         int hash = 1;
         // For tableId 2 and homeId 3: 31*1+2 = 33, then 31*33+3 = 1026. Swapping the two ints
         // gives 31*34+2 = 1056, so the two fields are not interchangeable in the hash.
         hash = 31 * hash + this.tableId;
         hash = 31 * hash + this.homeId;
         return hash;
      }

      @Override
      public String toString() {
         return (new OToString(this)).appendItem(this.tableId).appendItem(this.homeId).finishWithHashCode();
      }
   }
}
