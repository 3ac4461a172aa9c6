package com.valbenia.dma.constraint;

import java.util.List;

/**
 * Bean of the properties of a replication: the replicated data space and data set,
 * the refresh policy and the replicated tables.
 */
public final class ReplicationBean
{
    // Flags read by the control flow of the constraints; the default values select
    // the normal flow.
    public static int controlFlag;
    /**
     * These fields are static, so a value set through one bean is seen by every instance.
     */
    public static boolean singlePass;
    public static boolean flag;

    /**
     * The data space and data set are held by name, and the refresh policy is a plain string not
     * parsed here.
     */
    private String dataSpace;
    private String dataSet;
    private String refresh;
    private List<ReplicationTableBean> tables;

    public String getDataSpace()
    {
        return dataSpace;
    }

    public void setDataSpace(final String aDataSpace)
    {
        dataSpace = aDataSpace;
    }

    public String getDataSet()
    {
        return dataSet;
    }

    public void setDataSet(final String aDataSet)
    {
        dataSet = aDataSet;
    }

    public String getRefresh()
    {
        return refresh;
    }

    public void setRefresh(final String aRefresh)
    {
        refresh = aRefresh;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ReplicationTableBean> getTables()
    {
        return tables;
    }

    public void setTables(final List aTables)
    {
        tables = aTables;
    }
}
