/*
 * Keeps an append-only, array-backed list of AdaptationIndexKey entries for one CfTableCache and
 * turns them into occurrences on demand. getOccurrence resolves a key to its record using the
 * owner's create-if-missing setting. It remembers the TableBloc of the last record, so consecutive
 * keys from the same table are read through it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

final class CfOccurrenceList {
   private transient AdaptationIndexKey[] items;
   private int size;
   private final CfTableCache owner;
   private TableBloc cachedTable;
   /**
    * Three message parts: the out-of-range message uses entries 2 and 1, and the assertion uses
    * entry 0.
    */
   private static final String[] messages = new String[]{xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

   protected CfOccurrenceList(CfTableCache owner) {
      super();
      this.size = 0;
      // Starts with room for ten keys before the first growth.
      this.items = new AdaptationIndexKey[10];
      this.owner = owner;
   }

   private final void ensureCapacity(int minCapacity) {
      int oldCapacity = this.items.length;
      if (minCapacity > oldCapacity) {
         // Grows by half plus one, for example 10 to 16 to 25; if that still falls short of
         // minCapacity, minCapacity is used.
         int newCapacity = oldCapacity * 3 / 2 + 1;
         if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
         }

         AdaptationIndexKey[] newItems = new AdaptationIndexKey[newCapacity];
         System.arraycopy(this.items, 0, newItems, 0, oldCapacity);
         this.items = newItems;
      }

   }

   protected final CfOccurrence getOccurrence(int index) throws ArrayIndexOutOfBoundsException {
      // An index past the array's capacity fails here with the array's own exception; a null slot
      // within capacity is handled next.
      AdaptationIndexKey key = this.items[index];

      try {
         if (key == null) {
            // A null slot with index above size is reported as out of range; a null slot at or
            // below size raises AssertionError.
            if (index > this.size) {
               throw new ArrayIndexOutOfBoundsException(messages[2] + index + messages[1] + this.size + "");
            }

            throw new AssertionError(messages[0]);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      ContentOccurrence occurrence;
      // The cached TableBloc is reused only when it wraps the very table the key belongs to, which
      // skips key.getRecord.
      if (this.cachedTable != null && this.cachedTable.getTable() == key.getHolder()) {
         occurrence = this.cachedTable.getRecord(key.getIndex());
         // With refreshDisabled set, the record is fetched through the key anyway and the cache is
         // replaced.
         if (ValueContextInternal.refreshDisabled) {
            occurrence = key.getRecord(this.owner.isCreateNewIfMissing());
            this.cachedTable = occurrence.getContext();
         }

         return key.createOccurrence(occurrence, this.owner);
      } else {
         occurrence = key.getRecord(this.owner.isCreateNewIfMissing());
         this.cachedTable = occurrence.getContext();
         return key.createOccurrence(occurrence, this.owner);
      }
   }

   protected void add(AdaptationIndexKey key) {
      int index = this.size;
      this.ensureCapacity(index + 1);
      this.items[index] = key;
      ++this.size;
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendItem(this.getSize()).finish();
   }

   protected final int getSize() {
      return this.size;
   }

   protected final boolean isEmpty() {
      try {
         return this.size == 0;
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }
   }

   /**
    * After an empty list is trimmed its capacity is 0, and the next add grows it to 0*3/2+1 = 1.
    */
   protected void trimToSize() {
      int capacity = this.items.length;
      if (this.size < capacity) {
         AdaptationIndexKey[] oldItems = this.items;
         this.items = new AdaptationIndexKey[this.size];
         System.arraycopy(oldItems, 0, this.items, 0, this.size);
      }

   }

   private static char[] toXorChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 43);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char key;
         switch(i % 5) {
         case 0:
            key = 79;
            break;
         case 1:
            key = 15;
            break;
         case 2:
            key = 11;
            break;
         case 3:
            key = 66;
            break;
         default:
            key = 43;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
