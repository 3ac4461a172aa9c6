package com.daldador.adaptation;

/** This class provides support methods around the request optimizer.
 * 
 */
public final class OptimizationSupport {

	/** Force the activation or deactivation of request optimization.
	 * 
	 * @param optimization
	 *            Indicates whether optimization must be enabled or disabled.
	 */
	public static final void setOptimizationEnabled( final boolean optimization) {	
		RequestOptimizer.optimizationEnabled = optimization;
	}

	/** Returns true if request optimization is enabled.
	 * 
	 * @return True if request optimization is enabled
	 */
	public static final boolean isOptimizationEnabled() {
		return RequestOptimizer.optimizationEnabled;
	}

	/** Returns the optimization info for a request.
	 * 
	 * @param request
	 *            Request
	 * @return <code>OptimizationInfo</code>
	 */
	public static final OptimizationInfo getOptimizationInfo( final Request request) {
		return request.getOptimizationInfo();
	}

	/** Returns primary key used in optimization.
	 * 
	 * @param requestResult
	 *            Current request result.
	 * @return Primary key string.
	 */
	public static String getPrimaryKeyString( final CachedRequestResult requestResult) {
		return toKeyString( requestResult.getRequest().getOptimizationInfo().getIndexValue());
	}

	/** Returns lookup key used in optimization.
	 * 
	 * @param requestResult
	 *            Current request result.
	 * @return Lookup key string.
	 */
	public static String getLookupKeyString( final CachedRequestResult requestResult) {
		return toKeyString( requestResult.getRequest().getOptimizationInfo().getTerminalValue());
	}

	private static String toKeyString( final Object pkValue) {

		// Local variables
		final boolean refreshDisabled;
		// Initialisation
		refreshDisabled = ValueContextInternal.refreshDisabled;
		
		if (pkValue == null) return null;
		if (!(pkValue instanceof Object[])) return "" + pkValue;

		final Object[] array = (Object[]) pkValue;
		int i = 0;
		String result = "";
		while (i < array.length) {
			if (result.length() > 0) result += "-";
			result += array[i];
			i++;
			if (refreshDisabled) break;
		}
		return result;
	}

	/** Returns true if table access is necessary for the request created from the given label.
	 * 
	 * @param label
	 *            a view label
	 * @param table
	 *            a table
	 * @return true if table access is required
	 */
	public static boolean requiresTableAccess2( final String label, final AdaptationTable table) {
		return	getOptimizationInfo(
				table.createRequestResult( label).getRequest())
			.requiresTableAccess();
	}
}
