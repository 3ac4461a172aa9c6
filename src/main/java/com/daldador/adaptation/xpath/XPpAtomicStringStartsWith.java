/*
 * Tests whether a string value begins with the criterion. For a literal criterion it also
 * precomputes an internal ICC form, exposed by getInternalIccCriterion. That form is the literal
 * itself when the node has no ICC adapter, the converted value when the adapter accepts partial
 * string representations, and CANNOT_COMPUTE_ICC_CRITERION otherwise; a non-literal criterion
 * leaves it null.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringStartsWith extends AbstractLiteralPredicate implements XPpAtomicCandidateToSliceBoundary
{
	/** Computed internal ICC criterion. */
	private final Object iccCriterion;

	/** Constructor. */
	protected XPpAtomicStringStartsWith (NodeValueExpression vpe, XPoAtomic po, XPxExpression x, boolean caseInsensitive)
	{
		super(vpe, po, x, caseInsensitive);

		if(!x.isLiteral())
		{
			this.iccCriterion = null;
			return;
		}

		Object value = ((LiteralValueExpression) x).getLiteralValue();
		ValueAdapter adapter = (vpe.getNode()==null ? null : vpe.getNode().getIccAdapter());
		if(adapter==null)
		{
			this.iccCriterion = value;
		}
		else if(adapter.isAcceptingPartialStringRepresentation())
		{
			this.iccCriterion = toInternalIccValue(value, vpe.getNode());
		}
		else
		{
			this.iccCriterion = CANNOT_COMPUTE_ICC_CRITERION;
		}
	}
	
	public final Object getInternalIccCriterion()
	{
		return this.iccCriterion;
	}

	/** Checks whether the value starts with the criterion.
	 **/
	@Override
	public boolean checkString(String value, ValueContext context)
	{
		String criterion = getRightValueAsString(context);
		if (criterion == null)
		{
			return false;
		}

		if(this.caseInsensitive)
		{
			// The precomputed lowercase literal is preferred; when it is null, the resolved
			// criterion is lowercased on each call instead.
			String precomputed = this.lowerCaseLiteral;
			if(precomputed==null)
			{
				precomputed = criterion.toLowerCase();
			}
			criterion = precomputed;
			return value.toLowerCase().startsWith(criterion);
		}
		return value.startsWith(criterion);
	}


	public void acceptVisitor(XPathPredicateVisitor v)
	{
		v.handleAtomicStringStartsWith(this);
	}
}
