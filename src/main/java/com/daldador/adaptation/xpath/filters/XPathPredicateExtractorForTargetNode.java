/*
 * Pulls out of a filter tree the one atomic XPath predicate that applies to a given target node,
 * all at construction. Table-reference accessor predicates on the target are not returned but
 * collected with the XPath text of their right-hand side; if any were collected, the kept
 * predicate is a string-equals predicate built from them instead. Predicates under a NOT, and
 * composites where both sides yield a predicate, give nothing.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathLogicalPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPpLogicalComposite;
import com.daldador.adaptation.xpath.XPpLogicalNOT;
import com.daldador.adaptation.xpath.XPpTableReferenceAccessorHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public class XPathPredicateExtractorForTargetNode {

	private final SchemaNode targetNode;

	private final SchemaNode rootNode;

	private final XPathPredicateFilter predicateFilter;

	private static final XPathPredicateFilter nullFilter = null;

	/**
	 * Filled during extraction and left null when no accessor predicate on the target is met,
	 * which is how the constructor picks its result.
	 */
	private List tableReferenceAccessors = null;
	private List accessorValues = null;

	public XPathPredicateExtractorForTargetNode(AdaptationFilter originalFilter,
			SchemaNode targetNode,
			SchemaNode rootNode) {
		this.targetNode = targetNode;
		this.rootNode = rootNode;
		// Extraction must run before this test, since it is what fills the accessor lists.
		XPathPredicateFilter filter = this.extractFilterForTargetNode(originalFilter);
		if (this.tableReferenceAccessors == null) {
			this.predicateFilter = filter;
			return;
		}

		this.predicateFilter = XPpTableReferenceAccessorHelper.buildStringEqualsPredicateFromAccessors(
				this.tableReferenceAccessors,
				this.accessorValues);
		return;
	}

	/**
	 * Returns the expression the current filter built with if any, otherwise, it
	 * returns null
	 */
	public XPathAtomicPredicate getXPathAtomicPredicateOrNull() {
		return (XPathAtomicPredicate) this.predicateFilter;
	}

	/**
	 * This method implements the extraction core.
	 */
	public XPathPredicateFilter extractFilterForTargetNode(AdaptationFilter originalFilter) {
		if (originalFilter == null) {
			return null;
		}

		if (originalFilter instanceof XPathAtomicPredicate) {
			XPathAtomicPredicate atomicFilter = (XPathAtomicPredicate) originalFilter;
			// Accessor predicates yield null whether or not they concern the target, so they never
			// count as a side of a composite.
			if (atomicFilter.hasTableReferenceAccessor()) {
				// Collect the table reference accessor and its value
				if (XPpTableReferenceAccessorHelper.hasPredicateAccessorOnNode(atomicFilter, this.targetNode)) {
					if (this.tableReferenceAccessors == null) {
						this.tableReferenceAccessors = new ArrayList();
						this.accessorValues = new ArrayList();
					}
					
					this.tableReferenceAccessors.add(atomicFilter.getTableReferenceAccessor());
					String accessorValue = atomicFilter.getRightExpression().toXPathExpression();
					this.accessorValues.add(accessorValue);
					return null;
				} else {
					return null;
				}
				
			}
			
			Path currentPath = atomicFilter.getPath();
			// Resolves the predicate's path from the root and compares paths in the adaptation; a
			// path that does not resolve gives null.
			SchemaNode currentNode = this.rootNode.getNode(currentPath, true, true);
			if ((currentNode != null)
					&& (this.targetNode.getPathInAdaptation().equals(currentNode.getPathInAdaptation()))) {
				return atomicFilter;
			}
		} else {
			if (originalFilter instanceof XPathLogicalPredicate) {
				if (originalFilter instanceof XPpLogicalNOT) {
					return nullFilter;
				}
				// Any other logical predicate is treated as a two-sided composite.
				return extractFromComposite((XPpLogicalComposite) originalFilter);
			}
		}
		return null;
	}

	private XPathPredicateFilter extractFromComposite(XPpLogicalComposite originalFilter) {
		XPathPredicateFilter leftExpression = extractFilterForTargetNode(originalFilter.getLeftPredicate());
		XPathPredicateFilter rightExpression = extractFilterForTargetNode(originalFilter.getRightPredicate());
		// For (price > 5) AND (price < 9) with target price, both sides match and the result is
		// null.
		if ((leftExpression != null) && (rightExpression != null)) {
			return nullFilter;
		}
		if (leftExpression != null) {
			return leftExpression;
		}
		if (rightExpression != null) {
			return rightExpression;
		}
		return null;
	}
}
