package com.daldador.adaptation;

import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.service.AccessRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Evaluates a request whose filter names its records by their keys: each record is looked up
 * directly in the table, instead of scanning an index.
 */
final class PrimaryKeyRequestOptimizer extends RequestOptimizer {

	private final PrimaryKeyFilter filter;

	protected PrimaryKeyRequestOptimizer(final PrimaryKeyFilter filter, final CachedRequestResult requestResult) {
		super( requestResult);
		this.filter = filter;
	}

	/** The records come in the order of the keys given: the result has to be sorted afterwards. */
	@ Override
	protected boolean isSingleKey() {
		return true;
	}

	@ Override
	protected boolean evaluate(final int loadCount, final int resultSize, final CachedRequestResult requestResult) {
		final CfTableCache table = requestResult.getTable().getCfTableCache();
		final TNodeRootForOccurrence rootNode = table.getRootTNode();
		AccessRule ar = this.getRequest().getAccessRule();
		// Either of these rules applies to every record alike, so no rule is passed to the
		// per-record check.
		if (ar == AccessRule.ALWAYS_READ_WRITE || ar == AccessRule.ALWAYS_READ_ONLY) ar = null;

		// The records come in the order of the primary key, as from the primary key index.
		final List<CfOccurrence> records = new ArrayList<CfOccurrence>();
		final Iterator keys = this.filter.getIccRecordKeysIterator();
		while (keys.hasNext()) {
			final CfOccurrence occ = table.lookupRecordByIccRecordKey( keys.next(), false);
			// Keys with no record in the table are skipped, so the result can be shorter than the
			// list of keys.
			if (occ == null) continue;
			if (this.acceptsOccurrence( occ, requestResult, ar, null, rootNode)) continue; // hidden to the session
			records.add( occ);
		}
		// The keys are read in the order the filter gives. Sorting puts the records in primary key
		// order whatever that order was.
		final OrderingStrategy keyOrder = table.getComparatorForPrimaryKey();
		Collections.sort( records, new Comparator<CfOccurrence>() {
			public int compare(final CfOccurrence o1, final CfOccurrence o2) {
				return keyOrder.compareOccurrences( o1, o2);
			}
		});
		for (final CfOccurrence occ : records) {
			// An inherited record is added with the table it is inherited from as its source.
			final CfTableCache fromTable = occ instanceof InheritingOccurrence
				? ((InheritingOccurrence) occ).getInheritedTableCache() : table;
			requestResult.addRecord( occ.getOccurrenceContext(), fromTable, table);
		}
		// Always true, since the whole result is added in this one pass whatever loadCount and
		// resultSize are.
		return true;
	}

	@ Override
	protected boolean hasAccessRestriction() {
		return this.getRequest().getAccessRule() != null;
	}

	@ Override
	protected String describe() {
		return String.valueOf( this.filter);
	}
}
