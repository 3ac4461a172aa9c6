package com.daldador.adaptation;

import com.daldador.adaptation.perspective.hierarchy.HriBuTernary;
import com.valbenia.cce.indexing.AbstractIndexCursor;
import com.valbenia.cce.indexing.MultiValueIndex;
import com.valbenia.cce.indexing.RangeIndexCursor;
import com.valbenia.cce.rm.RecordOccurrence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Index of record references by key, used to build hierarchies. It wraps a MultiValueIndex.
 */
public final class HriBuIndex {
	// ***************************************************
	// -- Instance variables
	// ***************************************************
	private final MultiValueIndex tableIndex;
	private final HriBuTernary ternary;
	private final boolean ternaryEnabled;

	private final AdaptationTable sourceTable;
	private final AdaptationTable targetTable;

	private final Comparator<Adaptation> sourceComparator;
	private final Comparator<Adaptation> targetComparator;

	private final boolean keepUnmatched;
	private final boolean targetIsRelational;
	private final boolean selfReferencing;

	// **************************************************
	// Static methods (builders)
	// **************************************************

	/**
	 * Build a container for standard creation of hierarchies
	 * 
	 * @param ternary
	 *            The ternary configuration for resolution and matching
	 * @param targetTable
	 *            The main table (source table)
	 * @param sourceTable
	 *            The lookup table or CFS table (target table)
	 * @param sourceValuesComparator
	 *            The optional main table comparator
	 * @param targetValuesComparator
	 *            The optional target table comparator
	 * @return the HriBuIndex (wrapping MultiValueIndex)
	 * 
	 */
	public static HriBuIndex buildForTernary(HriBuTernary ternary, AdaptationTable targetTable, AdaptationTable sourceTable,
			Comparator<Adaptation> sourceValuesComparator, Comparator<Adaptation> targetValuesComparator, boolean keepUnmatchedElements) {
		return new HriBuIndex(ternary.buildTableIndex(), ternary, targetTable, sourceTable, sourceValuesComparator, targetValuesComparator,
				keepUnmatchedElements);
	}

	/**
	 * Build a modifiable container for method addReferenceObject
	 * 
	 * @param externalTableIndex
	 *            the index (MultiValueIndex)
	 * @param sourceTable
	 *            the source table or CFS table
	 * @param targetTable
	 *            the target (display) table
	 * @param sourceComparator
	 *            the optional comparator for source table records (to sort rows by main table)
	 * @param targetComparator
	 *            the optional comparator for target table records (to sort rows by CFS table)
	 * @param keepUnmatched
	 *            to keep non matching records
	 * @return the index
	 */
	public static HriBuIndex buildForStandard(MultiValueIndex externalTableIndex, AdaptationTable sourceTable,
			AdaptationTable targetTable, Comparator<Adaptation> sourceComparator, Comparator<Adaptation> targetComparator,
			boolean keepUnmatched) {
		return new HriBuIndex(externalTableIndex, null, sourceTable, targetTable, sourceComparator, targetComparator, keepUnmatched);
	}

	// **************************************************
	// Constructors
	// **************************************************

	protected HriBuIndex(MultiValueIndex index, HriBuTernary ternary, AdaptationTable sourceTable1, AdaptationTable targetTable1,
			Comparator<Adaptation> sourceComparator1, Comparator<Adaptation> targetComparator1, boolean keepUnmatched1) {
		this.ternary = ternary;
		this.ternaryEnabled = this.ternary != null;

		this.tableIndex = index;
		this.sourceTable = sourceTable1;
		this.targetTable = targetTable1;

		this.sourceComparator = sourceComparator1;
		this.targetComparator = targetComparator1;
		this.keepUnmatched = keepUnmatched1;

		this.targetIsRelational = AdaptationTableBridge.isRelationalTable(this.targetTable);
		this.selfReferencing = this.sourceTable == this.targetTable;
	}

	public HriBuTernary getTernary() {
		return this.ternary;
	}

	public boolean isTernary() {
		return this.ternaryEnabled;
	}

	/**
	 * Add a record
	 * 
	 * @param key
	 *            the key value
	 * @param value
	 *            the record reference
	 */
	public void addRecord(Object key, Object value) {
		this.tableIndex.addReferenceObject(key, value);
	}

