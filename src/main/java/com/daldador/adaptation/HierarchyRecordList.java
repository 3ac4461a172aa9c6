/*
 * Reads the entries of a multi-value reference index and turns them into sorted record lists for
 * one hierarchy level. getOccurrencesForKey resolves the references stored under a single key. For
 * relational tables each reference is treated as a record key and looked up through the resolved
 * table; otherwise each one is an occurrence cache whose content is looked up in the table cache.
 * collectEntries walks every key with a range cursor and returns either the keys or the
 * occurrences they resolve to. The table and the locale-specific comparator are fixed at
 * construction and shared by all lookups.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.valbenia.cce.indexing.MultiValueIndex;
import com.valbenia.cce.indexing.RangeIndexCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class HierarchyRecordList {
   private final MultiValueIndex referenceIndex;
   private final AdaptationTable table;
   /**
    * May be null. Lists are then returned in index order without sorting.
    */
   private final Comparator comparator;

   /**
    * The locale affects only the comparator, which is obtained from the level once.
    */
   public HierarchyRecordList(MultiValueIndex referenceIndex, HriDimensionLevel level, Locale locale) {
      this.referenceIndex = referenceIndex;
      this.table = level.getTable();
      this.comparator = level.getComparator(locale);
   }

   /**
    * Returns the shared immutable empty list when the key has no references. Otherwise each
    * reference is resolved, references that resolve to nothing are dropped, and the result is
    * sorted when a comparator exists.
    */
   public List getOccurrencesForKey(Object key) {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      boolean relationalTable = AdaptationTableBridge.isRelationalTable(this.table);
      List references = this.referenceIndex.getReferencesCopy(key);
      if (references != null && references.size() != 0) {
         // Sized to the reference count. The list can end up shorter because unresolved references
         // are skipped.
         ArrayList occurrences = new ArrayList(references.size());
         Iterator iterator = references.iterator();

         while (iterator.hasNext()) {
            CfOccurrence occurrence;
            resolve: {
               // Relational tables store record keys in the index, and these are resolved through
               // the resolved table.
               if (relationalTable) {
                  Object recordKey = iterator.next();
                  if (recordKey == null) {
                     occurrence = null;
                     if (refreshDisabled) {
                        occurrence = this.table.resolveTable().lookupRecordByIccRecordKey(recordKey, false);
                     }
                  } else {
                     occurrence = this.table.resolveTable().lookupRecordByIccRecordKey(recordKey, false);
                  }

                  // In normal operation, leaving the labelled block here keeps relational tables
                  // away from the occurrence-cache lookup below.
                  if (!refreshDisabled)
                     break resolve;
               }

               // Non-relational tables store occurrence caches, and the content of each cache is
               // the key looked up in the table cache.
               OccurrenceCache cache = (OccurrenceCache) iterator.next();
               if (cache == null) {
                  occurrence = null;
                  if (refreshDisabled) {
                     occurrence = this.table.getCfTableCache().lookupRecordByIccRecordKey(cache.getContent(), false);
                  }
               } else {
                  occurrence = this.table.getCfTableCache().lookupRecordByIccRecordKey(cache.getContent(), false);
               }
            }

            // Missing records are skipped rather than stored as null entries.
            if (occurrence != null) {
               occurrences.add(occurrence);
            }

            if (refreshDisabled)
               break;
         }

         if (this.comparator != null) {
            Collections.sort(occurrences, this.comparator);
         }

         return occurrences;
      } else {
         // Immutable, so callers must not add to the returned list.
         return Collections.EMPTY_LIST;
      }
   }

   public List getKeys(boolean includeMissing) {
      return this.collectEntries(includeMissing, true);
   }

   public List getOccurrences(boolean includeMissing) {
      return this.collectEntries(includeMissing, false);
   }

   /**
    * Without a table, the raw index keys are returned in cursor order, and includeMissing and
    * keysOnly are ignored. With a table, null keys are skipped and every other key is looked up. A
    * key with no occurrence is kept only if includeMissing is set, and in occurrence mode it then
    * contributes a null element. Only occurrence lists are sorted; key lists keep index order.
    */
   private List collectEntries(boolean includeMissing, boolean keysOnly) {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      CfTableCache cache = this.getCache();
      RangeIndexCursor cursor = new RangeIndexCursor(this.referenceIndex, cache, false);
      Object entries;
      if (this.table == null) {
         entries = new ArrayList();

         while (!cursor.isBeyondLastKey()) {
            Object currentKey = cursor.getCurrentKey();
            // The key is read before the cursor advances, so every key is visited exactly once.
            cursor.moveToNextKey();
            ((List) entries).add(currentKey);
            if (refreshDisabled)
               break;
         }

         return (List) entries;
      } else {
         entries = new ArrayList();

         while (!cursor.isBeyondLastKey()) {
            Object currentKey = cursor.getCurrentKey();
            cursor.moveToNextKey();
            if (currentKey != null || refreshDisabled) {
               CfOccurrence occurrence = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(currentKey, false, this.table);
               if (occurrence != null || includeMissing || refreshDisabled) {
                  if (keysOnly) {
                     ((List) entries).add(currentKey);
                     if (refreshDisabled) {
                        ((List) entries).add(occurrence);
                     }
                  } else {
                     ((List) entries).add(occurrence);
                  }

                  if (refreshDisabled) {
                     break;
                  }
               }
            }
         }

         if (this.comparator != null && !keysOnly) {
            Collections.sort((List) entries, this.comparator);
         }

         return (List) entries;
      }
   }

   /**
    * Returns no cache when there is no table or the table is relational, so the cursor runs
    * against the index alone.
    */
   private CfTableCache getCache() {
      return this.table == null
            ? null
            : (AdaptationTableBridge.isRelationalTable(this.table)
                  ? null
                  : this.table.getCfTableCache());
   }

}
