package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;

final class LiteralPredicateDetector extends XPathJaxenVisitor
{

	private static final Boolean	FALSE_VALUE	= Boolean.FALSE;
	private static final Boolean	TRUE_VALUE	= Boolean.TRUE;

	Boolean result = LiteralPredicateDetector.FALSE_VALUE;

	/**
	 * @param expression :
	 *            a valid syntactical expression
	 * @return true if expression is literal boolean expression
	 * 
	 * A precondition is that the expression is valid. (not detected after)
	 */
	public static boolean isLiteralPredicateExpression(final Expr expression)
	{
		final LiteralPredicateDetector v = new LiteralPredicateDetector();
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
		if (this.result == LiteralPredicateDetector.FALSE_VALUE)
			return;
		this.visitExpr(rightExpr);
	}

	@Override
	public void visitLogicalOrExpression(final Expr leftExpr, final Expr rightExpr)
	{
		this.visitExpr(leftExpr);
		if (this.result == LiteralPredicateDetector.FALSE_VALUE)
			return;
		this.visitExpr(rightExpr);
	}

	@Override
	public void visitLogicalNotExpression(final Expr expr)
	{
		this.visitExpr(expr);
	}

	@Override
	public void visitConditionalExpression(final FunctionCallExpr expr)
	{
		this.result = LiteralPredicateDetector.FALSE_VALUE;
	}

	@Override
	public void visitFormulaExpression(final Expr expr)
	{
		this.result = LiteralPredicateDetector.FALSE_VALUE;
	}

	public void visitConditionalExpression(final Expr expr)
	{
		this.result = LiteralPredicateDetector.FALSE_VALUE;
	}

	@Override
	public void visitAtomicExpression(final Expr e)
	{
		/**
		 * A atomic predicate is literal if its right part is not a formula expression; the left
		 * expression is not taken in account.
		 */
		final JaxenAtomicCriterion criterion = new JaxenAtomicCriterion(e);
		final Expr re = criterion.getRight();
		if (re == null)
		{
			this.result = LiteralPredicateDetector.TRUE_VALUE;
			return;
		}
		/**
		 * build throws a MalformedXPathPredicateException if the right part is not recognised.
		 */
		final XPjRightExpression rightExpression = XPjRightExpression.build(re);
		if (rightExpression.isFormulaExpression())
		{
			this.result = LiteralPredicateDetector.FALSE_VALUE;
			return;
		}
		this.result = LiteralPredicateDetector.TRUE_VALUE;
	}
}
