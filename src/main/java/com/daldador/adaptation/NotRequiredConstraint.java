/*
 * An OccurrenceCache whose isRequired answers false. The constructor hands index, value and holder
 * straight to the base.
 */
package com.daldador.adaptation;

final class NotRequiredConstraint extends OccurrenceCache
{
    protected NotRequiredConstraint(int index, Object value,
            TableBlocHolder holder)
    {
        super(index, value, holder);
    }

    @Override
    public boolean isRequired()
    {
        return false;
    }
}
