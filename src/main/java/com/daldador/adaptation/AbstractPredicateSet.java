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
}
