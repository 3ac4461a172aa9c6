/*
 * Always-true predicate, shared through SINGLETON because the constructor is private. Evaluation
 * returns TRUE whatever the context, and both toXPathExpression forms return the same fixed text
 * regardless of the target path. As a request optimizer provider it delegates to
 * AtomicPredicateOptimizer, and visitors receive handleAlwaysTrue.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AtomicPredicateOptimizer;
import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.RequestOptimizer;
import com.daldador.adaptation.RequestOptimizerProvider;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.schema.Path;

public final class XPpConstant_True extends AbstractContextlessFilter implements RequestOptimizerProvider
{
	/** <i>always-true</i> predicate. */
	public static final XPpConstant_True SINGLETON = new XPpConstant_True();

	/** Constructor. */
	private XPpConstant_True()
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
		return TernaryBoolean.TRUE;
	}

	/** Calls {@link AtomicPredicateOptimizer#createOptimizer(IndexDefinition, CachedRequestResult)}.
	  */
	public RequestOptimizer idx_createRequestOptimizer (IndexDefinition iDef, CachedRequestResult rawEntries)
	{
		// An always-true predicate rejects no entry, so the optimizer is built from the index
		// definition and raw entries alone, with nothing taken from this predicate.
		return AtomicPredicateOptimizer.createOptimizer(iDef, rawEntries);
	}

	public void acceptVisitor (XPathPredicateVisitor v)
	{
		v.handleAlwaysTrue();
	}

	private static char[] toXorChars(String string)
	{
		final char[] a = string.toCharArray();
		if (a.length<2)
		{
			a[0] ^= 36;
		}
		return a;
	}
	
	/**
	 * XORs each char in place with one of five masks chosen by its index modulo 5, then interns
	 * the result once at class load.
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
					mask = 106;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 12;
					break;
				case 3:
					mask = 56;
					break;
				default: // case 4
					mask = 36;
					break;
			}
			b[i] ^= mask;
		}
		return new String(b).intern();
	}

}
