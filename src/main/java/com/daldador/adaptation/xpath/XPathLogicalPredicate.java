/*
 * Base for predicates that combine other filters with a logical operator. Subclasses supply the
 * operator, and the is*Operator queries compare it by identity with the shared XPoLogical
 * constants. It reports itself as logical and as neither atomic nor a condition component.
 */
package com.daldador.adaptation.xpath;

public abstract class XPathLogicalPredicate extends XPathPredicateFilter
{
    public abstract XPoLogical getOperator();

    /**
     * Reference comparison, so only the shared XPoLogical.AND instance matches.
     */
    public final boolean isAndOperator()
    {
        return getOperator() == XPoLogical.AND;
    }

    public final boolean isOrOperator()
    {
        return getOperator() == XPoLogical.OR;
    }

    public final boolean isNotOperator()
    {
        return getOperator() == XPoLogical.NOT;
    }

    @Override
	public final boolean isLogical()
    {
        return true;
    }

    /**
     * Not final, unlike isLogical, so subclasses may report themselves as composite.
     */
    public boolean isComposite()
    {
        return false;
    }

    @Override
	public boolean isAtomic()
    {
        return false;
    }

    @Override
    public boolean isConditionComponent()
    {
        return false;
    }
}
