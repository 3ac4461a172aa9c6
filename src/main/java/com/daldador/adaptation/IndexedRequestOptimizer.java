/*
 * Request optimizer driven by one index definition and a key slice. The slice is made of start and
 * end keys with their sizes, inclusivity, a predicate set over keys and an optional record filter.
 * evaluate builds an IndexCursorSet over the request's table cache chain on first use and passes
 * itself in, so the cursor set reads bounds, filter and restriction back through the getters.
 * createIndexed builds the unbounded, inclusive form that the fallback uses. describe renders the
 * index name, node paths, slice bounds and predicate expression.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPpConstant_True;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.AdapterFactory;
import com.valbenia.service.AccessRule;

/** This class is used to handle optimized predicates for an index.
 * It is aware of the index structure, and is able to retrieve info for an index slice.
 * 
 */
class IndexedRequestOptimizer extends RequestOptimizer {

	/**
	 * Null means the slice is open at the start; the cursor set positions its cursors only when
	 * this is set.
	 */
	private final Object	startKey;

	/**
	 * Null means there is no end bound, so a scan ends only when the cursors run out or the limits
	 * are exceeded.
	 */
	private final Object	endKey;

	private final int	endOffset;

	/**
	 * When false, a cursor that lands exactly on startKey is moved one key further.
	 */
	private final boolean	keyInclusive;

	private final boolean	singleKey;

	private final IndexDefinition	indexDefinition;

	private final AbstractPredicateSet	sliceContext;

	/**
	 * True when KeyOrder.of reports DESCENDING; it reverses cursor direction and which key wins
	 * the merge.
	 */
	private final boolean descending;

	private static final String[] encodedStrings;
	
	/**
	 * Repeated calls share the cursor set created on first use, so they carry on from where its
	 * cursors stand.
	 */
	@ Override
	protected final boolean evaluate(int loadCount,int resultSize,CachedRequestResult requestResult) {
		final IndexCursorSet cursorSet;

		cursorSet = this.getCursors();
		return cursorSet.evaluateIndexes( loadCount, resultSize, requestResult, this);
	}
	
	protected IndexedRequestOptimizer(final IndexDefinition indexDefinition,final CachedRequestResult requestResult,final OcrRequestSlice start,final OcrRequestSlice end,final AbstractPredicateSet sliceContext,AdaptationFilter filter,final boolean keyInclusive) {
		super( requestResult);

		final KeyOrder order;
		// singleKey and descending come from the same KeyOrder value, so a request is never both
		// single-key and descending.
		order = KeyOrder.of( indexDefinition, requestResult);
		this.singleKey = order == KeyOrder.SINGLE_KEY;

		this.descending = order == KeyOrder.DESCENDING;
		this.indexDefinition = indexDefinition;

		this.startKey = start.getValue();
		this.endKey = end.getValue();
		this.startOffset = start.getSize();
		this.endOffset = end.getSize();

		this.keyInclusive = keyInclusive;
		this.sliceContext = sliceContext;

		if (filter == XPpConstant_True.SINGLETON) {
			Object none = null;
		}

		this.filter = filter;
	}

	/**
	 * Both slices come from OcrRequestSlice for the chosen direction, with the end being the
	 * inverted form of the start; keyInclusive is always true here.
	 */
	protected static IndexedRequestOptimizer createIndexed(final IndexDefinition indexDef,final CachedRequestResult requestResult,final AbstractPredicateSet sliceContext,final AdaptationFilter filter) {
		final boolean descending;
		final OcrRequestSlice start;
		final OcrRequestSlice end;

		descending = KeyOrder.of( indexDef, requestResult) == KeyOrder.DESCENDING;
		start = OcrRequestSlice.getSlice( descending);
		end = OcrRequestSlice.getInvertedSlice( descending);
		return new IndexedRequestOptimizer( indexDef, requestResult, start, end, sliceContext, filter, true);
	}

	protected final AdaptationFilter getFilter() {
		return this.filter;
	}

	protected final boolean isKeyInclusive() {
		return this.keyInclusive;
	}

