/*
 * Primary key held as its formatted external string, compared and hashed by that string. Equality
 * with a CompositePrimaryKey goes through the composite's cached external form, so the two kinds
 * are equal when their strings match.
 */
package com.daldador.adaptation;

final class StringPrimaryKey extends PrimaryKey
{
    
    /**
     * Must be non-null, because hashCode and matchesStringKey call methods on it.
     */
    private final String keyString;
    
    

    protected StringPrimaryKey(String recordKey)
    {
        keyString = recordKey;
    }
    


    @Override
    public String format()
    {
        return keyString;
    }


    @Override
    public int hashCode()
    {
        return keyString.hashCode();
    }

    
    @Override
    public boolean equals(Object obj)
    {
        if(this==obj) 
        {
            return true;
        }
        if ( obj instanceof PrimaryKey ) 
        {
            return ((PrimaryKey)obj).matchesStringKey(this);
        }
        return false;
    }
    


    @Override
    protected boolean matchesCompositeKey(CompositePrimaryKey key)
    {
        return matchesStringKey(key.getExternalKey());
    }
    
    
    @Override
    protected boolean matchesStringKey(StringPrimaryKey other)
    {
        return keyString.equals(other.keyString);
    }
    
    
    /**
     * Parses the string back into the table's record key through the table, which may throw the
     * declared InvalidPrimaryKeyException.
     */
    @Override
    protected Object extractValue(CfTableFunction table) throws InvalidPrimaryKeyException
    {
        return table.parseRecordKey(format());
    }

}
