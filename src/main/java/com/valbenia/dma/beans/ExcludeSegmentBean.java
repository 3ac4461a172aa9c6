/*
 * Holds the properties of a facet that excludes a segment of values, through plain getters and
 * setters that check nothing.
 */
package com.valbenia.dma.beans;

/**
 * Bean of the facet excluding a segment of values: its bounds, its error message
 * and its validation policy.
 */
public final class ExcludeSegmentBean
{
    /**
     * The bounds are kept as unparsed text, and they stay null until they are set; nothing here
     * compares them with each other.
     */
    private String minValue;

    private String maxValue;

    private ValidationMessageBean errorMessage;

    private FacetValidationPolicy validation;

    public String getMinValue()
    {
        return this.minValue;
    }

    public void setMinValue(final String minValue)
    {
        this.minValue = minValue;
    }

    public String getMaxValue()
    {
        return this.maxValue;
    }

    public void setMaxValue(final String maxValue)
    {
        this.maxValue = maxValue;
    }

    public ValidationMessageBean getErrorMessage()
    {
        return this.errorMessage;
    }

    public void setErrorMessage(final ValidationMessageBean errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public FacetValidationPolicy getValidation()
    {
        return this.validation;
    }

    public void setValidation(final FacetValidationPolicy validation)
    {
        this.validation = validation;
    }
}
