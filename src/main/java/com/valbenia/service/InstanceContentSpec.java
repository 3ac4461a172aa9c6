package com.valbenia.service;

/**
 * Class used to configure which parts of an instance's contents are included.
 */
public class InstanceContentSpec
{
    private boolean includeAllDescendants = false;
    private boolean includeHeader = true;
    private boolean includeRights = true;
    private boolean includeValues = true;

    /**
     * Determine if contents from all descendant instances are included.
     * <p>
     * Default value: <code>false</code>
     * 
     * @return the boolean
     */
    public boolean isIncludeAllDescendants()
    {
        return includeAllDescendants;
    }

    /**
     * @see #isIncludeAllDescendants()
     * @param includeAllDescendants a boolean
     */
    public void setIncludeAllDescendants(boolean includeAllDescendants)
    {
        this.includeAllDescendants = includeAllDescendants;
    }

    /**
     * Header: whether the instance header is included.
     * <p>
     * Default value: <code>true</code>
     * 
     * @return the boolean
     */
    public boolean isIncludeHeader()
    {
        return includeHeader;
    }

    /**
     * @see #isIncludeHeader()
     * @param includeHeader a boolean
     */
    public void setIncludeHeader(boolean includeHeader)
    {
        this.includeHeader = includeHeader;
    }

    /**
     * Rights: whether instance rights are included.
     * <p>
     * Default value: <code>true</code>
     * 
     * @return the boolean
     */
    public boolean isIncludeRights()
    {
        return includeRights;
    }

    /**
     * @see #isIncludeRights()
     * @param includeRights a boolean
     */
    public void setIncludeRights(boolean includeRights)
    {
        this.includeRights = includeRights;
    }

    /**
     * Values: whether instance values are included.
     * <p>
     * Default value: <code>true</code>
     * 
     * @return the boolean
     */
    public boolean isIncludeValues()
    {
        return includeValues;
    }

    /**
     * @see #isIncludeValues()
     * @param includeValues a boolean
     */
    public void setIncludeValues(boolean includeValues)
    {
        this.includeValues = includeValues;
    }
}
