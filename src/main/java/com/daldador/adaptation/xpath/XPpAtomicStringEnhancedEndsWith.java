/*
 * Enhanced ends-with predicate on the displayed value. It compares either the last
 * whitespace-separated word or the raw suffix against the resolved criterion.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringEnhancedEndsWith extends XPpAtomicStringEnhanced {

	protected XPpAtomicStringEnhancedEndsWith(
			NodeValueExpression leftExpression, XPoAtomic operator,
			XPxExpression rightExpression, boolean codeOnly,
			boolean caseSensitive, boolean wholeWord) {
		super(leftExpression, operator, rightExpression, codeOnly, caseSensitive, wholeWord);
	}

	@Override
	protected boolean matchesString(String currentValueAsString,
			ValueContext context) {
		String criterion = resolveCriterion(context);
		// Only the value is lowercased here, because resolveCriterion has already lowercased the
		// criterion for case-insensitive matching.
		if (!isCaseSensitive()) {
			currentValueAsString = currentValueAsString.toLowerCase();
		}
		if (isWholeWord()) {
			// Whole-word mode needs an exact match of the final word. For "New York City" and
			// "city", the words end in "city", so the result is true, while the criterion "ity"
			// fails even though the string ends with it.
			String[] words = StringUtils.splitByWhitespace(currentValueAsString);
			return words[words.length - 1].equals(criterion);
		}
		return currentValueAsString.endsWith(criterion);
	}

	@Override
	public final void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringEnhancedEndsWith(this, this.displayPolicy);
	}

}
