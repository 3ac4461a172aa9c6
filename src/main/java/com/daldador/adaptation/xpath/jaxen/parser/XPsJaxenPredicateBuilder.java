/*
 * Turns a parsed Jaxen expression into a spec tree by visiting it. Each visit leaves its result in
 * the value field, and callers read that field right after the visit returns. And, or and not wrap
 * the specs of their operands. A conditional call becomes a spec with three children: the
 * predicate and the two instructions. An atomic criterion becomes a left path spec, an operator
 * typed by the schema type of the path, and an optional right part.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.adaptation.xpath.XPsAtomicPredicateSpec;
import com.daldador.adaptation.xpath.XPsConditionalExpressionSpec;
import com.daldador.adaptation.xpath.XPsConditionalSpecBuilder;
import com.daldador.adaptation.xpath.XPsFormulaSpec;
import com.daldador.adaptation.xpath.XPsInstructionSpec;
import com.daldador.adaptation.xpath.XPsNumberSpec;
import com.daldador.adaptation.xpath.XPsPathSpec;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsPredicateSpecBuilder;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.adaptation.xpath.XPsStringSpec;
import com.daldador.base.text.Severity;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

/**
 * <p>
 * Builds the specification ({@link XPsSpec}) of a Jaxen expression: a predicate, a conditional
 * expression or a formula. An invalid expression yields a {@link MalformedXPathPredicateException}.
 * </p>
 */
class XPsJaxenPredicateBuilder extends XPathJaxenVisitor
{
	/** The specification built by the last visit. */
	protected XPsSpec value;

	/**
	 * Supplies the schema type of each left path, which visitAtomicExpression uses to build the
	 * left part and read the operator; it is also passed on to contextual right parts.
	 */
	private final XPsSpecContext context;

	/**
	 * A fresh builder is used for each expression, since the value field holds the state of a
	 * single visit.
	 */
	public static XPsSpec build(final Expr expression, final XPsSpecContext context)
	{
		final XPsJaxenPredicateBuilder builder = new XPsJaxenPredicateBuilder(context);
		builder.visitExpr(expression);
		return builder.getResult();
	}

	public XPsJaxenPredicateBuilder(final XPsSpecContext context)
	{
		this.context = context;
	}

	public XPsSpec getResult()
	{
		return this.value;
	}

	@Override
	protected void visitLogicalAndExpression(final Expr leftExpr, final Expr rightExpr)
	{
		combineOperands(leftExpr, rightExpr, true);
	}

	@Override
	protected void visitLogicalOrExpression(final Expr leftExpr, final Expr rightExpr)
	{
		combineOperands(leftExpr, rightExpr, false);
	}

	/** Builds both operands, then their conjunction or disjunction. */
	protected void combineOperands(final Expr leftExpr, final Expr rightExpr, final boolean and)
	{
		// The left result is saved before the right visit, because that visit overwrites value;
		// both operands must yield predicate specs or the casts fail.
		visitExpr(leftExpr);
		final XPsPredicateSpec left = (XPsPredicateSpec) this.value;
		visitExpr(rightExpr);
		final XPsPredicateSpec right = (XPsPredicateSpec) this.value;
		this.value = and ? XPsPredicateSpecBuilder.buildAND(left, right) : XPsPredicateSpecBuilder.buildOR(left, right);
	}

	@Override
	protected void visitLogicalNotExpression(final Expr expr)
	{
		visitExpr(expr);
		// The operand's spec is wrapped, so after the call value holds its negation.
		this.value = XPsPredicateSpecBuilder.buildNOT((XPsPredicateSpec) this.value);
	}

