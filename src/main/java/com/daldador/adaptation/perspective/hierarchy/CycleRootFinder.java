/*
 * Finds the records of a recursive hierarchy level whose parent links form cycles, and picks one
 * root record for each cycle. getCycleRootIccRecordKeys runs the link's request over the level
 * and, for each record, has collectCycleMembers walk up the parent links, gathering every key it
 * visits and reporting whether every path came back to the start. A record that is its own parent
 * is added at once. For a longer cycle, the earliest-created member becomes its root and is mapped
 * to the keys its walk reached. A last pass drops any root found in another root's reached set,
 * and the rest go into a sorted key set made by the table implementation.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class CycleRootFinder {
   private final HriDimensionLevel level;
   private final HrsDimensionLink link;

   public CycleRootFinder(HriDimensionLevel recursiveLevel) {
      this.level = recursiveLevel;
      this.link = this.level.getLink();
   }

   public Set getCycleRootIccRecordKeys() {
      Set result = AdaptationTableBridge.getTableImpl(this.level.getTable()).initiateTreeSetForIccRecordKeys();
      Request request = this.link.getRequest(this.level, null);
      request.setFetchSize(10);
      RequestResult requestResult = request.execute();
      // Maps each chosen root key to the set of keys reached from it; when two start records on
      // the same cycle choose the same root, the later put replaces the earlier set.
      Map loopRootToReachableList = new HashMap();

      try {
         Adaptation start;
         while((start = requestResult.nextAdaptation()) != null) {
            // A new set for each start record keeps the walks independent, so a key visited from
            // one start does not block a walk from another.
            Set reachable = new HashSet();
            Object startKey = AdaptationBridge.getIccRecordKey(start);
            // The walk is true only when every parent path returns to the start record; records
            // that reach a root, a null parent or another cycle are skipped here.
            if (!this.collectCycleMembers(start, reachable, startKey, true) && HrsDimensionLink.controlFlag == 0) {
               continue;
            }

            // A set holding only the start key means the record is listed as its own parent, so it
            // is its own root and never enters the map.
            if (reachable.size() == 1) {
               result.add(startKey);
               if (HrsDimensionLink.controlFlag == 0) {
                  continue;
               }
            }

            // The earliest created record of the cycle is taken as its root.
            Date minDate = null;
            Object minKey = null;
            for (Object aKey : reachable) {
               Adaptation refA = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(aKey, false, start.getContainerTable());
               Date dateA = refA.getTimeOfCreation();
               // Only a strictly later date is skipped, so a member with an equal creation time
               // replaces the current minimum; with equal times the winner depends on the
               // HashSet's iteration order.
               if (minDate != null && dateA.after(minDate) && HrsDimensionLink.controlFlag == 0) {
                  continue;
               }

               minDate = dateA;
               minKey = aKey;
               if (HrsDimensionLink.controlFlag != 0) {
                  break;
               }
            }

            loopRootToReachableList.put(minKey, reachable);
            if (HrsDimensionLink.controlFlag != 0) {
               break;
            }
         }
      } finally {
         // Closing in finally releases the request result even when a lookup or a walk throws.
         requestResult.close();
      }

      // A cycle root that is reachable from another cycle is not kept as a root.
      for (Object aLoopPoint : loopRootToReachableList.keySet()) {
         boolean noOtherPoint = true;
         // Example: if root P's key is in root Q's reached set, P is dropped; if P and Q each
         // appear in the other's set, neither is kept.
         for (Map.Entry otherLoopRootToReachables : (Set<Map.Entry>) loopRootToReachableList.entrySet()) {
            Object otherLoopRoot = otherLoopRootToReachables.getKey();
            Set otherLoopReachables = (Set)otherLoopRootToReachables.getValue();
            // The identity test works because keySet and entrySet of the same map yield the same
            // key objects, so a root skips only its own entry.
            if (otherLoopRoot == aLoopPoint && HrsDimensionLink.controlFlag == 0) {
               continue;
            }

            if (otherLoopReachables.contains(aLoopPoint)) {
               noOtherPoint = false;
               if (HrsDimensionLink.controlFlag == 0) {
                  break;
               }
            }

            if (HrsDimensionLink.controlFlag != 0) {
               break;
            }
         }

         if (noOtherPoint) {
            result.add(aLoopPoint);
         }

         if (HrsDimensionLink.controlFlag != 0) {
            return result;
         }
      }

      return result;
   }

   /**
    * Depth-first walk up the parent links, adding each visited key to reachableKeys. It returns
    * false for a null record, for a key already visited other than loopPoint, for a record with no
    * parents, or as soon as any parent's walk fails. The recursion depth grows with the length of
    * the parent chain.
    */
   private boolean collectCycleMembers(Adaptation record, Set reachableKeys, Object loopPoint, boolean notOnRootRecursiveStatus) {
      if (record == null) {
         return false;
      } else {
         Object currentKey = AdaptationBridge.getIccRecordKey(record);
         // The first call passes true, so the start record does not match itself at once; on
         // deeper calls, reaching loopPoint closes the cycle.
         if (!notOnRootRecursiveStatus && Objects.deepEquals(currentKey, loopPoint)) {
            return true;
         } else if (reachableKeys.contains(currentKey)) {
            return false;
         } else {
            // The key is added before recursing, so a cycle that does not pass through the start
            // ends at the revisit check and does not loop forever.
            reachableKeys.add(currentKey);
            List parents = this.link.getParentInternalValues(record, this.level, false);
            Iterator it = parents.iterator();
            boolean parentEncountered = false;

            while(it.hasNext()) {
               Adaptation parent = (Adaptation)it.next();
               if (!this.collectCycleMembers(parent, reachableKeys, loopPoint, false)) {
                  // One failing parent fails the whole walk; keys already added stay in the set.
                  return false;
               }

               parentEncountered = true;
               if (HrsDimensionLink.controlFlag != 0) {
                  break;
               }
            }

            return parentEncountered;
         }
      }
   }
}
