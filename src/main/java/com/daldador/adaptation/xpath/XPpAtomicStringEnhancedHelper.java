/*
 * Tries to turn an enhanced string predicate into an equivalent typed predicate. The constructor
 * records the node's type flags, the matching options, the literal criterion and which operator
 * subclass the predicate is, and for code-only matches it parses the criterion with the display
 * policy's format. buildEquivalentTypedPredicate then routes on those flags. Code-only booleans,
 * numbers and dates become typed equality predicates, and plain string nodes map the operator to a
 * string predicate from XPathPredicateFactory. The remaining cases return null or
 * NO_EQUIVALENT_PREDICATE_BUILT_YET, which starts out null.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class XPpAtomicStringEnhancedHelper {

	/**
	 * Returned for every case without a typed equivalent. It is public and not final, so callers
	 * see whatever value was last assigned.
	 */
	public static XPathPredicateFilter NO_EQUIVALENT_PREDICATE_BUILT_YET =
		null;

	private final boolean numeric;
	private final boolean dateType;
	private final boolean booleanType;
	private final boolean enumeration;
	private final boolean caseSensitive;
	private final boolean codeOnly;
	private final boolean wholeWord;
	private final DisplayPolicy displayPolicy;
	private final String criterionString;
	private final Object parsedCriterion;
	private final TNode node;
	private final boolean isContains;
	private final boolean isEquals;
	private final boolean isIsDifferent;
	private final boolean isMatches;
	private final boolean isStartsWith;
	private final boolean isEndsWith;
	private final XPpAtomicStringEnhanced predicate;

	/**
	 * The predicate must have a TNode with a type, because the node and its type are dereferenced
	 * immediately to compute the flags once.
	 */
	public XPpAtomicStringEnhancedHelper(XPpAtomicStringEnhanced predicate, DisplayPolicy displayPolicy) {
		super();
		this.predicate = predicate;
		this.node = predicate.getTNode();
		this.numeric = this.node.isNumeric();
		this.dateType = this.node.getType().isSimpleType_GenericDate();
		this.booleanType = this.node.getType().isSimpleType_Boolean();
		this.enumeration = this.node.getType().hasEnumeration();
		this.caseSensitive = predicate.isCaseSensitive();
		this.codeOnly = predicate.isCodeOnly();
		this.wholeWord = predicate.isWholeWord();
		this.displayPolicy = displayPolicy;
		this.criterionString = predicate.getCriterionString();
		// Only code-only criteria are parsed into typed values; a label-based match keeps
		// parsedCriterion null.
		if (this.codeOnly) {
			Object parsed = parseCriterion(criterionString);
			if (XPathPredicateFilter.controlFlowFlag) {
				MdpEntityOnOccurrence.counter++;
				parsed = null;
			}
			this.parsedCriterion = parsed;
		} else {
			this.parsedCriterion = null;
		}
		// These instanceof flags let createStringEquivalent choose a factory method by operator
		// kind without a visitor.
		this.isContains = predicate instanceof XPpAtomicStringEnhancedContains;
		this.isEquals = predicate instanceof XPpAtomicStringEnhancedEquals;
		this.isIsDifferent = predicate instanceof XPpAtomicStringEnhancedIsDifferent;
		this.isMatches = predicate instanceof XPpAtomicStringEnhancedMatches;
		this.isStartsWith = predicate instanceof XPpAtomicStringEnhancedStartsWith;
		this.isEndsWith = predicate instanceof XPpAtomicStringEnhancedEndsWith;
	}

	/**
	 * Order matters: the boolean, numeric and date typed paths run before the catch-all
	 * exclusions, so only plain non-code-only string nodes reach createStringEquivalent. For
	 * example, a code-only numeric match whose criterion "12" parses successfully becomes
	 * createNumericEqual(node, parsed).
	 */
	public XPathPredicateFilter buildEquivalentTypedPredicate() {
		if ((this.codeOnly) && (this.booleanType)) {
			return createBooleanEquivalent();
		}
		if ((this.codeOnly) && (this.booleanType)) {
			return createBooleanEquivalent();
		}
		if ((this.codeOnly) && (this.numeric)) {
			return createNumericEquivalent();
		}
		if ((this.codeOnly) && (this.dateType)) {
			return createDateEquivalent();
		}
		// Any remaining code-only match, and any date, numeric or enumerated node matched on its
		// label, has no typed equivalent.
		if ((this.codeOnly) || (this.dateType) || (this.numeric) || (this.enumeration)) {
			return NO_EQUIVALENT_PREDICATE_BUILT_YET;
		}
		// A boolean node matched through its display labels has no equivalent either.
		if ((!this.codeOnly) && (this.booleanType)) {
			return NO_EQUIVALENT_PREDICATE_BUILT_YET;
		}
		return createStringEquivalent();
	}

	private XPathPredicateFilter createNumericEquivalent() {
		// A criterion that failed to parse, or was null, yields null instead of a typed predicate.
		if (this.parsedCriterion == null) {
			return null;
		}
		return XPathPredicateFactory.createNumericEqual(this.node, this.parsedCriterion);
	}

	private XPathPredicateFilter createDateEquivalent() {
		if (this.parsedCriterion == null) {
			return null;
		}
		return XPathPredicateFactory.createDateEqual(this.node, this.parsedCriterion);
	}

	/**
	 * Maps the criterion onto the policy's true and false labels. If both labels match, false wins
	 * because it is checked second. For example, with labels "Yes" and "No", case-insensitive
	 * matching of "yes" builds an equality with TRUE, while "maybe" returns the constant false
	 * predicate. A null criterion skips all checks and builds an equality with a null value.
	 */
	private XPathPredicateFilter createBooleanEquivalent() {
		Boolean value = null;
		String trueLabel = this.displayPolicy.getBooleanLabel(true);
		String falseLabel = this.displayPolicy.getBooleanLabel(false);
		if (this.criterionString != null) {
			if (this.caseSensitive) {
				if (this.criterionString.equals(trueLabel)) {
					value = Boolean.TRUE;
				}
				if (this.criterionString.equals(falseLabel)) {
					value = Boolean.FALSE;
				}
			} else {
				if (this.criterionString.equalsIgnoreCase(trueLabel)) {
					value = Boolean.TRUE;
				}
				if (this.criterionString.equalsIgnoreCase(falseLabel)) {
					value = Boolean.FALSE;
				}
			}
			if (value == null) {
				return XPpConstant_False.SINGLETON;
			}
		}
		return XPathPredicateFactory.createBooleanEqual(this.node, value);
	}

	private XPathPredicateFilter createStringEquivalent() {
		// The right operand must be a LiteralValueExpression holding a String, otherwise these
		// casts throw.
		String literalValue = (String)((LiteralValueExpression) predicate.getRightExpression()).getLiteralValue();
		if (this.isStartsWith) {
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringStartsWith(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringStartsWithCaseInsensitive(this.node, literalValue);
		}
		if (this.isEndsWith) {
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringEndsWith(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringEndsWithCaseInsensitive(this.node, literalValue);
		}
		if (this.isMatches) {
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringMatches(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringMatchesCaseInsensitive(this.node, literalValue);
		}
		if (this.isEquals) {
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringEquals(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringEqualsCaseInsensitive(this.node,
				literalValue);
		}
		if (this.isIsDifferent) {
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringIsDifferent(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringIsDifferentCaseInsensitive(this.node,
				literalValue);
		}
		// A contains match maps to the factory only when it is not whole-word and the literal has
		// no space, '*' or '?'. For example, "abc" becomes createStringContains, while "a b" gets
		// no equivalent.
		if (this.isContains) {
			if (this.wholeWord) {
				return NO_EQUIVALENT_PREDICATE_BUILT_YET;
			}
			if (literalValue.indexOf(" ") != -1) {
				return NO_EQUIVALENT_PREDICATE_BUILT_YET;
			}
			if (literalValue.indexOf("*") != -1) {
				return NO_EQUIVALENT_PREDICATE_BUILT_YET;
			}
			if (literalValue.indexOf("?") != -1) {
				return NO_EQUIVALENT_PREDICATE_BUILT_YET;
			}
			if (this.caseSensitive) {
				return XPathPredicateFactory.createStringContains(this.node, literalValue);
			}
			return XPathPredicateFactory.createStringContainsCaseInsensitive(this.node,
				literalValue);
		}
		// Operator kinds not handled above produce null.
		return null;
	}

	/**
	 * The display policy must be a DisplayPolicyImpl. Any exception, whether a failed cast or a
	 * parse error, turns into null, and parsing runs against the void SimpleContext singleton.
	 */
	private Object parseCriterion(String p_criterion) {
		if (p_criterion != null) {
			try {
				DisplayPolicyImpl impl = (DisplayPolicyImpl)this.displayPolicy;
				return impl.getOFormat(this.node).parse(p_criterion, this.node,
					SimpleContext.getVoidSingleton());
			} catch (Exception exc) {
				return null;
			}
		}
		return null;
	}

}
