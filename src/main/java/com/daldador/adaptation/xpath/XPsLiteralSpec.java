package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaTypeName;

/**
 * The Class XPsLiteralSpec.
 * 
 *
 */
public abstract class XPsLiteralSpec extends XPsExpressionSpec {

	/**
	 * Instantiates a new XS literal spec.
	 * 
	 * @param literal
	 *            the literal
	 *            <br>
	 *            The label is not used.
	 */
	protected XPsLiteralSpec(final String literal) {
		this(literal, false);
	}

	/**
	 * Instantiates a new XPs literal spec.
	 * 
	 * @param literal
	 *            the literal
	 * @param useLabel
	 *            <code>true</code> to use the <code>label</code><br>
	 *            instead of the <code>value</code>
	 */
	protected XPsLiteralSpec(final String literal, final boolean useLabel) {
		this.literal = literal;
		this.useLabel = useLabel;
	}

	public String getLiteralExpression() {
		return this.literal;
	}

	@Override
	public boolean isTerminal() {
		return true;
	}

	@Override
	public XPxExpression compile(final TNode contextNode) {
		SchemaTypeName _typeName;
		if (this.useLabel) {
			_typeName = SchemaTypeName.XS_STRING;
		} else {
			_typeName = contextNode.getType().getXsTypeName();
		}

		return new LiteralValueExpression(this, _typeName);
	}

	public boolean isLabelAware(final TNode contextNode) {
		return this.useLabel && contextNode.isValueLabelingEnabled();
	}

	/**
	 * Copy.
	 * 
	 * @return the used XSPs spec
	 */
	@Override
	public abstract XPsSpec copy();

	/**
	 * To XPath expression.
	 * 
	 * @return the string
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#toXPathExpression()
	 */
	@Override
	public abstract String toXPathExpression();

	@Override
	public boolean isLiteral() {
		return true;
	}

	public boolean isUseLabel() {
		return this.useLabel;
	}

	/** The literal expression. */
	protected final String								literal;

	/** <code>true</code> if the label is used. */
	protected final boolean								useLabel;
}
