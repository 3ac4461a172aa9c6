/*
 * Exports one instance: its revision is written against the instance's required root node for the
 * content type. Table nodes are filled by asking the instance's table cache to load its content
 * into this exporter. No data source is passed, so isFilteringEnabled is always false and
 * exportTable never filters records by primary key.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;

final class InstanceContentExporter extends AbstractContentExporter
{

    public InstanceContentExporter(CfInstance instance, ArchiveExportContext nodeDataDescriptor)
    {
        super(instance.getContentType(), null, nodeDataDescriptor);

        this.instance = instance;
    }
    
    @Override
    protected void writeContent(ExportWriterContext writerContext) throws Exception
    {
        
        TNodeRootForInstance rootNode = this.instance.getInstanceRNode().getRequiredTNodeRoot(getContentType2());
        
        exportOccurrence(instance.getRevision(), rootNode, writerContext);
    }


    @Override
    protected void exportTableRecords(TNode theNode, ExportWriterContext writerContext) throws Exception
    {
        // The cache loads the table under the node's adaptation path, and is given this exporter
        // and the node's occurrence root node.
        instance.getTableCache(theNode.getPathInAdaptation()).loadTableContent(this, theNode.getOccurrenceRootNode(), writerContext);
    }

    
    @Override
    protected boolean isMinimalUse()
    {
        // Minimal use is always on here, so revision nodes always get the UUID and version
        // attributes.
        return true;
    }

    
    private final CfInstance instance;

}
