package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.IndexOptimizerBuilder;
import com.daldador.adaptation.RequestOptimizer;
import com.daldador.adaptation.RequestOptimizerFactory;
import com.daldador.adaptation.RequestOptimizerProvider;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XPpLogicalAND extends XPpLogicalComposite
  implements RequestOptimizerProvider, RequestOptimizerFactory
{
	/** Convenient factory. */
	public static XPathPredicateFilter build (List p)
	{
		if (p.isEmpty())
		{
			return null;
		}
		XPathPredicateFilter rc = (XPathPredicateFilter) p.get(0);
		if (p.size()==1)
		{
			return rc;
		}
		// Now there are at least two elements.
		for (int i=1; i<p.size(); i++)
		{
			XPathPredicateFilter o = (XPathPredicateFilter) p.get(i);
			if (o==null)
			{
				continue;
			}
			rc = new XPpLogicalAND(rc, o);
		}
		return rc;
	}

	/** <i>ICC Record Key</i> if predicate is like [A="B" and C="D"]
	  * where A and C are the primary key nodes.
	  */
	@Override
	public Object buildIccRecordKeyIfAny (TNode tn)
	{
		TNode[] pks = tn.getTableFunction().getPrimaryKeyNodes();
		final int iCount = pks.length;
		if (iCount==1)
		{
			return null;
		}
		// Create a temporary structure for checking contents.
		final Map tmpRecordKey = new HashMap(iCount);
		for (int i=0; i<iCount; i++)
		{
			tmpRecordKey.put(pks[i], UNSET_VALUE);
		}
		if (!this.matches(tmpRecordKey))
		{
			return null;
		}
		// The predicate is a record-key.
		// Now we transform the map into an array of primary key values.
		final Object[] rc = new Object[pks.length];
		for (int i=0; i<pks.length; i++)
		{
			Object val = tmpRecordKey.get(pks[i]);
			if (val==UNSET_VALUE)
			{
				// The map does not contain an expected primary key node.
				return null;
			}
			rc[i] = val;
		}
		return rc;
	}

	/** Both the LEFT and the RIGHT predicates must match the record key. */
	@Override
	protected boolean matches (Map recordKey)
	{
		if (!getLeftPredicate().matches(recordKey))
			return false;
		if (!getRightPredicate().matches(recordKey))
			return false;
		return true;
	}

	/** Always null for a conjunction.
	**/
	@Override
	protected List getIndexedNodes (TNode node)
	{
		return null;
	}

	public XPpLogicalAND (XPathPredicateFilter a, XPathPredicateFilter b)
	{
		super(a, b);
	}

	@Override
	public XPoLogical getOperator ()
	{
		return XPoLogical.AND;
	}

	@Override
	protected TernaryBoolean evaluate (ValueContextInternal vc)
	{
		TernaryBoolean a = getLeftPredicate().evaluate(vc);
		if (a==TernaryBoolean.FALSE)
			return TernaryBoolean.FALSE;
		TernaryBoolean b = getRightPredicate().evaluate(vc);
		if (b==TernaryBoolean.FALSE)
			return TernaryBoolean.FALSE;
		
		if (a==TernaryBoolean.UNKNOWN)
			return TernaryBoolean.UNKNOWN;
		if (b==TernaryBoolean.UNKNOWN)
			return TernaryBoolean.UNKNOWN;
		return TernaryBoolean.TRUE;
	}

	/** Calls {@link IndexOptimizerBuilder#createOptimizer(IndexDefinition, CachedRequestResult, AdaptationFilter)}.
	  */
	public RequestOptimizer idx_createRequestOptimizer (IndexDefinition iDef, CachedRequestResult rawEntries, AdaptationFilter requestFilter)
	{
		return new IndexOptimizerBuilder(this).createOptimizer(iDef, rawEntries, requestFilter);
	}

	/** Calls {@link IndexOptimizerBuilder#createOptimizer(IndexDefinition, CachedRequestResult)}.
	  */
	public RequestOptimizer idx_createRequestOptimizer (IndexDefinition iDef, CachedRequestResult rawEntries)
	{
		return new IndexOptimizerBuilder(this).createOptimizer(iDef, rawEntries);
	}

	public void acceptVisitor (XPathPredicateVisitor v)
	{
		v.handleLogicalAnd(this);
	}
}
