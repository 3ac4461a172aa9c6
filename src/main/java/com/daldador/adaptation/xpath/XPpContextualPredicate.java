/*
 * Wraps a predicate string parsed against a node and a contextual node. The constructor decides
 * once whether any atomic value starts with the contextual prefix. A non-contextual predicate is
 * built right away and the same instance is returned on every call, with the given display policy
 * set on it. A contextual one is rebuilt from the spec against the supplied record on each call.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.ValueContext;

import java.util.List;

/** Allows to build and resolve a filter that may depend on the current record.
 */
public final class XPpContextualPredicate
{
	private final XPsPredicateSpec spec;
	private final boolean contextual;
	private final TNode node;
	private final XPathPredicateFilter predicate;
	private static final String contextualPrefix = decodeXor(toXorChars(""));

	public XPpContextualPredicate(String stringPredicate, TNode node, TNode contextualNode)
	{
		XPsSpecContext context = new XPsSpecContext(node, contextualNode);

		// The check runs on the raw string's atomic values; a single value with the prefix makes
		// the whole predicate contextual.
		this.contextual = hasContextualValue(stringPredicate);
		this.spec = XPathPredicateParser.parse(stringPredicate, context);
		this.node = node;

		// If non contextless predicate, build just in time when needed
		if(!this.contextual)
			this.predicate = this.spec.buildPredicate(node);
		else
			this.predicate = null;
	}

	public XPathPredicateFilter getResolvedPredicate(ValueContext record)
	{
		return getResolvedPredicate(record, null);
	}

	public XPathPredicateFilter getResolvedPredicate(ValueContext record,
		DisplayPolicyImpl policy)
	{
		if(!this.contextual)
		{
			// The one-argument overload passes a null policy here, and since the instance is
			// shared, every caller sees the policy from the latest call.
			if(this.predicate != null)
			{
				this.predicate.setDisplayPolicy(policy);
			}
			return this.predicate;
		}
		// A fresh predicate is built per record because its contextual values depend on that
		// record.
		return this.spec.buildContextualPredicate(this.node,
			record);
	}

	/** Returns true if the filter contains a contextual value. */
	public boolean isContextual()
	{
		return this.contextual;
	}

	private boolean hasContextualValue(String spec)
	{
		final List<String> strings = XPathPredicateParser.getAtomicValues(spec);
		for (String str : strings)
		{
			if(str.startsWith(contextualPrefix))
			{
				return true;
			}
		}
		return false;
	}
	
    private static char[] toXorChars(String string)
    {
        final char[] a = string.toCharArray();
        if (a.length<2)
        {
            a[0] ^= 106;
        }
        return a;
    }
    
    /**
     * XORs each char in place with one of five masks chosen by its index modulo 5, then interns
     * the result.
     */
    private static String decodeXor(final char[] a)
    {
        final char[] b = a;
        final int length = b.length;
        for (int i=0; i<length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 45;
                    break;
                default: // case 4
                    mask = 106;
                    break;
            }
            b[i] ^= mask;
        }
        return new String(b).intern();
    }

}
