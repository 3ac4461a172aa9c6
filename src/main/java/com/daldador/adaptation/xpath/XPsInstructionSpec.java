package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

/**
 * The Class XPsInstructionSpec.
 * 
 *
 */
public final class XPsInstructionSpec extends XPsConditionalSpec {

	/**
	 * Instantiates a new XPs instruction spec.
	 * 
	 * 
	 * @param matchResult
	 *            the match result
	 */
	public XPsInstructionSpec(final boolean matchResult) {
		this.isTrueInstruction = matchResult;
	}

	/**
	 * The Instruction execution result.
	 */
	public boolean match() {
		return this.isTrueInstruction;
	}

	/**
	 * Gets the expression to execute spec.
	 * 
	 * @return the expression to execute spec
	 * 
	 * @see XPsExpressionSpec
	 */
	public XPsExpressionSpec getExpressionToExecuteSpec() {
		if (this.expressionToExecuteSpec != null) {
			return this.expressionToExecuteSpec;
		}
		this.expressionToExecuteSpec = findExpressionSpec();
		return this.expressionToExecuteSpec;
	}

	/**
	 * Compiles this instruction.
	 * 
	 * @param contextNode
	 *            the context node
	 * 
	 * @return the compiled instruction expression
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#compile(com.daldador.base.schema.definition.TNode)
	 */
	@Override
	public XPxExpression compile(final TNode contextNode) {
		this.expressionToExecuteSpec = findExpressionSpec();
		return new XPxInstructionExpression(this, contextNode);
	}

	/**
	 * The instruction in XPathExpression.
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#toXPathExpression()
	 */
	@Override
	public String toXPathExpression() {
		final String _expressionInstruction = this.isTrueInstruction ? XPoComputationComponent.IFTRUE.toXPath() : XPoComputationComponent.IFFALSE.toXPath();
		String _expressionToExecute = "";

		try {
			if (!getChildren().isEmpty()) {
				this.expressionToExecuteSpec = findExpressionSpec();

				if (this.expressionToExecuteSpec != null) {
					_expressionToExecute = this.expressionToExecuteSpec.toXPathExpression();
				}
			}
		} catch (final MalformedXPathPredicateException mxppe) {
			throw mxppe;
		}

		return _expressionInstruction + "(" + _expressionToExecute + ")";
	}

	/**
	 * Copy.
	 * 
	 * @return the used XSPs spec
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#copy()
	 */
	@Override
	public final XPsSpec copy() {
		final XPsInstructionSpec _instructionSpecCopy = new XPsInstructionSpec(this.isTrueInstruction);
		copyChildren(_instructionSpecCopy);
		return _instructionSpecCopy;
	}

	/**
	 * Returns the used spec corresponds to an instruction.
	 * 
	 * @return <code>true</code>
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#isInstruction()
	 */
	@Override
	public boolean isInstruction() {
		return true;
	}

	/**
	 * Find expression spec.
	 * 
	 * @return the used XP spec
	 */
	private XPsExpressionSpec findExpressionSpec() {
		XPsExpressionSpec _expressionSpec;
		if (getChildren().isEmpty()) {
			throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Instruction_NoFormulaAndCondition(Severity.ERROR));
		}

		_expressionSpec = (XPsExpressionSpec) getChildren().get(0);

		if (_expressionSpec.isInstruction()) {
			throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Instruction_OtherInstruction(Severity.ERROR));
		}

		if (!_expressionSpec.isFormula() && !_expressionSpec.isCondition() && !_expressionSpec.isLiteral()) {
			throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Instruction_NoFormulaAndCondition(Severity.ERROR));
		}

		return _expressionSpec;
	}

	/**
	 * Checks if is empty.
	 * 
	 * @return <code>true</code> if there are no children
	 */
	public boolean isEmpty() {
		return getChildren().isEmpty();
	}

	/** The expected Result. */
	private final boolean isTrueInstruction;

	private XPsExpressionSpec expressionToExecuteSpec;
}