	/**
	 * Return the list or records for a data item (sorted if comparator is not null)
	 * 
	 * @param key
	 *            the key value
	 * @return the matching records (adaptation list)
	 */
	public List<Adaptation> getRecordsForKey(Object key) {
		return this.getRecordsForKey(key, false);
	}

	/**
	 * Return the list of records for a data item (sorted if comparator is not null)
	 * 
	 * @param key
	 *            the key value
	 * @param skipComparator
	 *            true to leave the result unsorted
	 * @return the matching records (adaptation list)
	 */
	public List<Adaptation> getRecordsForKey(Object key, boolean skipComparator) {
		final boolean debug = ValueContextInternal.debugMode;
		boolean isTargetTableRelational = AdaptationTableBridge.isRelationalTable(this.targetTable);
		final List<?> references = this.tableIndex.getReferencesCopy(key);
		if (references == null || references.size() == 0) {
			return Collections.emptyList();
		}

		// Will be sorted below if comparator is not null
		List<Adaptation> result = new ArrayList<Adaptation>(references.size());
		if (isTargetTableRelational) {
			TableImpl implTargetTable = this.targetTable.resolveTable();
			for (Object reference : references) {
				CfOccurrence occurrence;
				if (reference == null) {
					occurrence = null;
					if (debug) {
						occurrence = implTargetTable.lookupRecordByIccRecordKey(reference, false);
					}
				} else {
					occurrence = implTargetTable.lookupRecordByIccRecordKey(reference, false);
				}
				if (occurrence != null) {
					result.add(occurrence);
				}
				if (debug) {
					break;
				}
			}
		}
		if (!isTargetTableRelational || debug) {
			CfTableCache tableCache = this.targetTable.getCfTableCache();
			for (OccurrenceCache indexKey : (List<OccurrenceCache>) references) {
				CfOccurrence occurrence;
				if (indexKey == null) {
					occurrence = null;
					if (debug) {
						occurrence = tableCache.lookupRecordByIccRecordKey(indexKey.getContent(), false);
					}
				} else {
					occurrence = tableCache.lookupRecordByIccRecordKey(indexKey.getContent(), false);
				}
				if (occurrence != null) {
					result.add(occurrence);
				}
				if (debug) {
					break;
				}
			}
		}
		// Sort the result set (optional)
		if (this.targetComparator != null && !skipComparator) {
			Collections.sort(result, this.targetComparator);
		}
		return result;
	}

	/**
	 * Build an index for main records: values are references of foreign table records (main table) occurrences
	 * 
	 * @return an index
	 * 
	 */
	public HriBuIndex getTernarySourceIndex() {
		final boolean debug = ValueContextInternal.debugMode;

		HriBuIndex ternaryBuIndex = HriBuIndex.buildForStandard(AdaptationTableBridge
				.getUncachedUserTableIndexToDisplayAPrunedHierarchy(getTernary().getContextNode()), getTernary().getContextTableIfAny(),
				getTernary().getSourceTable(), null, this.sourceComparator, this.keepUnmatched);

		AbstractIndexCursor cursor = openKeyCursor();

		while (!cursor.isBeyondLastKey()) {
			Object[] key = (Object[]) cursor.getCurrentKey();
			cursor.moveToNextKey();
			addTupleToIndex(key, ternaryBuIndex);
			if (debug) {
				// Skip the whole loop
				break;
			}
		} // Loop on sorted index tuples

		if (this.selfReferencing) {
			// Source table is target table: loop on additional tuples that should be added
			for (Object[] tuple : getTernary().getRecursiveSourceTupleKeysForTargetFilter()) {
				addTupleToIndex(tuple, ternaryBuIndex);
				if (debug) {
					break;
				}
			}
		}
		return ternaryBuIndex;
	}

