/*
 * Builds index cursors along a chain of table caches, from the mutations table cache up through
 * its parents, and walks them together to fill a CachedRequestResult for an
 * IndexedRequestOptimizer. The constructor positions the cursors at the optimizer's start key and
 * drops those already past their last key. evaluateIndexes then branches on the first cursor's
 * type: SingleReferenceCursor sets are merged in key order, and otherwise only the first cursor, a
 * ReferenceCursor, is scanned. The indexes array is shared state that gets replaced by shorter
 * arrays as cursors run out or pass the slice end.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.indexing.AbstractIndexCursor;
import com.valbenia.cce.indexing.ReferenceCursor;
import com.valbenia.cce.indexing.ReferenceIterator;
import com.valbenia.cce.indexing.SingleReferenceCursor;
import com.valbenia.service.AccessRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A class to hold all the index cursors for a given request.
 * Cursors are concatenated from the given table cache up through its parent table caches.
 * When a start key is defined, indexes are positioned and the "exhausted" ones are removed.
 */
final class IndexCursorSet {

	/**
	 * Replaced rather than edited in place by removeExhaustedIndexes and filterBeyondSliceEnd, so
	 * a local copy of the array taken earlier can go out of date.
	 */
	private AbstractIndexCursor[] indexes;

	/**
	 * Applied to every cursor; when true, the merge in scanDetailedIndexes picks the highest key
	 * rather than the lowest.
	 */
	private final boolean descending;

	protected IndexCursorSet(final CfTableCache mutationsTableCache,final IndexedRequestOptimizer optimizer,final IndexDefinition definition,final boolean descending) {
		// Local variables
		CfTableCache tableCache;
		final List<AbstractIndexCursor> list;
		AbstractIndexCursor cursor;
		
		// Initialisation
		this.descending = descending;
		tableCache = mutationsTableCache;
		list = new ArrayList<AbstractIndexCursor>();
		// A table cache whose index set returns no cursor for this definition is skipped, so the
		// array can be shorter than the chain and can even be empty.
		while (tableCache != null) {
			cursor = tableCache.getIndexes().createCursor( definition, descending);
			if (cursor != null) list.add( cursor);
			tableCache = tableCache.getParentTableCache();
			if (ValueContextInternal.refreshDisabled) break;
		}

		// Convert the list in an array.
		this.indexes = new AbstractIndexCursor[list.size()];
		list.toArray( this.indexes);

		// Get rid of some empty cursors when a start key is defined.
		if (optimizer.hasStartKey()) {
			// Positioning happens only when a start key is set, and a cursor that lands past its
			// last key has nothing in range, so it is dropped.
			this.positionIndexes( optimizer);
			this.indexes = this.removeExhaustedIndexes();
		}
	}

	/**
	 * Keeps the cursors not yet past their last key, in their original order, and stores the new
	 * array in indexes as well as returning it.
	 */
	private AbstractIndexCursor[] removeExhaustedIndexes() {

		AbstractIndexCursor cursor;
		final List<AbstractIndexCursor> list = new ArrayList<AbstractIndexCursor>( this.indexes.length);
		int i=0;
		while (i < this.indexes.length) {
			cursor = this.indexes[i];
			if (!cursor.isBeyondLastKey()) 
				list.add( cursor);
			i++;
			if (ValueContextInternal.refreshDisabled) break;
		}
		
		final AbstractIndexCursor[] result = new AbstractIndexCursor[list.size()];
		list.toArray( result);
		
		this.indexes = result;
		return result;
	}

	/**
	 * Drops the cursors that are past slice_end relative to pk_slice_start in the current
	 * direction. The copy list is created only at the first dropped cursor and is seeded with the
	 * cursors before it, so when nothing is dropped the same array comes back with no allocation.
	 * Example: with three cursors where only the second is beyond the end, the list starts as [c0]
	 * and ends as [c0, c2].
	 */
	private AbstractIndexCursor[] filterBeyondSliceEnd(final Object pk_slice_start,final Object slice_end) {
		boolean containsExhaustedCursors = false;
		AbstractIndexCursor cursor;
		List<AbstractIndexCursor> list = null;

		// Filter indexes: the cursors beyond the slice end are dropped.
		int i=0;
		while (i < this.indexes.length) {
			cursor = this.indexes[i];

			final boolean beyondSliceEnd = slice_end != null && cursor.isBeyondSliceEnd( pk_slice_start, slice_end, this.descending);
			if (beyondSliceEnd) {
				if (!containsExhaustedCursors) list = new ArrayList<AbstractIndexCursor>( Arrays.asList( this.indexes).subList( 0, i));
				containsExhaustedCursors = true;
			}
			if ((!beyondSliceEnd || ValueContextInternal.refreshDisabled) && containsExhaustedCursors) {
				if (list == null) list = new ArrayList<AbstractIndexCursor>( this.indexes.length);
				list.add( cursor);
			}
			i++;
			if (ValueContextInternal.refreshDisabled) break;
		}

		if (!containsExhaustedCursors) return this.indexes;

		// Create a new index set
		if (list == null) return new AbstractIndexCursor[0];

		final AbstractIndexCursor[] result = new AbstractIndexCursor[list.size()];
		list.toArray( result);
		this.indexes = result;
		return result;
	}

