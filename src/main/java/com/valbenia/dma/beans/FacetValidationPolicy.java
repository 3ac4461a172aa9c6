/*
 * Holds the blocks-commit setting of a facet's validation. It provides a copy method, a comparison
 * in which null and empty values are equal, and a check for whether the setting is present.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;

public final class FacetValidationPolicy
{

    /**
     * @return the blocksCommit
     */
    public String getBlocksCommit()
    {
        return this.blocksCommit;
    }


    /**
     * @param pBlocksCommit the blocksCommit to set
     */
    public void setBlocksCommit(String pBlocksCommit)
    {
        this.blocksCommit = pBlocksCommit;
    }


    public FacetValidationPolicy copyFacetValidation()
    {
        FacetValidationPolicy copiedFVP = new FacetValidationPolicy();
        copiedFVP.setBlocksCommit(this.blocksCommit);
        return copiedFVP;
    }


    /**
     * A null argument gives false; an empty own value matches a null or empty other value, and
     * otherwise the two strings must be equal exactly.
     */
    public boolean equalsToFacetValidation(FacetValidationPolicy pFacetValidation)
    {
        if (pFacetValidation==null)
        {
            return false;
        }
        if (StringUtils.isEmpty(this.blocksCommit))
        {
            return StringUtils.isEmpty(pFacetValidation.blocksCommit);
        }
        return this.blocksCommit.equals(pFacetValidation.blocksCommit);
    }


    /**
     * Null and "" both count as absent here, matching the empty checks used by
     * equalsToFacetValidation.
     */
    public boolean hasValidationProperties() 
    {
        return StringUtils.isNotEmpty(this.blocksCommit);
    }


    private String blocksCommit;
    
    
}