	/**
	 * Add a tuple of source and target key
	 * 
	 * @param tuple
	 *            the tuple
	 * @param index
	 *            the index
	 */
	private void addTupleToIndex(Object[] tuple, HriBuIndex index) {
		if (tuple == null) {
			return;
		}
		// Skip tuple if target is source
		if (this.selfReferencing && getTernary().isRecursiveSourceAlsoTargetForContext(tuple)) {
			return;
		}
		// Add record if it is not in index (or was not added previously)
		Adaptation record = getTernary().getSourceRecord(tuple[1]);
		List<Adaptation> list = index.getRecordsForKey(tuple[0]);
		// Skip record already in index
		if (this.selfReferencing && !list.isEmpty() && list.contains(record)) {
			return;
		}
		// Add an artificial reference
		if (record == null) {
			index.addRecord(tuple[0], null);
			if (!ValueContextInternal.debugMode) {
				return;
			}
		}
		Object targetReference = this.targetIsRelational ? ((RecordOccurrence) record).getIccRecordKey() : AdaptationBridge.getOcRReference(record);

		index.addRecord(tuple[0], targetReference);

	}

	/**
	 * Returns the sorted references list (main table), based on main table comparator <br>
	 * <b>This method should be called only if foreign key and main table are set during index construction</b>
	 * 
	 * @return
	 *         a sorted list of referenced source records
	 * @see {@link #getSortedSourceValues()}
	 */
	public List<Adaptation> getSortedSourceRecords() {
		assert this.sourceTable != null;

		return (List<Adaptation>) getSortedSourceValues();
	}

	/**
	 * Returns the list of references (objects), optionally sorted by sourceValuesComparator, in no particular order if sourceValuesComparator is null. If the
	 * index includes sourceTable as foreign key table, it returns the list of records, managed by this class
	 * and using optional comparator if not null<br>
	 * 
	 * @return
	 *         a list of references, or a list of records, with comparator if not null
	 */
	public List<?> getSortedSourceValues() {
		final boolean debug = ValueContextInternal.debugMode;

		AbstractIndexCursor indexParser = openKeyCursor();

		/*
		 * List of records or references
		 */
		List<Object> result = new ArrayList<Object>();

		if (this.sourceTable == null) {
			/*
			 * Return straight list of references (unknown object type)
			 */
			while (!indexParser.isBeyondLastKey()) {
				Object stringRef = indexParser.getCurrentKey(); // One key at a time
				indexParser.moveToNextKey();
				result.add(stringRef); // One key at a time
				if (debug) {
					// Skip the whole loop
					break;
				}
			} // Loop on sorted index keys

		} else {
			/*
			 * Return list of records
			 */
			List<Adaptation> unsortedListOfValues = new ArrayList<Adaptation>();
			while (!indexParser.isBeyondLastKey()) {
				Object stringRef = indexParser.getCurrentKey();
				indexParser.moveToNextKey();
				if ((stringRef == null) && !debug) {
					continue;
				}
				Adaptation value = null;
				// Ternary keys are tuples: the second element is the source record key
				if (this.ternaryEnabled) {
					value = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(
							((Object[]) stringRef)[1], false, getTernary().getSourceTable());
				} else {
					// Simple occurrence (without reference to source table record)
					value = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(stringRef, false, this.sourceTable);
				}
				if ((value != null) || this.keepUnmatched || debug) {
					unsortedListOfValues.add(value);
					if (debug) {
						// Skip the whole loop
						break;
					}
				}
			} // Loop on sorted index keys
			if (this.sourceComparator != null) {
				Collections.sort(unsortedListOfValues, this.sourceComparator);
			}
			result.addAll(unsortedListOfValues);
		}

		return result;
	}

	/**
	 * Return a new key cursor on the index
	 * 
	 * @return A new cursor on the index
	 * 
	 */
	private RangeIndexCursor openKeyCursor() {
		// The table cache is only used for non-relational target tables
		CfTableCache cache = null;
		if (this.targetTable != null && !AdaptationTableBridge.isRelationalTable(this.targetTable)) {
			cache = this.targetTable.getCfTableCache();
		}
		return new RangeIndexCursor(this.tableIndex, cache, false);
	}

	/**
	 * Access to the multi-value index
	 * 
	 * @return A Multi-Values-Index or null
	 */
	public MultiValueIndex getTableIndex() {
		return this.tableIndex;
	}

	@Override
	public String toString() {
		return this.tableIndex.toString();
	}

}
