/*
 * Tests whether a string value matches a regular expression as a whole. The constructor
 * precompiles one pattern from the literal and one from its lowercase form. When case-insensitive,
 * checkString lowercases the value and uses the lowercase pattern. When no precompiled pattern
 * exists, matchesPattern compiles the criterion resolved from the context. A pattern that fails to
 * compile is logged and counts as a non-match.
 */
package com.daldador.adaptation.xpath;

import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class XPpAtomicStringMatches extends AbstractLiteralPredicate
{
	/** The compiled pattern. */
	private final Pattern pattern;
	/** A compiled lower case pattern. */
	private final Pattern lowerCasePattern;

	/** Constructor. */
	protected XPpAtomicStringMatches
		(NodeValueExpression vpe, XPoAtomic po, XPxExpression x, boolean caseInsensitive)
	{
		super(vpe, po, x, caseInsensitive);
		this.pattern = this.compilePattern(this.literalString);
		this.lowerCasePattern = this.compilePattern(this.lowerCaseLiteral);
	}

	/** Checks whether the value matches the criterion regular expression.
	 **/
	@Override
	public boolean checkString(String value, ValueContext context)
	{
		String criterion = getRightValueAsString(context);
		
		
		// A criterion that cannot be resolved never matches.
		if (criterion == null)
		{
			return false;
		}

		if (this.caseInsensitive)
		{
			return matchesPattern(this.lowerCasePattern, value.toLowerCase(), criterion);
		}

		return matchesPattern(this.pattern, value, criterion);
	}

	private boolean matchesPattern
    (Pattern pattern, String s, String regex)
	{
		// Matcher.matches needs the entire string to match, so pattern "ab" fails on "abc" while
		// "ab.*" succeeds.
		if (pattern != null)
			return pattern.matcher(s).matches();

		// No precompiled pattern exists, so the criterion text is compiled on every call.
		pattern = compilePattern(regex);
		if (pattern == null)
			return false;

		return pattern.matcher(s).matches();
	}

	/**
	 * The parameter is the regex text; on a syntax error it is appended to the logged message and
	 * null is returned.
	 */
	private Pattern compilePattern (String errorMessage)
	{
		if (errorMessage == null)
			return null;
		Pattern pattern = null;
		try
		{
			pattern = Pattern.compile(errorMessage);
		}
		catch (PatternSyntaxException e)
		{
			VM.log.kernelError(errorPrefix + errorMessage, e); 
		}
		return pattern;	
	}


	public void acceptVisitor (XPathPredicateVisitor v)
	{
		v.handleAtomicStringMatches(this);
	}

	
	private static final String errorPrefix = decodeToString(decodeToChars(""));

	private static char[] decodeToChars(String string)
	{
		final char[] a = string.toCharArray();
		if (a.length<2)
		{
			a[0] ^= 76;
		}
		return a;
	}

	private static String decodeToString(final char[] a)
	{
		final char[] b = a;
		final int length = b.length;
		for (int i=0; i<length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 43;
					break;
				case 1:
					mask = 84;
					break;
				case 2:
					mask = 55;
					break;
				case 3:
					mask = 109;
					break;
				default: // case 4
					mask = 76;
					break;
			}
			b[i] ^= mask;
		}
		return new String(b).intern();
	}
}
