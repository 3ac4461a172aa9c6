package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

abstract class AbstractPredicateSet
{
    protected abstract boolean accepts(final Object iccValue);

    protected abstract int size();

    protected abstract String getExpression();

    @Override
    public final String toString()
    {
        return new OToString(this).appendItem(getExpression())
                .finishWithHashCode();
    }

    protected final boolean isEmpty()
    {
        return (size() == 0);
    }

    /** A predicate that no criterion of the set handles has to be applied as a filter. */
    protected final boolean requiresFilter()
    {
        return isEmpty();
    }

    /** How much of the index the criteria select: the more, the narrower the slice read. */
    protected final int getSliceIndex()
    {
        return size();
    }
}
