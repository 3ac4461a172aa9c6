package com.valbenia.dma.beans;

/**
 * Bean of the history properties of a node: whether the history is disabled.
 */
public final class HistoryBean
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
