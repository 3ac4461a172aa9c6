/*
 * An OccurrenceCache whose isRequired answers true. The constructor forwards its arguments to the
 * base unchanged.
 */
package com.daldador.adaptation;

final class RequiredConstraint extends OccurrenceCache
{
    protected RequiredConstraint(int index, Object value,
            TableBlocHolder parent)
    {
        super(index, value, parent);
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }
}
