/*
 * Base of the request optimizers. createOptimizer inspects the request's specific filter and picks
 * an evaluator, and subclasses implement evaluate to fill a CachedRequestResult under load and
 * result limits. A static flag, read from VM properties at class load and changeable through
 * OptimizationSupport, turns the selection off so that every request takes the primary key
 * fallback. acceptsRecord and acceptsOccurrence apply a filter and an access rule to each
 * candidate record.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPpConstant_True;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.service.AccessRule;

public abstract class RequestOptimizer {
	/**
	 * Static, so changing it affects every optimizer created afterwards.
	 */
	static protected boolean optimizationEnabled;

	private final CfTableCache tableCache;

	private final Request request;

	/**
	 * Computed by OptimizationInfo.of on first request and then kept.
	 */
	private OptimizationInfo optimizationInfo;

	static {
		RequestOptimizer.optimizationEnabled = VM.properties.isActivateRequestOptimization();
	}

	protected final CfTableCache getTableCache() {
		return this.tableCache;
	}

	protected RequestOptimizer(final RequestResult requestResult) {
		this.tableCache = requestResult.getTable().getCfTableCache();
		this.request = requestResult.getRequest();
	}

	/**
	 * Create optimized evaluator for the given request.
	 * 
	 * @param requestResult
	 */
	protected static RequestOptimizer createOptimizer(final CachedRequestResult requestResult, final int blocksize) {

		// Every branch below is chosen from this filter. When optimization is disabled, the filter
		// goes unanalysed to the primary key fallback.
		AdaptationFilter filter = requestResult.getRequest().getSpecificFilter();

		// Generic case
		if (!RequestOptimizer.optimizationEnabled) return RequestOptimizer.createFallbackOptimizer( filter, requestResult);

		// Nothing to be found.
		if ((filter instanceof PredicateAcceptingVisitor)
				&& StaticFilterAnalyzer.analyzeFilter( filter).getStaticResult().isFalse()) {
			// Static analysis proved the filter always false, so nothing needs to be scanned.
			return new EmptyRequestOptimizer( requestResult);
		}

		// Filter on primary key.
		if ( filter instanceof PrimaryKeyFilter) {
			final PrimaryKeyFilter pkFilter = (PrimaryKeyFilter) filter;
			// An inverse primary key filter cannot be answered by a key lookup and goes to the
			// full fallback scan.
			if (pkFilter.isInverse()) return RequestOptimizer.createFallbackOptimizer( filter, requestResult);
			return new PrimaryKeyRequestOptimizer( pkFilter, requestResult);
		}

		// Other cases
		if (filter == null) filter = XPpConstant_True.SINGLETON;
		if (filter instanceof RequestOptimizerProvider) {
			final RequestOptimizerProvider provider = (RequestOptimizerProvider) filter;
			return RequestOptimizerSelector.INSTANCE.selectOptimizer( provider, requestResult, blocksize);
		}
		return RequestOptimizer.createFallbackOptimizer( filter, requestResult);
	}

	/**
	 * Scans the table's primary key index with no bounds and no key predicates, inclusive, so all
	 * selection is left to the filter.
	 */
	protected static RequestOptimizer createFallbackOptimizer(final AdaptationFilter filter,final CachedRequestResult requestResult) {
		return IndexedRequestOptimizer.createIndexed( requestResult.getTable().getCfTableCache().getTableFunction().getIndexDefinitions().getDefinitionForPrimaryKey(), requestResult, NoPredicateSet.instance, filter);
	} 


	protected final Request getRequest() {
		return this.request;
	}

	protected abstract boolean isSingleKey();

	/**
	 * Return 'false' if stopped due to overflow.
	 * 
	 * @param requestResult
	 */
	protected abstract boolean evaluate(int loadCount, int resultSize, CachedRequestResult requestResult);

	protected final OptimizationInfo getOptimizationInfo() {
		if (this.optimizationInfo == null)
			this.optimizationInfo = OptimizationInfo.of( this);
		return this.optimizationInfo;
	}

	protected abstract boolean hasAccessRestriction();

	/**
	 * Returns true when the record must be rejected, not when it is accepted. The record is first
	 * wrapped as a CfOccurrence for the two table caches.
	 */
	protected final boolean acceptsRecord(final ContentOccurrence occ,final CachedRequestResult requestResult,final CfTableCache tc,final CfTableCache tc2,final AccessRule ar,final AdaptationFilter filter,final TNodeRootForOccurrence rootNode) {
		return this.acceptsOccurrence( requestResult.createOccurrence( occ, tc, tc2), requestResult, ar, filter, rootNode);
	}

	/**
	 * Rejects when the filter refuses the occurrence, or when the access rule's permission for the
	 * request's session is hidden. A null filter or null rule skips that check, and the filter is
	 * tested before the permission lookup.
	 */
	protected final boolean acceptsOccurrence(final CfOccurrence occ,final CachedRequestResult requestResult,final AccessRule ar,final AdaptationFilter filter,final TNodeRootForOccurrence rootNode) {
		if (filter != null && !filter.accept( occ)) return true;
		// Test access rights.
		if (ar != null && ar.getPermission( occ, requestResult.getRequest().getSession(), rootNode).isHidden()) return true;
		return false;
	}

	protected abstract String describe();

	@Override
	public final String toString() {
		return new OToString( this).appendItem( this.describe()).finishWithHashCode();
	}

}
