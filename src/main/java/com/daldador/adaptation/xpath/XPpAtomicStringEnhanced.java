/*
 * Abstract base for enhanced string predicates that test a value as it is displayed rather than in
 * its raw form. The constructor fixes the matching options and, for a literal right operand, keeps
 * the literal text along with a lowercase copy. resolveCriterion later returns either that kept
 * text or the operand resolved in the current context, lowercased when matching ignores case.
 * evaluateValue converts the raw value to its external form, renders it through a display policy,
 * and passes the text to the subclass's matchesString. Subclasses supply only matchesString and
 * visitor dispatch.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;

import java.util.Locale;

public abstract class XPpAtomicStringEnhanced extends XPathAtomicPredicate {

	private final String criterionString;
	private final String criterionStringLowerCase;
	private final boolean codeOnly;
	private final boolean caseSensitive;
	private final boolean wholeWord;
	private final boolean onLabel;
	/**
	 * Set by setDisplayPolicy or created lazily in displayValue; once set, later evaluations reuse
	 * it.
	 */
	protected DisplayPolicy displayPolicy;

	protected XPpAtomicStringEnhanced(NodeValueExpression p_leftExpression, XPoAtomic p_operator,
		XPxExpression p_rightExpression, boolean p_codeOnly, boolean p_caseSensitive, boolean p_wholeWord) {
		super(p_leftExpression, p_operator, p_rightExpression);
		this.caseSensitive = p_caseSensitive;
		this.codeOnly = p_codeOnly;
		this.wholeWord = p_wholeWord;
		// Since && binds tighter than ||, this is true when the left expression targets the label,
		// or when the match is not code-only and the node has value labeling enabled. Code-only
		// therefore suppresses only the second case.
		this.onLabel = p_leftExpression.isPredicateOnLabel() || !isCodeOnly()
			&& p_leftExpression.getNode().isValueLabelingEnabled();
		// A non-literal operand has no fixed text to keep, so both criterion fields stay null and
		// the text must come from context resolution.
		if (!p_rightExpression.isLiteral()) {
			criterionString = null;
			criterionStringLowerCase = null;
			return;
		}
		// The literal value is cast to String, so a literal of any other type throws
		// ClassCastException here.
		criterionString = (String) ((LiteralValueExpression) p_rightExpression).getLiteralValue();
		if (criterionString != null && !XPathPredicateFilter.controlFlowFlag) {
			// This lowercase copy is computed once, so case-insensitive checks do not lowercase
			// the literal again for every value tested.
			criterionStringLowerCase = criterionString.toLowerCase();
		} else {
			criterionStringLowerCase = null;
		}
	}

	public final XPathEnhancedParameters getParameters() {
		return new XPathEnhancedParameters(this);
	}

	public final boolean isCaseSensitive() {
		return this.caseSensitive;
	}

	public final boolean isCodeOnly() {
		return this.codeOnly;
	}

	public final String getCriterionStringLowerCase() {
		return this.criterionStringLowerCase;
	}

	public final boolean isWholeWord() {
		return this.wholeWord;
	}

	/**
	 * Without a separate right expression, the kept literal is returned, or its lowercase copy
	 * when matching ignores case. Otherwise the operand is resolved per context: for example,
	 * "AbC" becomes "abc" when case-insensitive, and a null resolution stays null.
	 */
	protected final String resolveCriterion(ValueContext context) {
		if (getRightExpressionIfAny() == null) {
			if (isCaseSensitive()) {
				return criterionString;
			}
			return criterionStringLowerCase;
		}
		String value = (String) getRightExpressionIfAny().resolve(context);
		if (value == null) {
			return null;
		}
		if (isCaseSensitive()) {
			return value;
		}
		return value.toLowerCase();
	}

	@Override
	public boolean isOnLabel() {
		return true;
	}

	@Override
	public void setDisplayPolicy(DisplayPolicy p_displayPolicy) {
		this.displayPolicy = p_displayPolicy;
	}

	/**
	 * A null value yields null only when matching is not on labels, and evaluateValue turns that
	 * null into UNKNOWN. On labels, null is still rendered by the policy. A missing policy is
	 * built from the node's schema default locale, or from Locale.US when there is no node, and is
	 * then stored in the field for later calls.
	 */
	protected final String displayValue(Object value, ValueContext context) {
		if ((value == null) && (!this.onLabel)) {
			return null;
		}
		if (displayPolicy == null) {
			TNode tNode = getLeftExpression().getNode();
			displayPolicy = DisplayPolicyFactory.getPolicyForLocale(tNode == null ? Locale.US :
				tNode.getSchemaDefaultLocale());
		}
		String s = displayPolicy.displayOccurrence(getTNode(), value, this.onLabel, context);
		// Non-numeric displays are returned exactly as the policy renders them.
		if (!leftExpression.getNode().isNumeric()) {
			return s;
		}
		// Numeric displays: non-breaking spaces become plain spaces
		int length = s.length();
		String value2 = "";
		for (int i = 0; i < length; i++) {
			char ch = s.charAt(i);
			if (ch == '\u00A0') {
				value2 += ' ';
				if (!XPathPredicateFilter.controlFlowFlag) {
					continue;
				}
			}
			value2 += ch;
			if (XPathPredicateFilter.controlFlowFlag) {
				break;
			}
		}
		return value2;
	}

	public final String getCriterionString() {
		return criterionString;
	}

	/**
	 * Returns null when matching runs on displayed labels or needs whole-word semantics. Only
	 * plain matches on the stored text return the raw criterion.
	 */
	public final String getCriterionStringUsableForSQLLikeOperator() {
		if (onLabel) {
			return null;
		}
		if (isWholeWord()) {
			return null;
		}
		return criterionString;
	}

	protected abstract boolean matchesString(String currentStringValue, ValueContext context);

	/**
	 * A null input is rejected here, so matchesString implementations may assume a non-null value
	 * string.
	 */
	public final boolean checkString(String valueAsString, ValueContext context) {
		if (valueAsString == null) {
			return false;
		}
		return matchesString(valueAsString, context);
	}

	@Override
	public final boolean isContextless() {
		return false;
	}

	@Override
	protected TernaryBoolean evaluateValue(Object value, ValueContext context) {
		// The raw value is passed through the list-element adapter of the node before display, so
		// the policy receives the external form.
		value = getTNode().getIccAdapterForListElement().convertToExternalValueIncludingSpecialValues(value);
		String s = displayValue(value, context);
		// No displayable text means the outcome is UNKNOWN rather than false, unlike checkString,
		// which answers false for null.
		if (s == null) {
			return TernaryBoolean.UNKNOWN;
		}
		return TernaryBoolean.forBoolean(matchesString(s, context));
	}

	@Override
	public final boolean isXPathStandard() {
		return false;
	}

}
