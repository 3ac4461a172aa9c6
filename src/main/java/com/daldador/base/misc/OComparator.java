/*
 * Pairs a Comparator with a reverse-order flag; OComparatorList reads both when chaining
 * comparisons.
 */
package com.daldador.base.misc;

import java.util.Comparator;

public class OComparator
{

    public OComparator(Comparator comparator)
    {
        reverseOrder = false;
        this.comparator = comparator;
    }

    public OComparator(Comparator comparator, boolean reverseOrder)
    {
        // The field is first reset to false and then overwritten, so it ends up equal to the
        // argument.
        this.reverseOrder = false;
        this.comparator = comparator;
        this.reverseOrder = reverseOrder;
    }

    public Comparator getComparator()
    {
        return comparator;
    }

    public boolean isReverseOrder()
    {
        return reverseOrder;
    }

    protected Comparator comparator;
    protected boolean reverseOrder;
}
