/*
 * Stateful record filter: drops records whose key node value is excluded, and keeps a record only
 * if its value node agrees with that of the first record seen with the same key, so the result
 * depends on the order records are passed in.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.base.schema.definition.TNode;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

final class ConsistentValueFilter implements AdaptationFilter {

	private final TreeSet excludedValues;

	private final TNode node;

	private final TNode valueNode;

	private final Map seenValues = new HashMap();

	protected ConsistentValueFilter(TreeSet excludedValues, TNode node, TNode valueNode) {
		this.excludedValues = excludedValues;
		this.node = node;
		this.valueNode = valueNode;
	}

	public boolean accept(Adaptation adaptation) {
		Object nodeValue = AdaptationBridge.getInternalIccValueForNode(this.node, adaptation);
		if (this.excludedValues.contains(nodeValue)) {
			return false;
		}

		Object currentValue = AdaptationBridge.getInternalIccValueForNode(this.valueNode, adaptation);
		Object seenValue = this.seenValues.get(nodeValue);
		// A null recorded value reads as unseen, so the next record with that key is also accepted
		// and its value recorded.
		if (seenValue == null) {
			this.seenValues.put(nodeValue, currentValue);
			return true;
		}

		// Compared with the comparator of the node, so equal but distinct values are accepted.
		if (!this.valueNode.getIccComparator().areEqual(seenValue, currentValue)) {
			return false;
		}
		return true;
	}
}
