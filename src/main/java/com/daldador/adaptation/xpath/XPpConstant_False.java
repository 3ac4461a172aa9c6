/*
 * Always-false predicate, shared through SINGLETON because the constructor is private. Evaluation
 * returns FALSE whatever the context, both toXPathExpression forms return the same fixed text
 * regardless of the target path, and visitors receive handleAlwaysFalse.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.schema.Path;

public final class XPpConstant_False extends AbstractContextlessFilter
{
	/** <i>always-false</i> predicate. */
	public static final XPpConstant_False SINGLETON = new XPpConstant_False();

	/** Constructor. */
	private XPpConstant_False()
	{
		// Nil.
	}
	
	private static final String xpathText = decodeXor(toXorChars(""));
	
	/** Returns the XPath text of this predicate.
	 */
	@Override
	public String toXPathExpression()
	{
		return xpathText;
	}

	public String toXPathExpression(Path targetPath)
	{
		return toXPathExpression();
	}

	@Override
	protected TernaryBoolean evaluate(ValueContextInternal vc)
	{
		return TernaryBoolean.FALSE;
	}

	public void acceptVisitor (XPathPredicateVisitor v)
	{
		v.handleAlwaysFalse();
	}
	
	private static char[] toXorChars(String string)
	{
		final char[] a = string.toCharArray();
		if (a.length<2)
		{
			a[0] ^= 56;
		}
		return a;
	}
	
	/**
	 * XORs each char in place with one of five masks chosen by its index modulo 5, then interns
	 * the result, so the text is built once when the class loads.
	 */
	private static String decodeXor(final char[] a)
	{
		final char[] b = a;
		final int length = b.length;
		for (int i=0; i<length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 70;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 99;
					break;
				default: // case 4
					mask = 56;
					break;
			}
			b[i] ^= mask;
		}
		return new String(b).intern();
	}
	
}