	@Override
	protected void visitConditionalExpression(final FunctionCallExpr expr)
	{
		final JaxenConditionalExpression condition = new JaxenConditionalExpression(expr);
		// A conditional call with no condition is rejected before any part of it is built.
		if (condition.getCondition() == null)
		{
			throw new MalformedXPathPredicateException(
				CompilationMessages.get_MalformedXPathPredicate_UnrecognisedConditionalExpression(Severity.ERROR, expr.getText()));
		}
		// The predicate is read from value at once, because building a nested conditional
		// instruction below overwrites value.
		visitExpr(condition.getCondition());
		final XPsPredicateSpec predicate = (XPsPredicateSpec) this.value;
		final XPsInstructionSpec ifTrue = buildInstruction(condition.getIfTrueExpr(), true);
		final XPsInstructionSpec ifFalse = buildInstruction(condition.getIfFalseExpr(), false);

		final XPsConditionalExpressionSpec result = XPsConditionalSpecBuilder.buildConditionalExpressionSpec();
		// Children go in the order predicate, if-true, if-false; XPxConditionalExpression reads
		// them back by index 0, 1 and 2.
		result.addChild(predicate);
		result.addChild(ifTrue);
		result.addChild(ifFalse);
		this.value = result;
	}

	/** An instruction holds a nested conditional expression, a literal or a formula. */
	private XPsInstructionSpec buildInstruction(final Expr expr, final boolean isIfTrue)
	{
		final XPsInstructionSpec instruction = XPsConditionalSpecBuilder.buildInstructionSpec(isIfTrue);
		// A nested conditional is built by recursion and its result is taken from value, so
		// condition(p, condition(q, 1, 2), 3) puts a second conditional spec inside the if-true
		// instruction.
		if (XPathJaxenAdapter.isConditionalExpression(expr))
		{
			visitConditionalExpression((FunctionCallExpr) expr);
			instruction.addChild(this.value);
			return instruction;
		}
		final XPjRightExpression expression = XPjRightExpression.build(expr);
		// Other instructions are a literal, typed as a number or a string spec, or else formula
		// text that is kept for later compilation.
		if (expression.isLiteralExpression())
		{
			final LiteralExpression literal = (LiteralExpression) expression;
			instruction.addChild(literal.isNumber() ? new XPsNumberSpec(literal.getRightExpression())
				: new XPsStringSpec(literal.getRightExpression()));
		}
		else
		{
			instruction.addChild(new XPsFormulaSpec(expression.toXPathExpression()));
		}
		return instruction;
	}

	@Override
	protected void visitFormulaExpression(final Expr expr)
	{
		// The formula is stored as its XPath text and is not compiled here.
		this.value = new XPsFormulaSpec(XPjRightExpression.build(expr).toXPathExpression());
	}

	@Override
	protected void visitAtomicExpression(final Expr expr)
	{
		final JaxenAtomicCriterion criterion = new JaxenAtomicCriterion(expr);
		final ExpressionAnalyzer analyzer = new ExpressionAnalyzer(criterion.getLeft());
		// The left part must be a path that the analyzer accepts; its text goes into the error.
		if (!analyzer.isValid())
		{
			throw new MalformedXPathPredicateException(
				CompilationMessages.get_MalformedXPathPredicate_Atomic_InvalidLeftPart(Severity.ERROR, analyzer.getLeftExpression()));
		}
		final Path leftPath = Path.parse(analyzer.getLeftExpression());
		final SchemaTypeName typeName = this.context.getSchemaTypeName(leftPath);
		final XPsPathSpec left = XPsPredicateSpecBuilder.buildLeftPart(leftPath, typeName, analyzer.isOsdLabel());
		final XPoAtomic operator = XPoAtomic.buildFromXpathToken(typeName, criterion.getOperator());

		// Operators without a right part, such as a null test, get a null right spec and skip
		// right-part parsing.
		if (operator.isNoRightPartOperator())
		{
			this.value = new XPsAtomicPredicateSpec(left, operator, null);
			return;
		}
		// Right kinds are tried in order: contextual path, formula, conditional, then literal; the
		// literal case also takes the isOsdLabel flag of the left part.
		final XPjRightExpression right = XPjRightExpression.build(criterion.getRight());
		if (right.isContextualExpression())
		{
			this.value = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForContextualRightPart(left, operator,
				Path.parse(((ContextualPathExpression) right).getContextualPath()), this.context);
		}
		else if (right.isFormulaExpression())
		{
			this.value = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForFormulaRightPart(left, operator,
				right.toXPathExpression());
		}
		else if (right.isConditionalExpression())
		{
			this.value = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForConditionalRightPart(left, operator,
				right.toXPathExpression());
		}
		else
		{
			this.value = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(left, operator,
				right.getRightExpression(), analyzer.isOsdLabel());
		}
	}
}