	/**
	 * Built on demand rather than in the constructor, because IndexCursorSet calls hasStartKey,
	 * getStartKey and isKeyInclusive on this object while it is built, and those fields must
	 * already be set.
	 */
	private final void initCursors() {
		
		this.cursors = new IndexCursorSet( this.getTableCache(), this, this.indexDefinition, this.descending);
	}

	protected final boolean hasStartKey() {
		return this.startKey != null;
	}

	protected final boolean hasEndKey() {
		return this.endKey != null;
	}

	protected final boolean hasSliceContext() {
		return this.sliceContext != NoPredicateSet.instance;
	}

	protected final IndexCursorSet getCursors() {
		if (this.cursors == null) this.initCursors();
		return this.cursors;
	}

	protected final Object getStartKey() {
		return this.startKey;
	}

	protected final int getStartOffset() {
		return this.startOffset;
	}

	protected final int getEndOffset() {
		return this.endOffset;
	}

	protected final int getSliceIndex() {
		return this.sliceContext.getSliceIndex();
	}

	protected final boolean isDescending() {
		return this.descending;
	}

	protected final IndexDefinition getIndexDefinition() {
		return this.indexDefinition;
	}

	protected final AbstractPredicateSet getSliceContext() {
		return this.sliceContext;
	}

	protected final Object getEndKey() {
		return this.endKey;
	}

	@ Override
	protected final boolean isSingleKey() {
		return this.singleKey;
	}

	/**
	 * Any non-null access rule or filter counts as a restriction. IndexCursorSet passes null for
	 * the two ALWAYS rules, while hasAccessRestriction passes the request's rule unchanged.
	 */
	protected final boolean isRestricted( final AccessRule ar) {
		if (ar != null) return true;
		if (this.filter != null) return true;
		return false;
	}

	@ Override
	protected final boolean hasAccessRestriction() {
		return this.isRestricted( this.getRequest().getAccessRule());
	}
	
	private IndexCursorSet cursors;
	
	@ Override
	protected String describe() {
		final boolean refreshDisabled;
		// Initialisation
		refreshDisabled = ValueContextInternal.refreshDisabled;
		
		final TNode[] nodes;
		final StringBuilder result;
		
		nodes = this.getIndexDefinition().getNodes();
		// Fixed strings decoded at class load, picked by their position in encodedStrings, are
		// placed around the index name and the formatted path of each node.
		result = new StringBuilder(encodedStrings[6]);
		result.append( this.getIndexDefinition().getName());
		result.append( encodedStrings[2]);
		for (int i = 0; i < nodes.length; i++) {
			final TNode node = nodes[i];
			if (i > 0) result.append( encodedStrings[7]);
			result.append( node.getPathInAdaptation().format());
			if (refreshDisabled) break;
		}
		this.appendSlice( this.startKey, encodedStrings[4], result);
		this.appendSlice( this.endKey, encodedStrings[5], result);
		// An empty predicate expression adds nothing to the description.
		final String slice = this.sliceContext.getExpression();
		if (!slice.equals( "")) result.append(encodedStrings[3] + slice);
		return result.toString();
	}
	
	/**
	 * A null bound is left out. A bound that is present is written as two fixed strings around the
	 * limit label, followed by the key formatted by AdapterFactory.
	 */
	private void appendSlice( final Object key, final String limit, final StringBuilder result) {
		if (key == null) return;
		result.append(encodedStrings[0]);
		result.append( limit);
		result.append(encodedStrings[1]);
		result.append( AdapterFactory.toString( key));

	}

	private final AdaptationFilter filter;
	
	static
    {
        encodedStrings = (new String[] {
            decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")), decryptString( toDecryptChars("")) 
        });
    }
	

	private static char[] toDecryptChars(String in) {
        char out[] = in.toCharArray();
        
        if(out.length < 2)
            out[0] ^= 0x33; 
        return out;
    }
	
	/**
	 * Each char is XORed with one of five keys chosen by position modulo 5, and the result is
	 * interned.
	 */
	private static String decryptString(char in[]) {
        int size = in.length;
       
        for(int i = 0; i < size; i++)
        {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 51;
                    break;
            }
            in[i] ^= key;
        }

        return (new String(in)).intern();
    }
    
    private final int startOffset;

}
