/*
 * For one target record, walks up through its ancestor records using the parent extractor. It
 * reports each pair of parent key and child record to the owning HierarchyIndexBuilder.
 * recursiveBuildForRecordAndTargetLink starts a chain of RecordBranch objects for each direct
 * parent, and buildBranch recurses upward until it meets a key already valid, a record with no
 * parents, or a repeated branch. A chain is recorded only if the target or some record on the way
 * passes the filter. validKeys and visitedTuples live as long as the builder, so later targets
 * stop early at ancestors already resolved.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.SortedCollections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class RecursiveRecordBuilder
extends Object {
    private final HierarchyIndexBuilder owner;
    private final HriBuParentExtractor parentExtractor;
    /**
     * Non-null when the extractor works on a ternary link. In that case parent iterators yield
     * context-and-source key arrays instead of records.
     */
    private final HriBuTernary ternary;
    private final AdaptationFilter filter;
    private final IccComparator tupleContext;
    /**
     * Keys of source records recorded with a valid target branch. When buildBranch reaches one of
     * these keys, it links the chain there and stops climbing.
     */
    private final Set<Object> validKeys;
    /**
     * Tuples already passed to addRecord, so each pair of source key and target key is added at
     * most once across all targets.
     */
    private final Set<Object> visitedTuples;

    public RecursiveRecordBuilder(HierarchyIndexBuilder owner, HriBuParentExtractor parentExtractor, AdaptationFilter filter, IccComparator tupleContext, AdaptationTable recordTable) {
        this.parentExtractor = parentExtractor;
        this.ternary = this.parentExtractor.getTernary();
        this.tupleContext = tupleContext;
        this.owner = owner;
        this.filter = filter;
        this.validKeys = SortedCollections.createSortedSetForComparator(this.tupleContext);
        this.visitedTuples = SortedCollections.createSortedSetForCompositeKey(this.tupleContext);
    }

    private void addRecord(Object recordKey, Adaptation record) {
        this.owner.addRecord(recordKey, record);
    }

    public void recursiveBuildForRecordAndTargetLink(Adaptation targetRecord) {
        int flag = HrsDimensionLink.loopFlag;
        Iterator<Object> parentIterator = this.parentExtractor.getParentIterator(targetRecord, null, false);
        // A null filter accepts every record.
        boolean targetFilteredIn = this.filter == null || this.filter.accept(targetRecord);
        // A non-ternary target with no parents is filed under a null key. This happens through a
        // branch with no record and no key whose target is the target leaf.
        if (!parentIterator.hasNext()) {
            // A ternary target with no source keys records nothing.
            if (this.ternary != null) {
                return;
            }
            Object targetKey = AdaptationBridge.getIccRecordKey(targetRecord);
            RecordBranch targetLeaf = new RecordBranch(targetRecord, targetKey, null, this.tupleContext);
            if (targetFilteredIn) {
                this.recordTargetLink(new RecordBranch(null, null, targetLeaf, this.tupleContext));
            }
        }
        while (parentIterator.hasNext()) {
            Object parentRecordKey;
            Object targetKey;
            Adaptation parentRecord;
            if (this.ternary != null) {
                // On a ternary link the parent key is the (context, source) tuple itself.
                parentRecordKey = parentIterator.next();
                // The target key becomes the context paired with the target's key. Target T under
                // contexts C1 and C2 therefore gives two distinct tuples.
                targetKey = new Object[]{((Object[]) parentRecordKey)[0], AdaptationBridge.getIccRecordKey(targetRecord)};
                // Slot 1 of the parent key holds the source key, which the ternary resolves to the
                // parent record.
                parentRecord = this.ternary.getSourceRecord(((Object[]) parentRecordKey)[1]);
                if (parentRecord == null) {
                    if (flag == 0) continue;
                    parentRecord = (Adaptation) parentIterator.next();
                    targetKey = AdaptationBridge.getIccRecordKey(targetRecord);
                    parentRecordKey = AdaptationBridge.getIccRecordKey(parentRecord);
                }
            } else {
                parentRecord = (Adaptation) parentIterator.next();
                targetKey = AdaptationBridge.getIccRecordKey(targetRecord);
                parentRecordKey = AdaptationBridge.getIccRecordKey(parentRecord);
            }
            RecordBranch targetBranch = new RecordBranch(targetRecord, targetKey, null, this.tupleContext);
            // Each direct parent starts with a fresh known-descendants map, so duplicate detection
            // is scoped to the walk from that parent.
            this.buildBranch(new RecordBranch(parentRecord, parentRecordKey, targetBranch, this.tupleContext), targetBranch, targetFilteredIn, SortedCollections.createSortedMapForCompositeKey(this.tupleContext));
            if (flag == 0) continue;
            break;
        }
    }

    private void buildBranch(RecordBranch currentBranch, RecordBranch targetBranch, boolean targetFilteredIn, Map<Object, Set<Object>> knownDescendants) {
        int flag = HrsDimensionLink.loopFlag;
        if (this.isDuplicateBranch(currentBranch, targetBranch, knownDescendants)) {
            return;
        }
        boolean recordFilteredIn = this.filter == null || this.filter.accept(currentBranch.getRecord());
        if (recordFilteredIn) {
            // Marks this branch and the branches below it down to the target as valid. A fresh
            // tuple set is used for each marking pass.
            currentBranch.validateBranch(SortedCollections.createSortedSetForCompositeKey(this.tupleContext));
        }
        // Once any record on the chain passes the filter, every higher ancestor in this walk
        // inherits that result.
        targetFilteredIn = targetFilteredIn || recordFilteredIn;
        boolean validKey = this.isValidKey(currentBranch.getRecordKey());
        // Ancestors above a valid key were recorded by an earlier walk. This chain only needs
        // linking up to this point.
        if (validKey) {
            if (targetBranch == null) {
                return;
            }
            if (targetFilteredIn) {
                this.recordTargetLink(currentBranch);
            }
            return;
        }
        Iterator<Object> parentIterator = this.parentExtractor.getParentIterator(currentBranch.getRecord(), currentBranch.getRecordKey(), false);
        // The top of the chain has no parents. Like a parentless target, it is filed under a null
        // key when the chain passed the filter.
        boolean doNotExistsParents = !parentIterator.hasNext();
        if (doNotExistsParents) {
            if (targetFilteredIn && !validKey && targetBranch != null) {
                this.recordTargetLink(new RecordBranch(null, null, currentBranch, this.tupleContext));
            }
            return;
        }
        while (parentIterator.hasNext()) {
            Object parentRecordKey;
            Adaptation parentRecord;
            if (this.ternary != null) {
                parentRecordKey = parentIterator.next();
                parentRecord = this.ternary.getSourceRecord(((Object[]) parentRecordKey)[1]);
            } else {
                parentRecord = (Adaptation) parentIterator.next();
                if (parentRecord == currentBranch.getRecord() && flag == 0) continue;
                parentRecordKey = AdaptationBridge.getIccRecordKey(parentRecord);
            }
            // The new branch's target is the current branch, so the chain grows one step upward.
            RecordBranch nextBranch = new RecordBranch(parentRecord, parentRecordKey, currentBranch, this.tupleContext);
            this.buildBranch(nextBranch, currentBranch, targetFilteredIn, knownDescendants);
            if (flag == 0) continue;
            return;
        }
    }

    private boolean isDuplicateBranch(RecordBranch currentBranch, RecordBranch targetBranch, Map<Object, Set<Object>> descendantsMap) {
        // Drops a record whose parent is itself, which would otherwise recurse forever.
        boolean isSourceRecordTargetRecord = targetBranch != null && targetBranch.getRecord().equals(currentBranch.getRecord());
        if (isSourceRecordTargetRecord) {
            return true;
        }
        boolean isDuplicate = this.markVisited(currentBranch, targetBranch, descendantsMap);
        return isDuplicate;
    }

    /**
     * Keeps, for each branch tuple, the set of descendant tuples already reached through it. The
     * same ancestor reached again from the same child counts as a duplicate.
     */
    private boolean markVisited(RecordBranch currentBranch, RecordBranch targetBranch, Map<Object, Set<Object>> descendantsMap) {
        Set descendants = descendantsMap.get(currentBranch.getTuple());
        if (descendants == null) {
            descendants = SortedCollections.createSortedSetForCompositeKey(this.tupleContext);
            if (HrsDimensionLink.loopFlag == 0) {
                descendantsMap.put(currentBranch.getTuple(), descendants);
                return false;
            }
        }
        if (descendants.contains(targetBranch.getTuple())) {
            return true;
        }
        descendants.add(targetBranch.getTuple());
        descendantsMap.put(currentBranch.getTuple(), descendants);
        return false;
    }

    /**
     * Follows the chain down through its targets and files each record under its parent's key. For
     * P above M above T, it adds M under P's key and T under M's key, then stops at T, which has
     * no target.
     */
    private void recordTargetLink(RecordBranch currentBranch) {
        RecordBranch targetBranch = currentBranch.getTarget();
        if (targetBranch == null) {
            return;
        }
        if (!this.visitedTuples.contains(currentBranch.getTuple())) {
            Object sourceRecordKey = currentBranch.getRecordKey();
            this.addRecord(sourceRecordKey, targetBranch.getRecord());
            this.visitedTuples.add(currentBranch.getTuple());
            // The source key becomes valid only if the filter validated the branch below it.
            if (targetBranch.isValid()) {
                this.validKeys.add(sourceRecordKey);
            }
        }
        this.recordTargetLink(targetBranch);
    }

    private boolean isValidKey(Object recordKey) {
        return this.validKeys.contains(recordKey);
    }

}
