/*
 * Base for comparators that order a table's records, occurrences, index entries and raw values.
 * Each strategy has a fixed direction, 1 for ascending or -1 for descending, chosen at
 * construction. Subclasses expose their per-key IccComparators, so two strategies can be related
 * as SAME or REVERSED through KeyOrder.resolve. SENTINEL fills the unused key positions of
 * upper-bound slices.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.icc.TerminalValueSource;

public abstract class OrderingStrategy extends IccComparator
{
    
    // placeholder value for the trailing key positions of an upper bound slice
    public static final Object SENTINEL = new SentinelValue();
    
    /**
     * SentinelValue keeps the default Object equality, so SENTINEL matches only itself.
     */
    private static final class SentinelValue 
    {
        private static final String constant = 
                unscramble( toScrambledChars( ((""))  )  ) ;
        
        
        @Override
        public String toString() 
        {
            return constant;
        }
        

        private static char[] toScrambledChars( String str )
        {
            char[] scrambled = str.toCharArray();
            if ( scrambled.length < 2) 
            {
                scrambled[0] = (char)(scrambled[0] ^ 0x2F);
            }
            return scrambled;
        }
        

        private static String unscramble( char[] scrambled )
        {
            char[] decoded = scrambled;
            int i = 0;
            for (int n = decoded.length; i < n; i++) 
            {
                int value = 47;
                switch (i % 5) 
                {
                case 0:
                    value = 70;
                    break;
                case 1:
                    value = 82;
                    break;
                case 2:
                    value = 91;
                    break;
                case 3:
                    value = 11;
                    break;
                case 4:
                    value = 47;
                    break;
                }
                decoded[i] = (char)(decoded[i] ^ value);
            }
            return ( new String(decoded) ).intern();
        }
    }
    
    
    /**
     * Sign of comparison results: 1 when the strategy was built with true and -1 otherwise.
     * Comparators use it to place nulls, and applyDirection uses it to flip results.
     */
    private final int direction;
    
    

    protected OrderingStrategy( boolean handlerOn )
    {
        this.direction = (handlerOn ? 1 : -1);
    }
    

    protected abstract IccComparator[] getKeyComparators();
    


    /**
     * Only the SAME relation counts; REVERSED or any other relation gives false.
     */
    protected final boolean isSameKeyOrder(OrderingStrategy pKeyOrder)
    {
        return getOrderRelation(pKeyOrder) == KeyOrder.SAME;
    }
    
    
    /**
     * The relation comes only from comparing the two strategies' per-key comparator arrays; the
     * direction fields are not passed to KeyOrder.resolve.
     */
    protected final KeyOrder getOrderRelation(OrderingStrategy pKeyOrder)
    {
        IccComparator[] keyCmp1 = getKeyComparators();
        IccComparator[] keyCmp2 = pKeyOrder.getKeyComparators();
        return KeyOrder.resolve( keyCmp1, keyCmp2 );
    }
    

    protected abstract int compareOccurrences(CfOccurrence arg1, CfOccurrence arg2);


    protected abstract int compareRecords(TerminalValueSource occ1, TerminalValueSource occ2);
    

    public abstract int compareRecordToKey(TerminalValueSource adapter, Object key);


    protected abstract int compareIndexEntries(RecordSource entry1, ContentOccurrence record1, RecordSource entry2,
            ContentOccurrence record2, CfTableCache table);
    
    
    public abstract int compareValues(Object value1, Object value2);


    protected final int getDirection()
    {
        return this.direction;
    }
    

    protected final boolean isAscending()
    {
        return this.direction > 0;
    }
    
    
    /**
     * For example, a raw comparison result of 3 stays 3 when ascending and becomes -3 when
     * descending.
     */
    protected final int applyDirection(int i)
    {
        return this.isAscending() ? i : -i;
    }


    public abstract String getName();


    @Override
    public final String toString() 
    {
        // Renders the class through OToString, with getName() and the hash code appended.
        return new OToString(this).appendItem(this.getName()).finishWithHashCode();
    }
    

}
