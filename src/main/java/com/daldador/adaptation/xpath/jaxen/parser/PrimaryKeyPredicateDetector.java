/*
 * Decides whether a parsed predicate is a primary-key lookup by walking the Jaxen tree through the
 * XPathJaxenVisitor callbacks and keeping one Boolean verdict in result. Only conjunctions are
 * followed: an and-node visits its right operand only while the left left the verdict true, so the
 * answer is true only if every conjunct passes. Or, not, conditional and formula nodes force
 * false. Each atomic criterion needs a left part accepted by ExpressionAnalyzer, a right part that
 * is neither contextual nor a formula, and one of two accepted operators.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;

final class PrimaryKeyPredicateDetector extends XPathJaxenVisitor
{

	private static final Boolean	FALSE_VALUE	= Boolean.FALSE;
	private static final Boolean	TRUE_VALUE	= Boolean.TRUE;

	/**
	 * Only ever holds one of the two cached constants above, which is what makes the identity
	 * comparisons below correct.
	 */
	private Boolean					result		= FALSE_VALUE;
	private static final String string = PrimaryKeyPredicateDetector.decodeChars(PrimaryKeyPredicateDetector.encodeChars(""));

	/**
	 * @param expression :
	 *            a valid syntactical expression
	 * @return true if expression is a Primary Key expression
	 * 
	 * A precondition is that the expression is valid. (not detected after)
	 */
	public static boolean isPrimaryKeyExpression(final Expr expression)
	{
		// A fresh visitor per call, since result is instance state that is never reset.
		final PrimaryKeyPredicateDetector v = new PrimaryKeyPredicateDetector();
		v.visitExpr(expression);
		return v.getResult();
	}

	public Boolean getResult()
	{
		return this.result;
	}

	@Override
	public void visitLogicalAndExpression(final Expr leftExpr, final Expr rightExpr)
	{
		this.visitExpr(leftExpr);
		// The left conjunct already failed, so visiting the right one could not change the answer.
		if (this.result == PrimaryKeyPredicateDetector.FALSE_VALUE)
			return;
		this.visitExpr(rightExpr);
	}

	@Override
	public void visitLogicalOrExpression(final Expr leftExpr, final Expr rightExpr)
	{
		// Any disjunction disqualifies the whole expression, and its operands are not visited.
		this.result = FALSE_VALUE;
	}

	@Override
	public void visitLogicalNotExpression(final Expr expr)
	{
		this.result = FALSE_VALUE;
	}

	@Override
	public void visitConditionalExpression(final FunctionCallExpr expr)
	{
		this.result = FALSE_VALUE;
	}

	@Override
	public void visitFormulaExpression(final Expr expr)
	{
		this.result = FALSE_VALUE;
	}

	public void visitConditionalExpression(final Expr expr)
	{
		this.result = FALSE_VALUE;
	}

	@Override
	public void visitAtomicExpression(final Expr e)
	{
		final JaxenAtomicCriterion criterion = new JaxenAtomicCriterion(e);

		final Expr le = criterion.getLeft();
		final Expr re = criterion.getRight();
		final String op = criterion.getOperator();

		// we do a semantic analysis:
		final ExpressionAnalyzer analyzer = new ExpressionAnalyzer(le);
		if (!analyzer.isValid())
		{
			this.result = FALSE_VALUE;
			return;
		}

		// If re is null but the operator does expect a right part, this check is skipped and build
		// below throws MalformedXPathPredicateException out of isPrimaryKeyExpression.
		if (re == null && XPoAtomic.isNoRightPartOperatorExpression(op))
		{
			this.result = FALSE_VALUE;
			return;
		}
		/**
		 * build throws a MalformedXPathPredicateException if the right part is missing or not
		 * recognised.
		 */
		final XPjRightExpression rightExpression = XPjRightExpression.build(re);
		// Contextual and formula right parts are rejected; only values that build classifies as
		// location paths, condition calls or literals get past these two checks.
		if (rightExpression.isContextualExpression())
		{
			this.result = FALSE_VALUE;
			return;
		}
		if (rightExpression.isFormulaExpression())
		{
			this.result = FALSE_VALUE;
			return;
		}
		// Last gate before true: only two operator spellings are accepted, every other operator
		// gives false.
		if (!op.equals("") && !op.equals(PrimaryKeyPredicateDetector.string))
		{
			this.result = FALSE_VALUE;
			return;
		}
		this.result = TRUE_VALUE;
	}
	private static char[] encodeChars(String str)
    {
        final char[] obfuscated_charray = str.toCharArray();
        if (obfuscated_charray.length < 2)
        {
            obfuscated_charray[0] ^= 'W';
        }
        return obfuscated_charray;
    }
    
    /**
     * Each char is XORed with one of five key chars picked by its index modulo 5, and the result
     * is interned.
     */
    private static String decodeChars(char[] obfuscated_charray)
    {
        for (int i = 0, len = obfuscated_charray.length; i < len; ++i)
        {
            obfuscated_charray[i] = (char) (obfuscated_charray[i] ^ (i % 5 == 0 ? 'v'
                    : i % 5 == 1 ? 'Q' : i % 5 == 2 ? 'o' : i % 5 == 3 ? '\u0015' : 'W'));
        }

        return new String(obfuscated_charray).intern();
    }
}
