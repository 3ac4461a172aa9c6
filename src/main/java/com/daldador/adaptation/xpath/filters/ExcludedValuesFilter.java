/*
 * Stateless record filter that rejects each record whose value for the given node is in the
 * excluded set; membership goes by the TreeSet's ordering, not by equals.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.base.schema.definition.TNode;

import java.util.TreeSet;

final class ExcludedValuesFilter implements AdaptationFilter {

	private final TreeSet excludedValues;

	private final TNode node;

	protected ExcludedValuesFilter(TreeSet excludedValues, TNode node) {
		this.excludedValues = excludedValues;
		this.node = node;
	}

	public boolean accept(Adaptation adaptation) {
		Object nodeValue = AdaptationBridge.getInternalIccValueForNode(this.node, adaptation);
		return !this.excludedValues.contains(nodeValue);

	}
}
