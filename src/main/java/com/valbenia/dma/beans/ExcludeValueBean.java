/*
 * Holds a single facet value to be excluded, with a getter and setter and no other logic.
 */
package com.valbenia.dma.beans;

public final class ExcludeValueBean
{

    public final FacetBean getExcludedValue()
    {
        return excludedValue;
    }

    public final void setExcludedValue(FacetBean pFacetBean)
    {
        this.excludedValue = pFacetBean;
    }


    
    private FacetBean excludedValue;

}
