/*
 * Holds what XPsSyntaxAnalysis concluded about one expression: whether it is valid, which category
 * it fell into (conditional, predicate or formula) and, when invalid, the exception describing
 * why. All of these are final and set in the constructor; only the parsed Jaxen tree is attached
 * afterwards, by analyse. toString assembles a readable summary from fixed text fragments, in an
 * order and length governed by XPjRightExpression.mode.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

public final class XPsSyntacticAnalysisResult
{
	private final boolean							valid, conditional, predicate, formula;
	private final MalformedXPathPredicateException	exception;
	/**
	 * Not final: analyse sets it after a successful visit, and it stays null on results built from
	 * a caught exception.
	 */
	private Expr									jaxenExpression;
	
	private static final String[] strings = {
	    decode(prepare("")), decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")), decode(prepare("")),
        decode(prepare(""))
    };

	public XPsSyntacticAnalysisResult(final boolean valid, final boolean conditional,
		final boolean predicate, final boolean formula,
		final MalformedXPathPredicateException exception)
	{
		this.valid = valid;
		this.conditional = conditional;
		this.predicate = predicate;
		this.formula = formula;
		this.exception = exception;
	}

	public Expr getJaxenExpression()
	{
		return jaxenExpression;
	}

	public void setJaxenExpression(Expr jaxenExpression)
	{
		this.jaxenExpression = jaxenExpression;
	}

	public boolean isValid()
	{
		return this.valid;
	}

	public boolean isConditional()
	{
		return this.conditional;
	}

	public boolean isPredicate()
	{
		return this.predicate;
	}

	public boolean isFormula()
	{
		return this.formula;
	}

	public MalformedXPathPredicateException getMalformedXPathPredicateException()
	{
		return this.exception;
	}

	@Override
	public String toString()
	{
		// The prefix depends on validity, then categories are checked as conditional, formula,
		// predicate; with mode 0 a valid conditional result returns prefix plus strings[5] only,
		// with any other mode every set flag is appended and strings[2] closes the text, and with
		// no flag set strings[2] is appended in either mode.
		String  ret      = isValid() ? strings[4] : strings[0];
		
        final int mode   = XPjRightExpression.mode;
		if(isConditional())
		{
			ret += strings[5];
			if(mode == 0) 
				return ret;
		}
		if (isFormula())
        {
			ret += strings[1];
			if(mode == 0)
				return ret;
        }
		if (isPredicate())
		{
			ret += strings[3];
			if(mode == 0)
				return ret;
		}
		ret += strings[2];
		return ret;
	}
    private static char[] prepare(String str)
    {
        final char[] obfuscated_charray = str.toCharArray();
        if (obfuscated_charray.length < 2)
        {
            obfuscated_charray[0] ^= '_';
        }
        return obfuscated_charray;
    }
    
    private static String decode(char[] obfuscated_charray)
    {
        for (int i = 0, len = obfuscated_charray.length; i < len; ++i)
        {
            // XORs each char with one of five key chars picked by its index modulo 5, then interns
            // the result.
            obfuscated_charray[i] = (char) (obfuscated_charray[i] ^ (i % 5 == 0 ? 'L'
                    : i % 5 == 1 ? ']' : i % 5 == 2 ? 'f' : i % 5 == 3 ? 'z' : '_'));
        }

        return new String(obfuscated_charray).intern();
    }
}
