/*
 * Builds the filter for a logical predicate spec: each child spec is built, contextually when a
 * value context is given, and the results are joined by an AND or OR combinator. Negated operators
 * wrap that combination in a NOT. Text rendering is handed to LogicalPredicateFormatter.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class XPsLogicalPredicateSpecHelper.
 * 
 *
 */
public final class XPsLogicalPredicateSpecHelper {

	/**
	 * Builds the Predicates.
	 * 
	 * @param logicalSpec
	 *            the given logical predicate spec representation
	 * @param contextNode
	 *            the context node
	 * @param valueContext
	 *            the value context
	 * 
	 * @return the resultant predicate
	 */
	public static XPathPredicateFilter buildPredicate(final XPsLogicalPredicateSpec logicalSpec, final TNode contextNode, final ValueContext valueContext) {
		XPsPredicateSpec currentSpec;
		XPathPredicateFilter currentPredicate;
		XPathPredicateFilter resultantPredicate;
		List<XPathPredicateFilter> children;

		// NOTAND and NOTOR report both isNotOperator and isAndOperator or isOrOperator, so the
		// negated case must be checked first or the NOT wrapper would be lost.
		if (logicalSpec.isNotOperator()) {
			children = new ArrayList<XPathPredicateFilter>();

			for (final Iterator it = logicalSpec.getChildrenIterator(); it.hasNext();) {
				currentSpec = (XPsPredicateSpec) it.next();

				// A null value context selects the schema-only build; any other value selects the
				// contextual build with that context.
				if (valueContext == null) {
					currentPredicate = currentSpec.buildPredicate(contextNode);
				} else {
					currentPredicate = currentSpec.buildContextualPredicate(contextNode, valueContext);
				}

				children.add(currentPredicate);
			}

			// NOTAND gives isAndOperator true, so it becomes the AND of the children, then
			// negated; NOTOR becomes the OR of the children, then negated.
			if (logicalSpec.isAndOperator()) {
				resultantPredicate = XPpLogicalAND.build(children);
			} else {
				resultantPredicate = XPpLogicalOR.build(children);
			}

			// A null combined filter is reported as an empty block error.
			if (resultantPredicate == null) {
				throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Bloc_Empty(Severity.ERROR));
			}

			return new XPpLogicalNOT(resultantPredicate);
		}
		children = new ArrayList<XPathPredicateFilter>();

		for (final Iterator it = logicalSpec.getChildrenIterator(); it.hasNext();) {
			currentSpec = (XPsPredicateSpec) it.next();

			if (valueContext == null) {
				currentPredicate = currentSpec.buildPredicate(contextNode);
			} else {
				currentPredicate = currentSpec.buildContextualPredicate(contextNode, valueContext);
			}

			// Child filters that come back null are dropped, so an OR over three children where
			// one yields null combines only two.
			if (currentPredicate != null) {
				children.add(currentPredicate);
			}
		}

		if (logicalSpec.isAndOperator()) {
			resultantPredicate = XPpLogicalAND.build(children);
		} else {
			resultantPredicate = XPpLogicalOR.build(children);
		}

		if (resultantPredicate == null) {
			throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Bloc_Empty(Severity.ERROR));
		}

		return resultantPredicate;
	}

	/**
	 * To XP representation.
	 * 
	 * @param logicalSpec
	 *            the logical spec
	 * 
	 * @return the string
	 */
	public static String toXPathExpression(final XPsLogicalPredicateSpec logicalSpec) {
		return new LogicalPredicateFormatter(logicalSpec).buildExpression();
	}
}
