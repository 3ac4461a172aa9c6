package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;

import java.util.List;

public final class IndexBean
{

    private String indexName;

    private List fields;

    /**
     * Getter method for fields.
     * 
     * @return the value for fields
     */
    public List getFields()
    {
        return this.fields;
    }

    /**
     * Setter method for fields.
     * 
     * @param fields
     *        the value for fields
     */
    public void setFields(List fields)
    {
        this.fields = fields;
    }

    /**
     * Getter method for indexName.
     * 
     * @return the value for indexName
     */
    public String getIndexName()
    {
        return this.indexName;
    }

    /**
     * Setter method for indexName.
     * 
     * @param indexName
     *        the value for indexName
     */
    public void setIndexName(String indexName)
    {
        this.indexName = indexName;
    }

    public boolean isSameIndex(IndexBean aOther)
    {
        if (StringUtils.isEmpty(this.indexName))
        {
            return false;
        }
        if (!this.indexName.equals(aOther.indexName))
        {
            return false;
        }
        if (this.fields == null || this.fields.isEmpty())
        {
            return aOther.fields == null || aOther.fields.isEmpty();
        }

        return this.fields.equals(aOther.fields);
    }

    public boolean defineSameIndexedFields(IndexBean aOther)
    {
        if (this.fields == null || this.fields.isEmpty())
        {
            return false;
        }

        return this.fields.equals(aOther.fields);
    }
}