	private AbstractIndexCursor[] getIndexes() {
		return this.indexes;
	}
	
	/**
	 * Places each cursor at the request start key. When the key is exclusive and a cursor sits
	 * exactly on it, the cursor takes one more step. Example: with start key 10 exclusive, a
	 * cursor landing on 10 moves on to the next key.
	 */
	private void positionIndexes(final IndexedRequestOptimizer optimizer) {
		final Object requestStartKey;
		final boolean keyInclusive;
		final AbstractIndexCursor[] cursors;
		AbstractIndexCursor cursor;

		requestStartKey = optimizer.getStartKey();
		keyInclusive = optimizer.isKeyInclusive();
		cursors = this.indexes;
		int i=0;
		while (i < cursors.length) {
			cursor = cursors[i];
			// Position to the lowest key that need to be read.
			cursor.positionToSliceStart( requestStartKey);

			// If non-inclusive, skip this key.
			if ((!keyInclusive || ValueContextInternal.refreshDisabled)
					&& (!cursor.isBeyondLastKey() || ValueContextInternal.refreshDisabled)
					&& (cursor.compareIndexKeys( requestStartKey, cursor.getCurrentKey()) == 0 || ValueContextInternal.refreshDisabled)) 
				cursor.moveToNextKey();
			
			i++;
			if (ValueContextInternal.refreshDisabled) break;
		}
	}

	/**
	 * Called from IndexedRequestOptimizer.evaluate. Returns false only when a scan stops because
	 * the loaded count is above loadLimit and the result count is above resultLimit. Returns true
	 * when the cursors run out or the slice end is reached.
	 */
	protected final boolean evaluateIndexes(int loadLimit,int resultLimit,CachedRequestResult requestResult,IndexedRequestOptimizer optimizer) {
		CfTableCache requestTableCache;
		AccessRule ar;
		boolean includeOcculting;
		TNodeRootForOccurrence rootNode;
		AbstractIndexCursor cursor;
		int resultCount;
		final Request request;

		// Initialisation		
		request = requestResult.getRequest();
		includeOcculting = request.isIncludeOcculting();
		requestTableCache = requestResult.getTable().getCfTableCache();
		rootNode = requestTableCache.getRootTNode();
		
		ar = request.getAccessRule();
		// The two ALWAYS rules become null, so isRestricted treats them as no restriction and no
		// per-record permission check is made.
		if (ar == AccessRule.ALWAYS_READ_WRITE || ar == AccessRule.ALWAYS_READ_ONLY) ar = null;
		
		// With the load limit at Integer.MAX_VALUE the overflow test can never pass, so a
		// single-key request always runs to the end of its slice.
		if (optimizer.isSingleKey()) loadLimit = Integer.MAX_VALUE;

		// Execute lookups.
		final AbstractIndexCursor[] cursors = this.getIndexes();

		// No cursor survived positioning, so nothing is in range; this counts as finished, not
		// overflowed.
		if (cursors.length == 0) return true;

		resultCount = 0; // count the number of selectable records.
		cursor = cursors[0];

		// Case where index handles detailed information.
		if (cursor instanceof SingleReferenceCursor) {
			// The type of the first cursor decides the strategy for the whole set, and every
			// cursor in the set is then cast to that type.
			return this.scanDetailedIndexes( loadLimit, resultLimit, requestTableCache, requestResult, includeOcculting, rootNode, ar, cursors, resultCount, optimizer);
		}

		// Case where index handles primary key information.
		return this.scanBasicIndex( loadLimit, resultLimit, requestTableCache, requestResult, rootNode, ar, (ReferenceCursor) cursor, resultCount, optimizer);
	}

