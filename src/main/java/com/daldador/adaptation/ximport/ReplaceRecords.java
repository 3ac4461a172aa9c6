package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.Set;

/**
 * Tracks the distinct keys of a table's records. At construction it takes the table's key set,
 * which callers can iterate while looking records up by key. removeRecord drops a record's key, so
 * only keys not yet removed stay in the set.
 */
public final class ReplaceRecords
{
	private final Set iccRecordKeys;
	private final AdaptationTable table;
	private final Path tablePath;
	
	
	public ReplaceRecords(final AdaptationTable table)
	{
        this.table=table;
        this.iccRecordKeys=AdaptationTableBridge.getTableImpl(this.table).getDistinctIccRecordKeys(null);
        this.tablePath=this.table.getTablePath();
    }
	
	
	public final Iterator getIccRecordKeysIterator()
	{
        return this.iccRecordKeys.iterator();
    }
	
	
	public final Adaptation getRecordByIccRecordKey(final Object iccRecordKey)
	{
        // A null key returns null without a table lookup.
        if(iccRecordKey==null)
        {
            return null;
        }
        return AdaptationTableBridge.lookupOccurrenceByIccRecordKey(iccRecordKey,true,this.table);
    }
	
	
	public final void removeRecord(final Adaptation record)
	{
        // Removes the record's key from the set that getIccRecordKeysIterator iterates.
        this.iccRecordKeys.remove(AdaptationBridge.getIccRecordKey(record));
    }
	
	
	public final Path getTablePath()
	{
        return this.tablePath;
    }
	
}
