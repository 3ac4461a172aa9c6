package com.valbenia.dma.association;

import com.valbenia.dma.beans.FacetBean;

/**
 * Bean of the association properties of a node: its definition, the predicate
 * constraining the associated records, their minimum and maximum numbers and
 * the XPath filter of the associated records.
 */
public final class OsdAssociation
{
    /**
     * All five fields start null, and no setter checks or converts its argument.
     */
    private OsdAssociationDefinition definition;

    /**
     * The predicate, minimum and maximum are facet beans rather than plain values.
     */
    private FacetBean constraintPredicate;

    private FacetBean minOccurs;

    private FacetBean maxOccurs;

    /**
     * The XPath filter is kept as an unparsed string and stays null until set.
     */
    private String xPathFilter;

    public OsdAssociationDefinition getDefinition()
    {
        return this.definition;
    }

    public void setDefinition(final OsdAssociationDefinition definition)
    {
        this.definition = definition;
    }

    public FacetBean getConstraintPredicate()
    {
        return this.constraintPredicate;
    }

    public void setConstraintPredicate(final FacetBean constraintPredicate)
    {
        this.constraintPredicate = constraintPredicate;
    }

    public FacetBean getMinOccurs()
    {
        return this.minOccurs;
    }

    public void setMinOccurs(final FacetBean minOccurs)
    {
        this.minOccurs = minOccurs;
    }

    public FacetBean getMaxOccurs()
    {
        return this.maxOccurs;
    }

    public void setMaxOccurs(final FacetBean maxOccurs)
    {
        this.maxOccurs = maxOccurs;
    }

    public String getXPathFilter()
    {
        return this.xPathFilter;
    }

    public void setXPathFilter(final String xPathFilter)
    {
        this.xPathFilter = xPathFilter;
    }
}