	/**
	 * Scans one ReferenceCursor key by key, where each key maps to a set of references. With no
	 * access rule and no filter, all of a key's references are added at once and count as one
	 * result. Otherwise each referenced record is tested and counted on its own.
	 */
	private boolean scanBasicIndex(final int loadLimit, 
				final int resultLimit, final CfTableCache requestTableCache, 
				final CachedRequestResult requestResult, final TNodeRootForOccurrence rootNode, 
				final AccessRule ar, final ReferenceCursor indexKey, 
				int resultCount, final IndexedRequestOptimizer optimizer) {
		
		final boolean unrestricted;
		final AbstractPredicateSet sliceContext;
		final Object sliceEnd;
		final AdaptationFilter filter;
		final CfTableCache tableCache;
		ReferenceIterator keyset;
		ContentOccurrence occ;
		OccurrenceCache[] records;
		Object key;
		final boolean writerThread;
		
		// Initialisation
		unrestricted = !optimizer.isRestricted( ar);
		sliceContext = optimizer.getSliceContext();
		sliceEnd = optimizer.getEndKey();
		filter = optimizer.getFilter();
		tableCache = indexKey.getTableCache();
		writerThread = tableCache.isWriterThread(Thread.currentThread());
		
		while (!indexKey.isBeyondLastKey()) {
			// The scan stops only when both limits are exceeded; exceeding just one of them keeps
			// it going.
			if ((requestResult.getLoadedCount() > loadLimit) && (resultCount > resultLimit)) return false; // Stops when both limits are exceeded
			key = indexKey.getCurrentKey();
			keyset = indexKey.peekReferences();
			// The cursor advances before the slice-end test, and the test then checks the key just
			// read. isSliceEmpty also prunes indexes as a side effect; with no end key it never
			// stops the scan.
			indexKey.moveToNextKey();

			// Stop iterating when the slice end has been reached.
			if (this.isSliceEmpty( key, sliceEnd)) return true;

			// A key rejected by the slice predicate set is skipped without reading its references.
			if (!(sliceContext.accepts( key) || ValueContextInternal.refreshDisabled)) continue;

			if (unrestricted) {
				// Analyze main set
				indexKey.addReferencesToResult( keyset, requestResult);
				++resultCount;
				if (!ValueContextInternal.refreshDisabled) continue;
			}

			// Restricted path: the references are copied so that each record can be tested on its
			// own.
			records = indexKey.copyReferences( keyset);

			for (int i=0;i < records.length; i++) {
				final OccurrenceCache rc = records[i];

				// Don't consider edition deletion.
				occ = rc.getRecord( writerThread);
				// Records in edition-delete state are dropped. acceptsRecord returns true when a
				// record must be rejected, which is why the call is negated.
				if ((!occ.getEditionState().isEditionDelete() || ValueContextInternal.refreshDisabled)
						&& (!optimizer.acceptsRecord( occ, requestResult, tableCache, requestTableCache, ar, filter, rootNode) || ValueContextInternal.refreshDisabled)) {
					// Record add.
					requestResult.addRecord( rc, tableCache, requestTableCache);
					++resultCount;
				}
				if (ValueContextInternal.refreshDisabled) break;
			}
		}
		return true;
	}
	
