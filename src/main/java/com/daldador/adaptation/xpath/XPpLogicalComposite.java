/*
 * Base for binary logical predicates holding a left and a right operand. It is contextless only
 * when both sides are and on-label when either side is. A display policy is passed down only to
 * the sides that are on labels. addPredicate chains a further operand by wrapping this composite
 * in a new node of the same operator, leaving this one untouched. XPath text joins the operands'
 * texts with the symbol chosen by isAndOperator.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicy;

public abstract class XPpLogicalComposite extends XPathLogicalPredicate
{
	private final XPathPredicateFilter left;
	private final XPathPredicateFilter right;
	
	public XPpLogicalComposite (XPathPredicateFilter a, XPathPredicateFilter b)
	{
		this.left = a;
		this.right = b;
	}
	
	@Override
	public final boolean isComposite()
	{
		return true;
	}
	
	@Override
	public boolean isContextless()
	{
		return left.isContextless() && right.isContextless();
	}
	
	public final XPathPredicateFilter getLeftPredicate()
	{
		return left;
	}
	
	public final XPathPredicateFilter getRightPredicate()
	{
		return right;
	}
	
	/**
	 * Example: for A and B, adding C returns AND(AND(A,B),C); the tree grows to the left and the
	 * receiver is never modified.
	 */
	public final XPpLogicalComposite addPredicate (XPathPredicateFilter newPredicate)
	{
		XPpLogicalComposite rc;
		if (isAndOperator())
		{
			rc = new XPpLogicalAND(this, newPredicate);	
		}
		else
		{
			rc = new XPpLogicalOR(this, newPredicate);	
		}
		return rc;
	}

	@Override
	public boolean isOnLabel()
	{
		return this.left.isOnLabel() || this.right.isOnLabel();
	}

	@Override
	public void setDisplayPolicy(DisplayPolicy dp)
	{
		// Operands that are not on labels do not receive the policy at all.
		if(this.left.isOnLabel())
		{
			this.left.setDisplayPolicy(dp);
		}
		if(this.right.isOnLabel())
		{
			this.right.setDisplayPolicy(dp);
		}
	}
	
	@Override
	public final String toXPathExpression()
	{
		boolean leftp = this.left.isLogical() && ((XPathLogicalPredicate)this.left).isComposite();
		boolean rightp = this.right.isLogical() && ((XPathLogicalPredicate)this.right).isComposite();
		String lxp = this.left.toXPathExpression();
		String rxp = this.right.toXPathExpression();
		if (leftp)
		{
			lxp = ""+lxp+"";
		}
		if (rightp)
		{
			rxp = ""+rxp+"";
		}
		// Index 0 holds the AND symbol and index 1 the OR symbol.
		String operator = this.isAndOperator() ? operatorSymbols[0] : operatorSymbols[1];
		return lxp + operator + rxp;
	}
	
	private static final String[] operatorSymbols = {decodeXor(toXorChars("")), decodeXor(toXorChars(""))};

    private static char[] toXorChars(String string)
    {
        final char[] a = string.toCharArray();
        if (a.length<2)
        {
            a[0] ^= 11;
        }
        return a;
    }
    
    /**
     * XORs each char in place with one of five masks chosen by its index modulo 5, then interns
     * the result once at class load.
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
                    mask = 65;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 123;
                    break;
                default: // case 4
                    mask = 11;
                    break;
            }
            b[i] ^= mask;
        }
        return new String(b).intern();
    }
}
