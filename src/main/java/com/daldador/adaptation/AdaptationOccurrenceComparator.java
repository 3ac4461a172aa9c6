/*
 * Orders Adaptation objects by converting each one to a CfOccurrence through AdaptationBridge and
 * handing the pair to the given OrderingStrategy.
 */
package com.daldador.adaptation;

import java.util.Comparator;

final class AdaptationOccurrenceComparator implements Comparator< Adaptation >
{
    private final OrderingStrategy ordering;

    protected AdaptationOccurrenceComparator(OrderingStrategy pKeyOrder)
    {
        this.ordering = pKeyOrder;
    }


    public int compare(Adaptation arg1, Adaptation arg2)
    {
        // Nulls are handled before any conversion. Two nulls are equal. With an ascending strategy
        // (direction 1) a null sorts before any non-null, and with a descending strategy it sorts
        // after.
        if(arg1 == null) 
        {
            if ( arg2 == null ) 
            {
                return 0;
            }
            return - ordering.getDirection();
        }
        if ( arg2 == null )
        {
            return ordering.getDirection();
        }

        CfOccurrence adapter1 = AdaptationBridge.toCfOccurrence( arg1 );
        CfOccurrence adapter2 = AdaptationBridge.toCfOccurrence( arg2 );
        return ordering.compareOccurrences(adapter1, adapter2);
    }
}