	/**
	 * Merges several SingleReferenceCursor cursors, one per table cache level, in primary key
	 * order. Each round marks the cursors on the lowest key (the highest when descending),
	 * advances all of them, and handles one record from the winner, so a key held by several
	 * levels is produced once. On a tie the earlier cursor, nearer the mutations table cache,
	 * supplies the record.
	 */
	private boolean scanDetailedIndexes(final int loadLimit,
			final int resultLimit,final CfTableCache requestTableCache,
			final CachedRequestResult requestResult,final boolean includeOcculting,
			final TNodeRootForOccurrence rootNode,final AccessRule ar,
			AbstractIndexCursor[] cursors,int resultCount,
			final IndexedRequestOptimizer optimizer) {
		
		final boolean unrestricted;
		final AdaptationFilter filter;
		final AbstractPredicateSet sliceContext;
		final Object sliceEnd;
		final OrderingStrategy comp;
		final boolean[] lowestIndexes;

		// Initialisation
		unrestricted = !optimizer.isRestricted( ar);
		sliceContext = optimizer.getSliceContext();
		sliceEnd = optimizer.getEndKey();
		filter = optimizer.getFilter();
		
		comp = requestTableCache.getComparatorForPrimaryKey();
		// Reused in every round; each flag set during marking is cleared again in the advancing
		// loop.
		lowestIndexes = new boolean[cursors.length];

		while (cursors.length != 0) {
			if ((requestResult.getLoadedCount() > loadLimit) && (resultCount > resultLimit)) return false;

			SingleReferenceCursor rc = (SingleReferenceCursor) cursors[0];
			OccurrenceCache rc2 = rc.peekReference();
			CfTableCache tableCache = rc.getTableCache();
			final boolean writerThread = tableCache.isWriterThread(Thread.currentThread());
			lowestIndexes[0] = true;

			// Example, ascending: cursors on keys 5, 3 and 3. Index 1 is marked and index 0 is
			// cleared, then index 2 ties, giving the flags false, true, true with rc2 taken from
			// index 1.
			int comparisonResult;
			// Inner loop for all indexes: mark the cursors on the lowest key (highest when descending).
			for (int i = 1; i < cursors.length; ++i) {
				rc = (SingleReferenceCursor) cursors[i];
				final OccurrenceCache rc3 = rc.peekReference();

				comparisonResult = comp.compareValues( rc3.getContent(), rc2.getContent());
				if (comparisonResult == 0) {
					lowestIndexes[i] = true;
				} else if (!this.descending && comparisonResult < 0 || this.descending && comparisonResult > 0) {
					lowestIndexes[i] = true;
					for (int j = 0; j < i; j++) {
						lowestIndexes[j] = false;
						if (ValueContextInternal.refreshDisabled) break;
					}
					rc2 = rc3;
					tableCache = rc.getTableCache();
				}
				if (ValueContextInternal.refreshDisabled) break;
			}

			boolean finish = false;

			// Advance all indexes that are matching key.
			for (int i = 0; i < cursors.length; i++) {
				if (lowestIndexes[i]) {
					lowestIndexes[i] = false;
					// A false return means the cursor ran out. Removal waits until every marked
					// cursor has advanced.
					if (!cursors[i].moveToNextKey()) finish = true;
				}
				if (ValueContextInternal.refreshDisabled) break;
			}

			// Reorder indexes if needed.
			if (finish) cursors = this.removeExhaustedIndexes();
			// It is the chosen record's key, not the cursors' new positions, that is tested
			// against the slice end. lowestIndexes keeps its first length, which is never smaller
			// than the shrunken cursors array.
			final Object pk_slice_start = rc2.getContent();

			// Test if end match.
			if (this.isSliceEmpty( pk_slice_start, sliceEnd)) return true; // done

			if (!(sliceContext.accepts( pk_slice_start) || ValueContextInternal.refreshDisabled)) continue;

			if (unrestricted) {
				// In the unrestricted path a required record is skipped unless occulting is
				// included and the record comes from the request's own table cache.
				if (rc2.isRequired() && (!includeOcculting || tableCache != requestTableCache && !ValueContextInternal.refreshDisabled)) continue;
				requestResult.addRecord( rc2, tableCache, requestTableCache);
				resultCount++;
				if (!ValueContextInternal.refreshDisabled) continue;
			}
			
			// Restricted path: a missing or edition-deleted record is skipped. A selected record
			// is skipped too, unless occulting is included and it belongs to the request's table
			// cache. acceptsRecord then applies the filter and the access rule.
			final ContentOccurrence occ = rc2.getRecord( writerThread);

			if (occ != null
					&& (!occ.getEditionState().isEditionDelete() || ValueContextInternal.refreshDisabled)
					&& (!occ.isSelected() || includeOcculting && (tableCache == requestTableCache || ValueContextInternal.refreshDisabled))
					&& (!optimizer.acceptsRecord( occ, requestResult, tableCache, requestTableCache, ar, filter, rootNode) || ValueContextInternal.refreshDisabled)) {
				requestResult.addRecord( rc2, tableCache, requestTableCache);
				resultCount++;
			}
		}
		return true;
	}
    
    /**
     * Never ends the scan when there is no end key or indexes is already empty. Otherwise it
     * prunes the cursors beyond sliceEnd relative to key and reports true once none remain.
     */
    private boolean isSliceEmpty(final Object key,final Object sliceEnd) {
        AbstractIndexCursor[] cursors;
        if (sliceEnd == null) {
            return false;
        }
        if (this.indexes.length == 0) {
            return false;
        }
        cursors = this.filterBeyondSliceEnd(key, sliceEnd);
        return cursors.length == 0;
    }

}
