package com.daldador.adaptation;

import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPpConstant_True;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.service.AccessRule;

public abstract class RequestOptimizer {
	static protected boolean optimizationEnabled;

	private final CfTableCache tableCache;

	private final Request request;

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
	 * @param ep1
	 */
	protected static RequestOptimizer createOptimizer(final CachedRequestResult ep1, final int blocksize) {

		AdaptationFilter filter = ep1.getRequest().getSpecificFilter();

		// Generic case
		if (!RequestOptimizer.optimizationEnabled) return RequestOptimizer.createFallbackOptimizer( filter, ep1);

		// Nothing to be found.
		if ((filter instanceof PredicateAcceptingVisitor)
				&& StaticFilterAnalyzer.analyzeFilter( filter).getStaticResult().isFalse()) {
			return new EmptyRequestOptimizer( ep1);
		}

		// Filter on primary key.
		if ( filter instanceof PrimaryKeyFilter) {
			final PrimaryKeyFilter pkFilter = (PrimaryKeyFilter) filter;
			if (pkFilter.isInverse()) return RequestOptimizer.createFallbackOptimizer( filter, ep1);
			return new PrimaryKeyRequestOptimizer( pkFilter, ep1);
		}

		// Other cases
		if (filter == null) filter = XPpConstant_True.SINGLETON;
		if (filter instanceof RequestOptimizerProvider) {
			final RequestOptimizerProvider provider = (RequestOptimizerProvider) filter;
			return RequestOptimizerSelector.INSTANCE.selectOptimizer( provider, ep1, blocksize);
		}
		return RequestOptimizer.createFallbackOptimizer( filter, ep1);
	}

	protected static RequestOptimizer createFallbackOptimizer(final AdaptationFilter filter,final CachedRequestResult ep1) {
		return IndexedRequestOptimizer.createIndexed( ep1.getTable().getCfTableCache().getTableFunction().getIndexDefinitions().getDefinitionForPrimaryKey(), ep1, NoPredicateSet.instance, filter);
	} 


	protected final Request getRequest() {
		return this.request;
	}

	protected abstract boolean isSingleKey();

	/**
	 * Return 'false' if stopped due to overflow.
	 * 
	 * @param ep1
	 */
	protected abstract boolean evaluate(int loadCount, int resultSize, CachedRequestResult ep1);

	protected final OptimizationInfo getOptimizationInfo() {
		if (this.optimizationInfo == null)
			this.optimizationInfo = OptimizationInfo.of( this);
		return this.optimizationInfo;
	}

	protected abstract boolean hasAccessRestriction();

	protected final boolean acceptsRecord(final ContentOccurrence occ,final CachedRequestResult ep1,final CfTableCache tc,final CfTableCache tc2,final AccessRule ar,final AdaptationFilter filter,final TNodeRootForOccurrence egmt) {
		return this.acceptsOccurrence( ep1.createOccurrence( occ, tc, tc2), ep1, ar, filter, egmt);
	}

	protected final boolean acceptsOccurrence(final CfOccurrence occ,final CachedRequestResult ep1,final AccessRule ar,final AdaptationFilter filter,final TNodeRootForOccurrence egmt) {
		if (filter != null && !filter.accept( occ)) return true;
		// Test access rights.
		if (ar != null && ar.getPermission( occ, ep1.getRequest().getSession(), egmt).isHidden()) return true;
		return false;
	}

	protected abstract String describe();

	@Override
	public final String toString() {
		return new OToString( this).appendItem( this.describe()).finishWithHashCode();
	}

}
