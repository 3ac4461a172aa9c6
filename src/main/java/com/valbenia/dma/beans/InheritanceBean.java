package com.valbenia.dma.beans;

public final class InheritanceBean
{

    private String sourceNode;

    private String sourceRecord;

    /**
     * Getter method for sourceNode.
     * 
     * @return the value for sourceNode
     */
    public String getSourceNode()
    {
        return this.sourceNode;
    }

    /**
     * Setter method for sourceNode.
     * 
     * @param sourceNode
     *        the value for sourceNode
     */
    public void setSourceNode(String sourceNode)
    {
        this.sourceNode = sourceNode;
    }

    /**
     * Getter method for sourceRecord.
     * 
     * @return the value for sourceRecord
     */
    public String getSourceRecord()
    {
        return this.sourceRecord;
    }

    /**
     * Setter method for sourceRecord.
     * 
     * @param sourceRecord
     *        the value for sourceRecord
     */
    public void setSourceRecord(String sourceRecord)
    {
        this.sourceRecord = sourceRecord;
    }
}
