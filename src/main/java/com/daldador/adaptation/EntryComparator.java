/*
 * Orders index entries by the records they resolve to, letting the OrderingStrategy compare
 * entries and records together with the table cache.
 */
package com.daldador.adaptation;

import java.util.Comparator;

final class EntryComparator implements Comparator
{
    private final CfTableCache tableCache;
    private final boolean tableCacheFlag;
    private final OrderingStrategy ordering;
    

    protected EntryComparator( CfTableCache table, OrderingStrategy pKeyOrder )
    {
        this.tableCache = table;
        this.ordering = pKeyOrder;
        // The flag is captured once, at construction: it records whether the constructing thread
        // is the cache's writer thread. It is then reused for every compare call, whichever thread
        // runs it. A null cache gives false.
        this.tableCacheFlag = (this.tableCache != null ? this.tableCache.isWriterThread(Thread.currentThread()) : false);
    }
    
    

    public final int compare(Object arg1, Object arg2) 
    {
        RecordSource entry1 = (RecordSource)arg1;
        RecordSource entry2 = (RecordSource)arg2;
        ContentOccurrence record1 = entry1.getRecord(this.tableCacheFlag);
        ContentOccurrence record2 = entry2.getRecord(this.tableCacheFlag);
        // An entry whose record resolves to null sorts after non-null entries under an ascending
        // strategy and before them under a descending one.
        if(record1 == null) 
        {
            if(record2 == null) 
            {
                return 0;
            }
            return ordering.getDirection();
        }
        if(record2 == null) 
        {
            return - ordering.getDirection();
        }
        return ordering.compareIndexEntries(entry1, record1, entry2, record2, this.tableCache);
    }


}
