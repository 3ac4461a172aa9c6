/*
 * Tests whether a string value begins with the criterion resolved for the context. In whole-word
 * mode it compares only the value's first whitespace-separated token; otherwise it does a plain
 * prefix check, lowercasing the value first when case-insensitive.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

/** A string predicate checking whether the value starts with the criterion.
 */
public final class XPpAtomicStringEnhancedStartsWith extends XPpAtomicStringEnhanced
{
	/** Constructor.
	  */
	protected XPpAtomicStringEnhancedStartsWith
		(NodeValueExpression vpe, XPoAtomic po, XPxExpression x, boolean caseSensitive, boolean codeOnly, boolean wordBoundaryOnly)
	{
		super(vpe, po, x, caseSensitive, codeOnly, wordBoundaryOnly);
	}

	@Override
	protected boolean matchesString (String lowerCaseValue, ValueContext context)
	{
		String lowerCaseCriterion = resolveCriterion(context);
		if(isWholeWord())
		{
			// Whole-word mode: value "foo bar" matches criterion "foo", but "food bar" does not,
			// since the whole first token must equal the criterion.
			String[] split  = StringUtils.splitByWhitespace(lowerCaseValue);
			if(this.isCaseSensitive())
				return split[0].equals(lowerCaseCriterion);
			else
				return split[0].equalsIgnoreCase(lowerCaseCriterion);
		}
		else if(this.isCaseSensitive())
		{
			return lowerCaseValue.startsWith(lowerCaseCriterion);
		}
		else
		{
			// Only the value is lowercased; the criterion is used as resolved, so a criterion such
			// as "Ab" can never match here.
			return lowerCaseValue.toLowerCase().startsWith(lowerCaseCriterion);
		}
	}

	public final void acceptVisitor(XPathPredicateVisitor v)
	{
		v.handleAtomicStringEnhancedStartsWith(this, this.displayPolicy);
	}
}
