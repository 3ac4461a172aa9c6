/*
 * Base for comparisons of a value's internal ICC form against a criterion through an
 * IccComparator. The constructor takes the comparator from the node, and setInternalIccComparator
 * can replace it later. It also precomputes an internal criterion from a literal: kept as is when
 * there is no node or the literal is already internal, converted otherwise, and null for a
 * non-literal. evaluateValue resolves the criterion and hands both values to compareValues in
 * subclasses. The record-key hooks here return false or null until a subclass overrides them.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;

import com.daldador.adaptation.IccComparator;
import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.instance.ValueContext;

public abstract class XPpAtomicUsualComparison extends XPpAtomicContextless
{
	private IccComparator iccComparator;
	/** Computed internal ICC criterion. */
	private final Object internalCriterion; // can be null

	/** Constructor. */
	protected XPpAtomicUsualComparison (NodeValueExpression vpe, XPoAtomic po, XPxExpression x)
	{
		super(vpe, po, x);
		this.iccComparator = (vpe.getNode()==null ? null : vpe.getNode().getIccComparatorForListElement());
		
		if(!x.isLiteral())
		{
			this.internalCriterion = null;
			return;
		}

		LiteralValueExpression lvpe = (LiteralValueExpression)x;
		Object value = lvpe.getLiteralValue();
		if(vpe.getNode()==null)
		{
			this.internalCriterion = value;
		}
		else if(lvpe.isInternalIccCriterion())
		{
			this.internalCriterion = value;
		}
		else
		{
			this.internalCriterion = toInternalIccValue(value, vpe.getNode());
		}		
	}

	public void setInternalIccComparator (IccComparator comparator)
	{
		this.iccComparator = comparator;
	}
	
	/** The ICC Comparator used in operation.
	  * @see TNode#getIccComparatorForListElement().
	  */
	protected final IccComparator getIccComparator() {return this.iccComparator;}

	public final Object getInternalIccCriterion()
	{
		return this.internalCriterion;
	}

	@Override
	protected final TernaryBoolean evaluateValue(Object iccValue, ValueContext context)
	{
		// A missing value or criterion yields UNKNOWN rather than FALSE, so three-valued logic in
		// an enclosing AND can still tell missing data from a failed comparison.
		if (iccValue == null)
		{
			return TernaryBoolean.UNKNOWN;
		}

		Object iccCriterion = resolveCriterion(context);
		if (iccCriterion==null)
		{
			return TernaryBoolean.UNKNOWN;
		}

		return TernaryBoolean.forBoolean(compareValues(iccValue, iccCriterion));
	}

	/** Checks using the appropriate ICC comparator.
	  */
	protected abstract boolean compareValues (Object iccValue, Object iccCriterion);

	/** Puts the literal of this predicate in the record key being matched, when it gives a key value. */
	protected boolean applyLiteralToMap (java.util.Map map)
	{
		return false;
	}

	@Override
	protected boolean matches (java.util.Map recordKey)
	{
		return applyLiteralToMap(recordKey);
	}

	protected java.util.List buildIccRecordList (TNode tableNode)
	{
		return null;
	}

	@Override
	protected java.util.List buildIccRecordKeys (TNode tableNode)
	{
		return buildIccRecordList(tableNode);
	}

	protected boolean addIccRecordKey (java.util.List record, TNode tableNode)
	{
		return false;
	}

	/** Returns the ICC criterion, resolved against the context when a right expression exists. */
	private Object resolveCriterion (ValueContext context)
	{
		// With no context, or no right expression, the precomputed criterion is used. Otherwise
		// the right expression is resolved and converted with the node's list-element adapter, so
		// a null resolved value gives null and then UNKNOWN.
		if (context==null)
		{
			return this.getInternalIccCriterion();
		}

		final XPoFormula rvpe = getRightExpressionIfAny();
		if (rvpe == null)
		{
			return this.getInternalIccCriterion();
		}

		Object criterion = rvpe.resolve(context);
		if (criterion==null)
		{
			return null;
		}

		return this.getTNode().getIccAdapterForListElement().convertToInternalIccValue(criterion);
	}

}
