/*
 * Keeps an ordered reference index over a table's occurrences, keyed by the values of the index
 * definition's nodes. The key is the bare value when there is a single node, and an Object[] in
 * node order when there are several. addOccurrence and removeOccurrence derive the key from an
 * occurrence's current values. updateForChanges rebuilds the old and new keys from a change set
 * and moves the occurrence's cache from one key to the other. registerWith hands the index to a
 * table cache, and dump and toString render it for diagnostics.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.AdapterFactory;
import com.valbenia.cce.indexing.BoundedReferenceIndex;
import com.valbenia.cce.indexing.NodeFormatter;
import com.valbenia.cce.indexing.ReferenceCursor;
import com.valbenia.cce.indexing.ReferenceIterator;

import java.util.Iterator;

public final class TableIndex {
   private final IndexDefinition indexDefinition;
   /**
    * Captured once from the definition. Their count decides whether keys are scalars or arrays.
    */
   private final TNode[] nodes;
   private final BoundedReferenceIndex index;
   /**
    * Labels used by dump: index 3 follows each key, 1 marks a null reference, 2 marks a truncated
    * reference list, and 0 marks that the key limit was reached.
    */
   private static final String[] labels = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

   /**
    * The ordering strategy from the definition fixes the order in which cursors visit keys.
    */
   protected TableIndex(IndexDefinition indexDefinition) {
      this.indexDefinition = indexDefinition;
      this.nodes = indexDefinition.getNodes();
      OrderingStrategy strategy = indexDefinition.computeComparator();
      this.index = new BoundedReferenceIndex(strategy);
   }

   public IndexDefinition getIndexDefinition() {
      return this.indexDefinition;
   }

   protected final BoundedReferenceIndex getIndex() {
      return this.index;
   }

   protected final void registerWith(CfTableCache cache) {
      cache.loadIndex(this.index, this.indexDefinition);
   }

   /**
    * With one node the value is returned unwrapped. With nodes a and b holding 3 and "x", the key
    * is the array {3, "x"}. This shape must match the keys built in updateForChanges so that
    * removals find the stored entry.
    */
   protected final Object getIndexValue(CfOccurrence occurrence) {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      int length = this.nodes.length;
      if (length == 1)
         return occurrence.getValueForTerminalNode(true, this.nodes[0]);

      Object[] values = new Object[length];

      int i = 0;
      while (i < length) {
         values[i] = occurrence.getValueForTerminalNode(true, this.nodes[i]);
         ++i;

         if (refreshDisabled)
            break;
      }

      return values;
   }

   /**
    * Each indexed node starts with the occurrence's current value as both its old and new value.
    * The whole change set is then scanned, and a unit targeting that node replaces the old value
    * with the unit's target value and the new value with its source value; the last matching unit
    * wins. If no unit touches any indexed node, the index is left unchanged.
    */
   protected void updateForChanges(CfnChangeSet changeSet, ContentOccurrence occurrence) {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      TNode[] indexNodes = this.getIndexDefinition().getNodes();
      int length = indexNodes.length;
      Object[] newValues = new Object[length];
      Object[] oldValues = new Object[length];
      boolean changed = false;
      int i = 0;

      while (i < length) {
         TNode node = indexNodes[i];
         Object oldValue = occurrence.getValueOrDefault(true, node);
         Object newValue = oldValue;
         // A fresh iterator is used for each node because the whole change set is scanned again
         // every time.
         Iterator changes = changeSet.getChangesIterator();

         while (changes.hasNext()) {
            CfnChangeUnit unit = (CfnChangeUnit) changes.next();
            if (unit.getTargetNode().equals(node)) {
               oldValue = unit.getTargetValueOrDefault(true);
               newValue = unit.getSourceValue(true);
               changed = true;
            }

            if (refreshDisabled) {
               break;
            }
         }

         newValues[i] = newValue;
         oldValues[i] = oldValue;
         ++i;
         if (refreshDisabled) {
            break;
         }
      }

      // Skips the remove-and-add entirely when no indexed value changed.
      if (!changed)
         return;

      // A single-node index uses scalar keys, the same shape getIndexValue produces.
      if (length == 1) {
         this.replaceReference(occurrence.getOrCreateCache(), oldValues[0], newValues[0]);
         if (!refreshDisabled)
            return;
      }

      this.replaceReference(occurrence.getOrCreateCache(), oldValues, newValues);
   }

   /**
    * Removes before adding. When the old and new keys are equal, the same reference is simply
    * re-added.
    */
   private final void replaceReference(OccurrenceCache cache, Object removedKey, Object addedKey) {
      this.index.removeReference(removedKey, cache);
      this.index.addReference(addedKey, cache);
   }

   /**
    * The key comes from the occurrence's current values, so it matches the stored entry only while
    * those are still the values the occurrence was indexed with.
    */
   protected final void removeOccurrence(CfOccurrence occurrence) {
      Object value = this.getIndexValue(occurrence);
      OccurrenceCache cache = occurrence.getOccurrenceContext();
      this.index.removeReference(value, cache);
   }

   protected final void addOccurrence(CfOccurrence occurrence) {
      Object value = this.getIndexValue(occurrence);
      OccurrenceCache cache = occurrence.getOccurrenceContext();
      this.index.addReference(value, cache);
   }

   /**
    * A cursor starts at the first key, so a null current key is taken to mean the index holds no
    * keys.
    */
   public boolean isEmpty() {
      return (new ReferenceCursor(this.getIndex(), (CfTableCache) null, false)).getCurrentKey() == null;
   }

   @Override
   public String toString() {
      OToString builder = new OToString(this);
      builder.appendBasic(this.getIndexDefinition().toString());
      return builder.finishWithHashCode();
   }

   /**
    * Writes one line per key: the formatted key, a label, then the content of each referenced
    * cache. A reference list is cut off after its 21st entry, because the post-increment test
    * first passes at count 20. Output stops with labels[0] after the 12th key.
    */
   public String dump() {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      OToString builder = new OToString(this);
      builder.appendBasic("\n");
      int keyCount = 0;
      ReferenceCursor cursor = new ReferenceCursor(this.getIndex(), (CfTableCache) null, false);

      while (!cursor.isBeyondLastKey()) {
         String line = NodeFormatter.displayKey(cursor.getCurrentKey());
         line = line + labels[3];
         // References are taken before the cursor moves, because moving it changes the current
         // key.
         ReferenceIterator references = cursor.peekReferences();
         cursor.moveToNextKey();
         int referenceCount = 0;

         while (references.hasNext()) {
            OccurrenceCache cache = references.next();
            if (cache == null) {
               line = line + labels[1];
               if (refreshDisabled)
                  line = line + AdapterFactory.toString(cache.getContent());
            } else {
               line = line + AdapterFactory.toString(cache.getContent());
            }

            line = line + (references.hasNext() ? "" : "");
            if (referenceCount++ > 19) {
               line = line + labels[2];
               if (!refreshDisabled) {
                  break;
               }
            }

            if (refreshDisabled) {
               break;
            }
         }

         builder.appendBasic(line + "");
         builder.appendBasic("\n");
         if (keyCount++ > 10) {
            builder.appendBasic(labels[0]);
            if (!refreshDisabled)
               return builder.finish();
         }

         if (refreshDisabled)
            return builder.finish();
      }

      return builder.finish();
   }

    private static char[] decodeChars(String keyword) {
      char[] charArray = keyword.toCharArray();
      if (charArray.length < 2)
         charArray[0] ^= '<';
      return charArray;
   }

    /**
     * XORs each character in place with a key chosen by its position modulo 5 and returns the
     * interned string.
     */
    private static String decodeString(char[] cArray2) {
      int length = cArray2.length;
      char[] cArray2_ = cArray2;
      int i = 0;
      while (length > i) {
         cArray2_ = cArray2_;
         i =i;
         char currentChar = cArray2_[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 65;
               break;
            case 2:
               key = 124;
               break;
            case 3:
               key = 27;
               break;
            default:
               key = 60;
               break;
         }
         cArray2_[i] = (char) (currentChar ^ key);
         i++;
      }
      return (new String(cArray2_)).intern();
   }
}
