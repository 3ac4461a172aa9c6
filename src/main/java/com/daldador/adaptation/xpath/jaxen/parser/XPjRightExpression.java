/*
 * Classifies the right-hand side of an atomic predicate: build inspects the Jaxen node type and
 * returns a subclass whose is... flags, false by default here, tell callers such as the detectors
 * and XPsSyntaxAnalysis what kind of value they hold. Subclasses render the node back to text
 * through toXPathExpression. Input build cannot classify, including null, is reported by throwing
 * MalformedXPathPredicateException, which the analysers rely on for validation. The static mode
 * field is shared process-wide and read by XPsSyntacticAnalysisResult.toString.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPoComputationComponent;
import com.daldador.base.text.Severity;
import com.daldador.org.jaxen.expr.AdditiveExpr;
import com.daldador.org.jaxen.expr.EqualityExpr;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.expr.LiteralExpr;
import com.daldador.org.jaxen.expr.LocationPath;
import com.daldador.org.jaxen.expr.MultiplicativeExpr;
import com.daldador.org.jaxen.expr.NumberExpr;
import com.daldador.org.jaxen.expr.UnaryExpr;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

// base class for right part expression of atomic
public abstract class XPjRightExpression
{
  public static boolean controlFlag;
	/**
	 * The wrapped Jaxen node, fixed at construction.
	 */
	protected final Expr	expression;

	protected XPjRightExpression(final Expr expression)
	{
		super();
		this.expression = expression;
	}

	/**
	 * @return XPath expression
	 */
	public abstract String toXPathExpression();

	/**
	 * Delegates to the subclass rendering.
	 */
	public String getRightExpression()
	{
		return toXPathExpression();
	}

	public boolean isBooleanExpression()
	{
		return false;
	}

	public boolean isContextualExpression()
	{
		return false;
	}

	public boolean isFormulaExpression()
	{
		return false;
	}

	public boolean isConditionalExpression()
	{
		return false;
	}

	public boolean isLiteralExpression()
	{
		return false;
	}

	/**
	 * Read by XPsSyntacticAnalysisResult.toString: 0 stops after the first matching category, any
	 * other value appends every matching category.
	 */
	public static int	mode	= 0;

	/**
	 * Tests run in a fixed order, null, location path, function call, formula operators, literals,
	 * and the first match wins; for example a + 1 is an AdditiveExpr and gives FormulaExpression,
	 * while -3 is a UnaryExpr and gives LiteralExpression.
	 */
	public static XPjRightExpression build(final Expr e)
	{
		if (e == null)
		{
			throw new MalformedXPathPredicateException(CompilationMessages
				.get_MalformedXPathPredicate_NullFormulaExpression(Severity.ERROR));
		}
		if (e instanceof LocationPath)
		{
			final LocationPath r = (LocationPath) e;
			final String path = r.getRawPath();
			// Paths equal to either of the two constant strings are treated as plain location
			// paths.
			if (path.equals(XPjRightExpression.strings[1]) || path.equals(XPjRightExpression.strings[0]))
			{
				return new LocationPathExpression(e);
			}
			if (path.startsWith(""))
			{
				return new ContextualPathExpression(e);
			}
			return new FormulaExpression(e);
		}
		if (e instanceof FunctionCallExpr)
		{
			final FunctionCallExpr fce = (FunctionCallExpr) e;
			// Only a call whose name matches the XPath spelling of the CONDITION component is kept
			// as a function call; any other function is a formula.
			if (fce.getFunctionName().equals(XPoComputationComponent.CONDITION.toXPath()))
			{
				return new FunctionCallExpression(e);
			}
			return new FormulaExpression(e);
		}
		boolean formulaExpression = false;
		if (e instanceof EqualityExpr)
		{
			formulaExpression = true;
		}
		else if (e instanceof AdditiveExpr)
		{
			formulaExpression = true;
		}
		else if (e instanceof MultiplicativeExpr)
		{
			formulaExpression = true;
		}

		if (formulaExpression)
		{
			return new FormulaExpression(e);
		}

		boolean literalExpression = false;
		if (e instanceof LiteralExpr)
		{
			literalExpression = true;
		}
		else if (e instanceof NumberExpr)
		{
			literalExpression = true;
		}
		else if (e instanceof UnaryExpr)
		{
			literalExpression = true;
		}

		if (literalExpression)
		{
			return new LiteralExpression(e);
		}

		// Any node type not listed above ends here, with the node text in the message.
		throw new MalformedXPathPredicateException(CompilationMessages
			.get_MalformedXPathPredicate_UnrecognisedFormulaExpression(Severity.ERROR, e.getText()));
	}

	public boolean isValid()
	{
		// Base answer is false.
		return false;
	}

	/**
	 * The two path spellings compared against in build.
	 */
	private static final String	strings[]	= { decode(prepare("")), decode(prepare("")) };

	private static char[] prepare(String str)
	{
		final char[] obfuscated_charray = str.toCharArray();
		if (obfuscated_charray.length < 2)
		{
			obfuscated_charray[0] ^= ':';
		}
		return obfuscated_charray;
	}

	private static String decode(char[] obfuscated_charray)
	{
		for (int i = 0, len = obfuscated_charray.length; i < len; ++i)
		{
			// XORs each char with one of five key chars picked by its index modulo 5, then interns
			// the result.
			obfuscated_charray[i] = (char) (obfuscated_charray[i] ^ (i % 5 == 0 ? '*'
				: i % 5 == 1 ? ')' : i % 5 == 2 ? 'A' : i % 5 == 3 ? 'Z' : ':'));
		}

		return new String(obfuscated_charray).intern();
	}

}
