/*
 * A shared singleton with no criteria. It accepts every value, has size zero and an empty
 * expression, so the base reports it as empty and as requiring a filter.
 */
package com.daldador.adaptation;

final class NoPredicateSet extends AbstractPredicateSet
{
    protected static final AbstractPredicateSet instance = new NoPredicateSet();


    private NoPredicateSet()
    {
        super();
    }

    @Override
    protected boolean accepts(final Object iccValue)
    {
        return true;
    }

    @Override
    protected int size()
    {
        return 0;
    }

    @Override
    protected String getExpression()
    {
        return "";
    }
}
