package com.valbenia.dma.beans;

/**
 * Bean of the replication properties of a node: whether the replication is disabled.
 */
public final class ReplicationPropertiesBean
{
    private boolean disable;

    public boolean isDisable()
    {
        return this.disable;
    }

    public void setDisable(final boolean disable)
    {
        this.disable = disable;
    }
}
