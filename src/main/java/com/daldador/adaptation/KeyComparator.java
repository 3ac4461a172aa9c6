/*
 * Adapts an IccComparator to java.util.Comparator by passing both objects, nulls included,
 * straight to compareValues.
 */
package com.daldador.adaptation;

import java.util.Comparator;

final class KeyComparator implements Comparator
{
    
    private final IccComparator keyComparator;
    

    protected KeyComparator(IccComparator ICC_RECORD_KEY_COMPARATOR)
    {
        this.keyComparator = ICC_RECORD_KEY_COMPARATOR;
    }
    

    public int compare(Object obj1, Object obj2) 
    {
        return keyComparator.compareValues(obj1, obj2);
    }


}
