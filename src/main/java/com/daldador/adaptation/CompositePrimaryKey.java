/*
 * Primary key backed by a table's internal record key, which is derived once from the occurrence
 * at construction. Its string form is built lazily through the table's record key adapter and then
 * cached. Equality uses double dispatch through matchesCompositeKey and matchesStringKey, so
 * composite and string keys can be compared in either direction.
 */
package com.daldador.adaptation;

import com.valbenia.cce.icc.TerminalValueSource;

final class CompositePrimaryKey extends PrimaryKey
{
    private final CfTableFunction tableFunction;
    private final Object recordKey;
    private StringPrimaryKey cachedKey;
    

    protected CompositePrimaryKey(TerminalValueSource occurrence, 
            CfTableFunction tableFunction)
    {
        this.tableFunction = tableFunction;
        this.recordKey = tableFunction.toRecordKey(occurrence);
    }


    @Override
    public String format()
    {
        return getExternalKey().format();
    }


    /**
     * Synchronized so that concurrent callers build and store at most one cached StringPrimaryKey.
     * Later calls return that same instance.
     */
    protected synchronized StringPrimaryKey getExternalKey() 
    {
        if (cachedKey == null)
        {
            Object iccKey = getRecordKey();
            String formattedKey = 
                tableFunction.getIccRecordKeyAdapter().convertToExternalPrimaryKeyString(iccKey);
            cachedKey = new StringPrimaryKey(formattedKey);
        }
        return cachedKey;
    }


    @Override
    public int hashCode()
    {
        // Hashing the external string keeps the hash equal to that of a StringPrimaryKey holding
        // the same formatted text.
        return getExternalKey().hashCode();
    }
    
    
    @Override
    public boolean equals(Object obj)
    {
        if(this==obj) return true;
        if (obj instanceof PrimaryKey)
        {
            return ((PrimaryKey)obj).matchesCompositeKey(this);
        }
        return false;
    }
    
    
    @Override
    protected boolean matchesCompositeKey(CompositePrimaryKey key)
    {
        // Two composite keys are compared with the table's key comparator, not by their string
        // forms.
        return tableFunction.getIccRecordKeyComparator().areEqual(
                getRecordKey(), key.getRecordKey());
    }
    


    @Override
    protected boolean matchesStringKey(StringPrimaryKey key)
    {
        return getExternalKey().matchesStringKey(key);
    }

    
    private Object getRecordKey()
    {
        return recordKey;
    }


    @Override
    protected Object extractValue(CfTableFunction table)
    {
        return getRecordKey();
    }


}
