/*
 * Enhanced equality predicate that compares the full displayed value with the resolved criterion,
 * either exactly or ignoring case.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringEnhancedEquals extends XPpAtomicStringEnhanced {

	protected XPpAtomicStringEnhancedEquals(NodeValueExpression leftExpression,
			XPoAtomic operator, XPxExpression rightExpression, boolean codeOnly,
			boolean caseSensitive, boolean wholeWord) {
		super(leftExpression, operator, rightExpression, codeOnly, caseSensitive, wholeWord);
	}

	@Override
	protected boolean matchesString(String currentValueAsString,
			ValueContext context) {
		String criterion = resolveCriterion(context);
		if (isCaseSensitive()) {
			return currentValueAsString.equals(criterion);
		}
		// The criterion is already lowercase here, and equalsIgnoreCase still matches mixed-case
		// values: "ABC" against "abc" is true.
		return currentValueAsString.equalsIgnoreCase(criterion);
	}

	@Override
	public final void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringEnhancedEquals(this, this.displayPolicy);
	}

}
