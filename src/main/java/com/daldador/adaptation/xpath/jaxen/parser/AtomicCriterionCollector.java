package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the left paths and the right values of the atomic criteria of a predicate, in the order
 * of the expression; a criterion without right part (such as a null test) is not collected, so that
 * both lists stay aligned.
 */
final class AtomicCriterionCollector extends XPathJaxenVisitor
{
	private final List paths = new ArrayList();
	private final List values = new ArrayList();

	/**
	 * Each call walks the whole expression; paths and values from two calls on the same expression
	 * line up index by index.
	 */
	public static List extractPaths(final Expr expression)
	{
		final AtomicCriterionCollector collector = new AtomicCriterionCollector();
		collector.visitExpr(expression);
		return collector.paths;
	}

	public static List extractValues(final Expr expression)
	{
		final AtomicCriterionCollector collector = new AtomicCriterionCollector();
		collector.visitExpr(expression);
		return collector.values;
	}

	@Override
	protected void visitLogicalAndExpression(final Expr leftExpr, final Expr rightExpr)
	{
		visitExpr(leftExpr);
		visitExpr(rightExpr);
	}

	@Override
	protected void visitLogicalOrExpression(final Expr leftExpr, final Expr rightExpr)
	{
		// Or and not are walked like and: the lists keep the criteria but not the logical
		// structure.
		visitExpr(leftExpr);
		visitExpr(rightExpr);
	}

	@Override
	protected void visitLogicalNotExpression(final Expr expr)
	{
		visitExpr(expr);
	}

	/**
	 * Conditional expressions add no criterion.
	 */
	@Override
	protected void visitConditionalExpression(final FunctionCallExpr expr)
	{
	}

	/**
	 * Formula expressions add no criterion.
	 */
	@Override
	protected void visitFormulaExpression(final Expr expr)
	{
	}

	@Override
	protected void visitAtomicExpression(final Expr expr)
	{
		final JaxenAtomicCriterion criterion = new JaxenAtomicCriterion(expr);
		// Skipping both parts keeps the two lists the same length.
		if (criterion.getRight() == null)
			return;
		this.paths.add(new ExpressionAnalyzer(criterion.getLeft()).getLeftExpression());
		this.values.add(XPjRightExpression.build(criterion.getRight()).getRightExpression());
	}
}
