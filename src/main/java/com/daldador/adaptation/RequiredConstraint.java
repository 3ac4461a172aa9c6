package com.daldador.adaptation;

final class RequiredConstraint extends AbstractIndexKey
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
