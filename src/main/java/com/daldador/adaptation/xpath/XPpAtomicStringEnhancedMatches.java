/*
 * Enhanced predicate that tests whether the whole displayed value matches a regular expression,
 * using Matcher.matches rather than find. When the criterion is literal text, the constructor
 * compiles it once, and a syntax error surfaces at construction as
 * MalformedXPathPredicateException. Otherwise the pattern is compiled on every call from the
 * resolved criterion, and syntax errors there are logged and count as no match. Case-insensitive
 * mode lowercases both the pattern text and the value instead of using a regex flag.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class XPpAtomicStringEnhancedMatches extends XPpAtomicStringEnhanced {

	/**
	 * Holds the pattern compiled at construction, or null when the criterion must be resolved per
	 * evaluation.
	 */
	private Pattern compiledPattern;
	/**
	 * Log-message prefix built once at class load by the two decode helpers below.
	 */
	private static final String errorPrefix=decodeToString(decodeToChars(""));

	protected XPpAtomicStringEnhancedMatches(NodeValueExpression leftExpression, XPoAtomic operator,
			XPxExpression rightExpression, boolean codeOnly,
			boolean caseSensitive, boolean wholeWord) {
		super(leftExpression, operator, rightExpression, codeOnly, caseSensitive, wholeWord);
		this.compiledPattern = compilePattern();
	}

	private Pattern compilePattern() throws MalformedXPathPredicateException {
		// A right expression means the criterion varies by context, so nothing is compiled in
		// advance.
		if (getRightExpressionIfAny() != null) {
			return null;
		}
		String criterionValue;
		if (isCaseSensitive()) {
			criterionValue = getCriterionString();
		} else {
			criterionValue = getCriterionStringLowerCase();
		}
		// Without literal text there is nothing to compile, and matchesString falls back to
		// per-call resolution.
		if (criterionValue == null) {
			return null;
		}
		try {
			return Pattern.compile(criterionValue);
		} catch (PatternSyntaxException pse) {
			throw new MalformedXPathPredicateException(
					CompilationMessages.get_MalformedXPathPredicate_InvalidCriterionValue(
							Severity.ERROR,
							StringUtils.toSafeString(criterionValue),
							this.operator.xpathToken),
							pse);
		}
	}

	@Override
	protected boolean matchesString(String currentValueAsString,
			ValueContext context) {
		try {
			Pattern pattern = this.compiledPattern;
			// The whole value must match: the pattern "a.c" matches "abc" but not "xabc".
			if (pattern == null) {
				String criterion = resolveCriterion(context);
				if (criterion == null) {
					return false;
				}
				pattern = Pattern.compile(criterion);
			}
			if (isCaseSensitive()) {
				return pattern.matcher(currentValueAsString).matches();
			}
			// The pattern was built from lowercase text, so the value is lowercased too: "ab+"
			// matches "ABB" through "abb".
			return pattern.matcher(currentValueAsString.toLowerCase()).matches();
		} catch (PatternSyntaxException e) {
			VM.log.kernelError(errorPrefix + getCriterionValue(), e);
		}
		return false;
	}

	@Override
	public final void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringEnhancedMatches(this, this.displayPolicy);
	}

	// Decodes an encoded string constant (first step)
	private static char[] decodeToChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 36;
		}
		return chars;
	}

	// Decodes an encoded string constant (second step, rotating XOR)
	private static String decodeToString(char[] s) {
		for (int i=0, n=s.length; i<n; i++) {
			char c = s[i];
			int salt;
			// The salt cycles with period five over the index: positions 0 and 5 use 7, positions
			// 1 and 6 use 41, and so on.
			switch (i%5) {
			case 0: salt=7; break;
			case 1: salt=41; break;
			case 2: salt=59; break;
			case 3: salt=19; break;
			default: salt=36; break;
			}
			s[i] = (char) (c ^ salt);
		}
		// The result is interned, so equal strings produced here share one instance.
		return (new String(s)).intern();
	}

}
