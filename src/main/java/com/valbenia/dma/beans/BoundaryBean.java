/*
 * Holds one range boundary, made of a facet value and an exclusive flag, and compares two
 * boundaries. The flags must match, the values are then compared through
 * FacetBean.equalsToProperty, and two null values count as equal.
 */
package com.valbenia.dma.beans;

public final class BoundaryBean
{

    public final FacetBean getValue()
    {
        return value;
    }
    
    public final boolean isExclusive()
    {
        return exclusive;
    }
    
    public final void setExclusive(boolean exclusive)
    {
        this.exclusive = exclusive;
    }

    public final void setValue(FacetBean value)
    {
        this.value = value;
    }
    
    
    
    /**
     * A null own value with a non-null other value gives false; a non-null own value with a null
     * other value goes to equalsToProperty, which returns false for null.
     */
    public boolean equalsToBoundary(BoundaryBean pBoundaryBean)
    {
        if (pBoundaryBean==null)
        {
            return false;
        }
        if (this.exclusive!=pBoundaryBean.exclusive)
        {
            return false;
        }
        if (this.value!=null)
        {
            return this.value.equalsToProperty(pBoundaryBean.value);
        }
        return pBoundaryBean.value==null;
    }


    
    private FacetBean value;
    
    // false by default (inclusive boundary)
    private boolean exclusive;

}
