package com.valbenia.dma.beans;

import com.valbenia.schema.trigger.AutoIncrement;

/**
 * Bean of the auto-increment of a node: its start, its step and whether the check
 * against the maximum value of the table is disabled.
 */
public final class AutoIncrementBean
{
    /**
     * Start and step default to 1 when the bean is built directly instead of from a trigger.
     */
    private int start = 1;

    private int step = 1;

    private boolean disableAutoIncrementTableCheck;

    /**
     * Creates the bean of an auto-increment trigger.
     */
    public static AutoIncrementBean forAutoIncrement(final AutoIncrement autoIncrement)
    {
        // Only start and step are copied, so the table-check flag keeps its default of false. A
        // null trigger throws NullPointerException here.
        AutoIncrementBean bean = new AutoIncrementBean();
        bean.setStart(autoIncrement.getStart());
        bean.setStep(autoIncrement.getStep());
        return bean;
    }

    public int getStart()
    {
        return this.start;
    }

    public void setStart(final int start)
    {
        this.start = start;
    }

    public int getStep()
    {
        return this.step;
    }

    public void setStep(final int step)
    {
        this.step = step;
    }

    public boolean isDisableAutoIncrementTableCheck()
    {
        return this.disableAutoIncrementTableCheck;
    }

    public void setDisableAutoIncrementTableCheck(final boolean disable)
    {
        this.disableAutoIncrementTableCheck = disable;
    }
}
