package com.valbenia.dma.constraint;

public final class ReplicationTableBean
{
    private String tablePath;
    private String nameInDatabase;

    /**
     * @return the tablePath
     */
    public String getTablePath()
    {
        return tablePath;
    }

    /**
     * @param aTablePath
     *            the tablePath to set
     */
    public void setTablePath(final String aTablePath)
    {
        tablePath = aTablePath;
    }

    /**
     * @return the nameInDatabase
     */
    public String getNameInDatabase()
    {
        return nameInDatabase;
    }

    /**
     * @param aNameInDatabase
     *            the nameInDatabase to set
     */
    public void setNameInDatabase(final String aNameInDatabase)
    {
        nameInDatabase = aNameInDatabase;
    }

}
