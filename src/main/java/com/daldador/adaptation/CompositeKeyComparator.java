/*
 * Orders composite record keys held as Object arrays through the wrapped IccComparator. Position 0
 * is compared first, position 1 only on a tie, and later positions are never read.
 */
package com.daldador.adaptation;

import java.util.Comparator;

final class CompositeKeyComparator implements Comparator
{
    
    private final IccComparator keyComparator;
    

    protected CompositeKeyComparator(IccComparator ICC_RECORD_KEY_COMPARATOR)
    {
        this.keyComparator = ICC_RECORD_KEY_COMPARATOR;
    }
    

    public int compare(Object obj1, Object obj2)
    {
        // Null keys sort first when the comparator's direction is positive and last when it is
        // negative.
        if(obj1 == null) 
        {
            if ( obj2 == null ) 
            {
                return 0;
            }
            return -keyComparator.getDirection();
        }
        if ( obj2 == null ) 
        {
            return keyComparator.getDirection();
        }
        // Non-null arguments must be Object arrays of length two or more, or the casts and index
        // reads throw.
        Object[] key1 = (Object[])obj1;
        Object[] key2 = (Object[])obj2;
        Object firstValue1 = key1[0];
        Object firstValue2 = key2[0];
        int value = keyComparator.compareValues(firstValue1, firstValue2);
        if ( value != 0 )
        {
            return value;
        }
        Object secondValue1 = key1[1];
        Object secondValue2 = key2[1];
        return keyComparator.compareValues(secondValue1, secondValue2);
    }



}
