/*
 * Builds, entirely within the constructor, an index that files each target record of one hierarchy
 * link under its parent value. It first creates an empty ternary or standard index, then picks a
 * matching parent extractor. It then reads the target level's records through
 * FilteredAdaptationIterator. Each record is filed in one of three ways: under its join source
 * value for non-recursive join-table links, through RecursiveRecordBuilder for recursive levels
 * (the builder is given this instance), or under every parent that collectParents finds. All three
 * paths end in addRecord, which turns records into keys before writing to the index, and getIndex
 * returns the filled index.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.HriBuIndex;
import com.daldador.adaptation.IccComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class HierarchyIndexBuilder {
   private final HriDimensionLevel targetLevel;
   private final HriBuIndex index;
   private final HrsDimensionLink link;
   private final HriBuParentExtractor parentExtractor;
   private final AdaptationFilter pipedFilter;
   private final boolean displayFilteredLeaves;
   private final boolean recursive;
   /**
    * Null unless the source level is recursive.
    */
   private final RecursiveRecordBuilder recursiveBuilder;

   public HierarchyIndexBuilder(HriDimensionLevel sourceLevel, HriDimensionLevel otherLevel, List<Adaptation> records, Locale locale, boolean keepUnmatched) {
      this.link = sourceLevel.getLink();
      this.recursive = sourceLevel.isRecursive();
      // True only for recursive levels. It is passed as the iterator's bypass flag, so every
      // record is returned and filtering is left to the recursive builder, which receives the
      // piped filter.
      this.displayFilteredLeaves = this.recursive && HriSpecificProperties.isRecursiveDisplayChildrenOfFilteredLeavesActivated(sourceLevel);
      this.index = this.buildIndex(sourceLevel, otherLevel, locale, keepUnmatched);
      // A recursive level links to itself, so source and target are the same level; otherwise the
      // records come from the other level.
      this.targetLevel = this.recursive ? sourceLevel : otherLevel;
      this.pipedFilter = this.targetLevel.getPipedFilter();
      boolean hasTernary = this.index.isTernary();
      // A ternary index needs the ternary-aware extractor, which is given the index's own ternary
      // description.
      this.parentExtractor = hasTernary ? new TernaryParentExtractor(sourceLevel, this.index.getTernary()) : new HriBuParentExtractor(sourceLevel);
      if (this.recursive) {
         // The recursive builder orders keys with the ternary's source tuple comparator, or with
         // one built from an index on the link node alone.
         IccComparator icc = hasTernary ? this.index.getTernary().getSourceTupleComparator() : IndexDefinition.createForSingleNode(sourceLevel.getLink().getLinkNode()).computeComparator();
         RecursiveRecordBuilder builder = this.recursive ? new RecursiveRecordBuilder(this, this.parentExtractor, this.pipedFilter, icc, this.targetLevel.getTable()) : null;
         if (HrsDimensionLink.controlFlag != 0) {
            builder = null;
         }
         this.recursiveBuilder = builder;
      } else {
         this.recursiveBuilder = null;
      }

      HrsDimensionLinkByJoinTable joinLink = this.targetLevel.isJoinOrderingSet() ? (HrsDimensionLinkByJoinTable)this.link : null;
      // A null records list makes the iterator run the level's whole request.
      Iterator it = FilteredAdaptationIterator.buidIterator(records, this.link, this.targetLevel, this.pipedFilter, this.displayFilteredLeaves, locale);

      try {
         while(it.hasNext()) {
            Adaptation aRecord = (Adaptation)it.next();
            if (aRecord != null || HrsDimensionLink.controlFlag != 0) {
               // For join-table links, the join occurrence is replaced by the target record it
               // points to.
               Adaptation target = joinLink == null ? aRecord : joinLink.getTargetOccurrenceForJoinOccurrence(aRecord);
               // Join occurrences are indexed directly under their source value.
               if (joinLink != null && !this.recursive) {
                  // The key is the ternary source tuple when the index is ternary, and otherwise
                  // the join row's source value.
                  this.addRecord(hasTernary ? this.index.getTernary().getSourceTupleKey(aRecord) : joinLink.getSourceValueForJoinOccurrence(aRecord), target);
                  if (HrsDimensionLink.controlFlag == 0) {
                     continue;
                  }
               }

               if (this.recursive) {
                  this.recursiveBuilder.recursiveBuildForRecordAndTargetLink(target);
                  if (HrsDimensionLink.controlFlag != 0) {
                     this.collectParents(target, true);
                  }
               } else {
                  // Non-recursive levels without a join-table link are filed under each parent, or
                  // under null for a root.
                  this.collectParents(target, true);
               }

               if (HrsDimensionLink.controlFlag != 0) {
                  return;
               }
            }
         }

      } finally {
         // Only FilteredAdaptationIterator holds a request result; the plain list iterator needs
         // no closing.
         if (it instanceof FilteredAdaptationIterator) {
            ((FilteredAdaptationIterator)it).close();
         }

      }
   }

   public HriBuIndex getIndex() {
      return this.index;
   }

   /**
    * sourceComparator comes from otherLevel and targetComparator from sourceLevel, and both build
    * methods receive them in target-then-source order. isTernaryLevel is given otherLevel as its
    * base level.
    */
   private HriBuIndex buildIndex(HriDimensionLevel sourceLevel, HriDimensionLevel otherLevel, Locale locale, boolean keepUnmatched) {
      AdaptationTable sourceTable = sourceLevel.getTable();
      AdaptationTable targetTable = otherLevel.getTable();
      Comparator sourceComparator = otherLevel.getComparator(locale);
      Comparator targetComparator = sourceLevel.getComparator(locale);
      boolean hasTernary = HierarchyTernaryHelper.isTernaryLevel(otherLevel, sourceLevel);
      HriBuTernary ternary = hasTernary ? HierarchyTernaryHelper.buildTernary(otherLevel, sourceLevel) : null;
      return hasTernary ? HriBuIndex.buildForTernary(ternary, sourceTable, targetTable, targetComparator, sourceComparator, keepUnmatched) : HriBuIndex.buildForStandard(AdaptationTableBridge.getUncachedUserTableIndexToDisplayAPrunedHierarchy(this.link.getLinkNode()), sourceTable, targetTable, targetComparator, sourceComparator, keepUnmatched);
   }

   /**
    * A record with no parents is filed under a null source value, which marks it as a root. The
    * returned list holds the parent values in the order the extractor gave them.
    */
   private List<Object> collectParents(Adaptation targetRecord, boolean keepUnmatched) {
      Iterator it = this.parentExtractor.getParentIterator(targetRecord, null, keepUnmatched);
      boolean rootCase = !it.hasNext();
      List<Object> result = new ArrayList();
      if (rootCase) {
         this.addRecord((Object)null, targetRecord);
         if (HrsDimensionLink.controlFlag == 0) {
            return result;
         }
      }

      while(it.hasNext()) {
         Object sourceValue = it.next();
         result.add(sourceValue);
         this.addRecord(sourceValue, targetRecord);
         if (HrsDimensionLink.controlFlag != 0) {
            break;
         }
      }

      return result;
   }

   /**
    * A null source stays null, an Adaptation source becomes its record key, and any other value,
    * such as a tuple key, is stored as it is. The target is stored as a record key for relational
    * tables and as an OcR reference otherwise.
    */
   public void addRecord(Object sourceValue, Adaptation targetRecord) {
      boolean relationalTarget = AdaptationTableBridge.isRelationalTable(this.targetLevel.getTable());
      Object targetValue = null;
      if (targetRecord != null) {
         targetValue = relationalTarget ? AdaptationBridge.getIccRecordKey(targetRecord) : AdaptationBridge.getOcRReference(targetRecord);
      }

      Object source = null;
      if (sourceValue != null) {
         if (sourceValue instanceof Adaptation) {
            source = AdaptationBridge.getIccRecordKey((Adaptation)sourceValue);
         } else {
            source = sourceValue;
         }
      }

      this.index.addRecord(source, targetValue);
   }
}
