/*
 * Factory methods for TreeMap and TreeSet instances ordered by a table's or node's IccComparator.
 * Single-value keys are compared through KeyComparator and composite Object array keys through
 * CompositeKeyComparator. When a comparator reports natural order, the collection gets no
 * comparator, and its elements must then be Comparable.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SortedCollections
{
    

    
    /**
     * Always wraps the table's record key comparator, even when that comparator reports natural
     * order.
     */
    public static SortedMap createSortedMap(CfTableFunction tableFunction)
    {
        IccComparator comparator = 
        tableFunction.getIccRecordKeyComparator();
        return new TreeMap(new KeyComparator(comparator));
    }
    

    
    public static SortedMap createSortedMapForComparator(IccComparator iccKeyComparator)
    {
        if (iccKeyComparator.isNaturalOrder()) 
        {
            return new TreeMap();
        }
        return new TreeMap(new KeyComparator(iccKeyComparator));
    }
    

    
    /**
     * Keys must be Object arrays with at least two positions, and only the first two decide both
     * order and equality within the map.
     */
    public static SortedMap createSortedMapForCompositeKey(IccComparator iccKeyComparator)
    {
        return new TreeMap(new CompositeKeyComparator(iccKeyComparator));
    }
    

    
    public static SortedSet<Object> createSortedSet(CfTableFunction tableFunction)
    {
        IccComparator comparator = 
        tableFunction.getIccRecordKeyComparator();
        return new TreeSet<Object>(new KeyComparator(comparator));
    }
    

    
    public static SortedSet<Object> createSortedSetForComparator(IccComparator ICC_RECORD_KEY_COMPARATOR)
    {
        if (ICC_RECORD_KEY_COMPARATOR.isNaturalOrder()) 
        {
            return new TreeSet<Object>();
        }
        return new TreeSet<Object>(new KeyComparator(ICC_RECORD_KEY_COMPARATOR));
    }
    

    
    public static SortedSet<Object> createSortedSetForCompositeKey(IccComparator iccKeyComparator)
    {
        return new TreeSet<Object>(new CompositeKeyComparator(iccKeyComparator));
    }
    

    
    public static SortedSet<Object> createSortedSetForNode(TNode node)
    {
        return createSortedSetForComparator(node.getIccComparator());
    }
    
    
}
