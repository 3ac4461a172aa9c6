package com.valbenia.service;

import com.valbenia.schema.SchemaNode;

public interface NodeDataTransformerContext {

    /**
     * The current schema node.
     * 
     * @return SchemaNode
     */
    public SchemaNode getCurrentSchemaNode();

    /**
     * Get the value of the given node.
     * 
     * @param aSchemaNode the node
     * @return the value
     */
    public Object getValue(SchemaNode aSchemaNode);

    /**
     * Returns whether the export is done for D3.
     * 
     * @return true if exporting for D3, false if not.
     */
    public boolean isExportingForD3();
    
    /**
     * Get the context of the procedure associated to the value to transform.
     * @return ProcedureContext
     */
    public ProcedureContext getProcedureContext();
}
