package com.valbenia.dma.beans;

/**
 * Bean of the replication properties of a node: whether the replication is disabled.
 */
public final class ReplicationPropertiesBean
{
    /**
     * Null means not set: getDisable returns it as is, while isDisable reads it as false.
     */
    private Boolean disable;

    public Boolean getDisable()
    {
        return this.disable;
    }

    /**
     * @return <code>true</code> if disabled; not set means not disabled.
     */
    public boolean isDisable()
    {
        return this.disable != null && this.disable.booleanValue();
    }

    public void setDisable(final Boolean disable)
    {
        this.disable = disable;
    }
}
