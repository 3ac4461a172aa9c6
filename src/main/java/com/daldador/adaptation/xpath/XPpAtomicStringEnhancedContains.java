/*
 * Enhanced contains predicate that searches for the resolved criterion in the displayed value,
 * either as a whole word through StringUtils or as a plain substring. Both forms honor case
 * sensitivity.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringEnhancedContains extends XPpAtomicStringEnhanced {

	protected XPpAtomicStringEnhancedContains(
			NodeValueExpression leftExpression, XPoAtomic operator,
			XPxExpression rightExpression, boolean codeOnly,
			boolean caseSensitive, boolean wholeWord) {
		super(leftExpression, operator, rightExpression, codeOnly, caseSensitive, wholeWord);
	}

	@Override
	protected boolean matchesString(String currentValueAsString,
			ValueContext context) {
		// When matching ignores case, the criterion is already lowercase, so only the value still
		// needs lowercasing below.
		String criterion = resolveCriterion(context);
		if (isWholeWord()) {
			if (isCaseSensitive()) {
				return StringUtils.findWholeWord(currentValueAsString, criterion);
			}
			return StringUtils.findWholeWordIgnoreCase(currentValueAsString, criterion);
		}
		if (isCaseSensitive()) {
			return currentValueAsString.indexOf(criterion) != -1;
		}
		// For example, the value "Big Apple" with the criterion "APPLE" resolves to "apple", and
		// "big apple".indexOf("apple") is 4, so the result is true.
		return currentValueAsString.toLowerCase().indexOf(criterion) != -1;
	}

	@Override
	public final void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringEnhancedContains(this, this.displayPolicy);
	}

}
