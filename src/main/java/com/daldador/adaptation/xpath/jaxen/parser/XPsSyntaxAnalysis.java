/*
 * Parses an XPath predicate string with Jaxen and visits the tree to produce one
 * XPsSyntacticAnalysisResult. analyse gets the tree from getJaxenExpression, which first rewrites
 * contextual markers and quote escapes, then visitExpr dispatches to the callbacks below, each of
 * which replaces the shared result field. For and/or pairs the left result decides whether the
 * right side is visited, so the last callback run supplies the returned result. Malformed right
 * parts, branches and formulas surface as MalformedXPathPredicateException from
 * XPjRightExpression.build, which analyse turns into an invalid result.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.text.Severity;
import com.daldador.org.jaxen.BaseXPath;
import com.daldador.org.jaxen.XPathSyntaxException;
import com.daldador.org.jaxen.dom.DocumentNavigator;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

public final class XPsSyntaxAnalysis extends XPathJaxenVisitor
{
	/**
	 * Instance state that analyse does not reset, so it stays null, or keeps an earlier call's
	 * value, when no callback assigns it.
	 */
	private XPsSyntacticAnalysisResult	result;

	private static final String[] strings = {
		decodeChars(encodeChars("")),
		decodeChars(encodeChars("")),
		decodeChars(encodeChars(""))
	};


	public XPsSyntacticAnalysisResult analyse(final String xPathExpression)
    {
        final Expr jaxenExpression;
        try
        {
            jaxenExpression = getJaxenExpression(xPathExpression);
            visitExpr(jaxenExpression);
            // Guards against a visit that assigned nothing.
            if (this.result != null)
                this.result.setJaxenExpression(jaxenExpression);
        }
        catch (final MalformedXPathPredicateException e)
        {
            // A failure anywhere in parsing or visiting becomes an invalid result with every
            // category flag false and no attached expression.
            this.result = new XPsSyntacticAnalysisResult(false, false, false, false, e);
        }
        return this.result;
    }

	@Override
	public void visitLogicalAndExpression(final Expr leftExpr, final Expr rightExpr)
	{
		this.analysePair(leftExpr, rightExpr);
	}

	@Override
	public void visitLogicalOrExpression(final Expr leftExpr, final Expr rightExpr)
	{
		this.analysePair(leftExpr, rightExpr);
	}

	/**
	 * service method for visitLogicalAndExpression visitLogicalOrExpression: visits both
	 * operands, the right one is skipped when the left one is invalid.
	 */

	private void analysePair(final Expr leftExpr, final Expr rightExpr)
	{
		this.visitExpr(leftExpr);
		// An invalid left operand ends the pair, so its result is the one returned.
		if (!this.result.isValid())
            return;
		this.visitExpr(rightExpr);
	}

	@Override
	public void visitLogicalNotExpression(final Expr expr)
	{
		this.visitExpr(expr);
	}

	@Override
	public void visitFormulaExpression(final Expr expr)
	{
		// Called only to validate; the built object is discarded and a malformed formula escapes
		// as an exception.
		XPjRightExpression.build(expr);
		// throws MalformedXPathPredicateException (runtime)
		// an exception will be thrown if the formula is malformed.
		this.result = new XPsSyntacticAnalysisResult(true, false, false, true, null);
	}

	@Override
	public void visitAtomicExpression(final Expr e)
	{
		final JaxenAtomicCriterion criterion = new JaxenAtomicCriterion(e);
		final Expr le = criterion.getLeft();
		final Expr re = criterion.getRight();

		// we do a semantic analysis:
		final ExpressionAnalyzer analyzer = new ExpressionAnalyzer(le);
		// An unacceptable left part is reported inside the result rather than thrown, and still
		// counts as a predicate.
		if (!analyzer.isValid())
		{
			this.result = new XPsSyntacticAnalysisResult(
				false,
				false,
				true,
				false,
				new MalformedXPathPredicateException(
					CompilationMessages.get_MalformedXPathPredicate_Atomic_InvalidLeftPart(
						Severity.ERROR, analyzer.getLeftExpression())));
			return;
		}
		// The right part is optional; when present, build either accepts it or throws.
		if (re != null)
		{
		    XPjRightExpression.build(re);
			/**
			 * We do a minimal syntaxical analysis. It consists in building an object computing the
			 * right expression. An exception is thrown if it fails
			 */

		}
		this.result = new XPsSyntacticAnalysisResult(true, false, true, false, null);
	}

	@Override
	public void visitConditionalExpression(final FunctionCallExpr expr)
	{
		final JaxenConditionalExpression condition = new JaxenConditionalExpression(expr);
		final Expr ifTrue = condition.getIfTrueExpr();
		final Expr ifFalse = condition.getIfFalseExpr();
		final Expr cond = condition.getCondition();

		// A missing branch or condition gives an invalid conditional result instead of an
		// exception; the condition itself is not passed to build.
		if (ifTrue == null || ifFalse == null || cond == null)
		{
			this.result = new XPsSyntacticAnalysisResult(false, true, false, false,
				new MalformedXPathPredicateException(
					CompilationMessages.get_MalformedXPathPredicate_UnrecognisedConditionalExpression(
						Severity.ERROR, expr.getText())));
            return;
            
		}
		// Both branches must be recognisable right expressions, otherwise build throws.
		XPjRightExpression.build(ifTrue);
		XPjRightExpression.build(ifFalse);
		this.result = new XPsSyntacticAnalysisResult(true, true, false, false, null);
	}

	/**
	 * parse an xpath expression using Jaxen
	 * 
	 * @param path : xpath expression
	 * @return Expr Jaxen result expression
	 */
	static public Expr getJaxenExpression(final String path) throws MalformedXPathPredicateException
	{
		final DocumentNavigator dn = new DocumentNavigator();
		// Contextual markers are hidden before quotes are rewritten; a null result comes from a
		// marker with no closing '}' and becomes a parsing error.
		final String transformedPath = replaceEndUserEscapeQuoteByInternalEscapeQuoteForJaxen(
			hideContextualExpressionForJaxen(path));
		if (transformedPath == null)
		{
			throw new MalformedXPathPredicateException(
				CompilationMessages.get_MalformedXPathPredicate_ParsingError(Severity.ERROR,
					path, ""));
		}

		try
		{
			// Cast to BaseXPath to reach the root expression of the parsed tree.
			final BaseXPath xpath = (BaseXPath) dn.parseXPath(transformedPath);
			return xpath.getRootExpr();
		}
		catch (final XPathSyntaxException e)
		{
			final String details = e.getMessage();
			// Jaxen syntax errors carry a character position, passed on as text with the message.
			throw new MalformedXPathPredicateException(
				CompilationMessages.get_MalformedXPathPredicate_XpathSyntaxError(Severity.ERROR,
					path, "" + e.getPosition(), details));
		}
		catch (final SAXPathException e)
		{
			final String saxMessage = e.getMessage();
			throw new MalformedXPathPredicateException(CompilationMessages
				.get_MalformedXPathPredicate_ParsingError(Severity.ERROR, path, saxMessage));
		}
	}

	/**
	 * Finds the first strings[0] marker and leaves the path unchanged when none exists or
	 * strings[1] is absent outside quoted text; otherwise replaces the span from the marker
	 * through the next '}' with "_" plus the trimmed inner text, and recurses until no marker
	 * remains, e.g. with marker at index d, delimiter length L and '}' at e the result is
	 * path[0..d) + "_" + trim(path[d+L..e)) + path[e+1..]. Null input gives an empty string, an
	 * unclosed marker gives null.
	 */
	static public String hideContextualExpressionForJaxen(final String path)
	{
		try
		{
			if (path == null)
				return "";
			final int deb = path.indexOf(XPsSyntaxAnalysis.strings[0]);
			if (deb == -1)
				return path;
			if (XPathUtils.hideQuotedExpression(path).indexOf(
				XPsSyntaxAnalysis.strings[1]) == -1)
			{
				return path;
			}
			// The brace is searched only after the opening delimiter, so an earlier '}' does not
			// end the span.
			final int i = path.substring(deb + XPathUtils.VAR_DELIM_START_LEN).indexOf('}');
			if (i == -1)
				return null;
			final int end = deb + XPathUtils.VAR_DELIM_START_LEN + i;
			return hideContextualExpressionForJaxen(path.substring(0, deb)
				+ "_"
				+ path.substring(deb + XPathUtils.VAR_DELIM_START_LEN, end).trim()
				+ path.substring(end + 1));
		}
		catch (MalformedXPathPredicateException ex)
		{
			throw ex;
		}
	}

	/**
	 * Null stays null and a path without strings[2] is returned unchanged; otherwise
	 * StringQuoter.quote rewrites it for Jaxen.
	 */
	static public String replaceEndUserEscapeQuoteByInternalEscapeQuoteForJaxen(
		final String path)
	{
		try
		{
			if (path == null)
				return null;
			if (path.indexOf(XPsSyntaxAnalysis.strings[2]) == -1)
				return path;
	
			return StringQuoter.quote(path);
	
		}
		catch (MalformedXPathPredicateException ex)
		{
			throw ex;
		}
	}
	private static char[] encodeChars(String str)
    {
        final char[] obfuscated_charray = str.toCharArray();
        if (obfuscated_charray.length < 2)
        {
            obfuscated_charray[0] ^= '7';
        }
        return obfuscated_charray;
    }
    
    private static String decodeChars(char[] obfuscated_charray)
    {
        for (int i = 0, len = obfuscated_charray.length; i < len; ++i)
        {
            // XORs each char with one of five key chars picked by its index modulo 5, then interns
            // the result.
            obfuscated_charray[i] = (char) (obfuscated_charray[i] ^ (i % 5 == 0 ? 'l'
                    : i % 5 == 1 ? '2' : i % 5 == 2 ? ':' : i % 5 == 3 ? '\\' : '7'));
        }

        return new String(obfuscated_charray).intern();
    }
}
