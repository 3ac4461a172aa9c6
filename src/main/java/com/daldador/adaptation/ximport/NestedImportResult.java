package com.daldador.adaptation.ximport;

import java.util.Map;

/**
 * Per-table result held by ImportResultRootImpl; it has no children of its own, so
 * getImportResults returns null.
 */
final class NestedImportResult extends ImportResultImpl
{

	public NestedImportResult(final boolean p_collectPredicates) {
		super(p_collectPredicates);
	}


	public Map getImportResults() {
		return null;
	}

}
