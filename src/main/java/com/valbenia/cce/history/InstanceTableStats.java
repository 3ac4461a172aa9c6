/*
 * Holds an immutable record of create, update and delete counts for one instance reference in one
 * table. Equality and hashing use all five fields, while ordering uses only the reference and the
 * table name. Two records with the same reference and table but different counts therefore compare
 * as 0 yet are not equal.
 */
package com.valbenia.cce.history;

public class InstanceTableStats implements Comparable
{
    public InstanceTableStats(String ref, String tableName, int nbCreates, int nbUpdates, int nbDeletes)
    {
        instanceReference = ref;
        this.tableName = tableName;
        this.nbCreates = nbCreates;
        this.nbUpdates = nbUpdates;
        this.nbDeletes = nbDeletes;
    }

    public String getInstanceReference()
    {
        return instanceReference;
    }

    public int getNbCreates()
    {
        return nbCreates;
    }

    public int getNbUpdates()
    {
        return nbUpdates;
    }

    public int getNbDeletes()
    {
        return nbDeletes;
    }

    public String getTableName()
    {
        return tableName;
    }

    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        // Null reference or name contributes 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (instanceReference != null ? instanceReference.hashCode() : 0);
        result = 31 * result + nbCreates;
        result = 31 * result + nbDeletes;
        result = 31 * result + nbUpdates;
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        return result;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(getClass() != obj.getClass())
            return false;
        InstanceTableStats other = (InstanceTableStats)obj;
        if(instanceReference == null)
        {
            if(other.instanceReference != null)
                return false;
        } else
        if(!instanceReference.equals(other.instanceReference))
            return false;
        if(nbCreates != other.nbCreates)
            return false;
        if(nbDeletes != other.nbDeletes)
            return false;
        if(nbUpdates != other.nbUpdates)
            return false;
        if(tableName == null)
        {
            if(other.tableName != null)
                return false;
        } else
        if(!tableName.equals(other.tableName))
            return false;
        return true;
    }

    /**
     * Compares by instance reference, then by table name. For example ("a","t1") against
     * ("a","t2") gives 0 on the reference, so the result is "t1".compareTo("t2"), which is
     * negative. A non-InstanceTableStats argument throws IllegalStateException. A null reference
     * or name here throws NullPointerException, even though equals accepts nulls.
     */
    @Override
    public int compareTo(Object otherObj)
    {
        if(!(otherObj instanceof InstanceTableStats))
            throw new IllegalStateException();
        InstanceTableStats other = (InstanceTableStats)otherObj;
        int result = instanceReference.compareTo(other.instanceReference);
        if(result != 0)
            return result;
        else
            return tableName.compareTo(other.tableName);
    }

    private final String instanceReference;
    private final String tableName;
    private final int nbCreates;
    private final int nbUpdates;
    private final int nbDeletes;
}
