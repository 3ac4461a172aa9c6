package com.valbenia.dma.ui;

import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.schema.SchemaTypeName;

/**
 * Tree Path Helper for Instance Tables: tables and group nodes are shown;
 * simple nodes, lists, selection nodes, UDA catalogs and UDAs are hidden.
 * Orphans are shown only when they are tables.
 */
public final class TreePathHelperForInstanceTables
        extends TreePathHelperOnAbsolutePath
{

    public TreePathHelperForInstanceTables(DntEntity entity)
    {
        super(entity);

    }

    @Override
    public boolean displayNode(DntElement nodeElement)
    {
        if (nodeElement == null)
        {
            return false;
        }
        if (nodeElement.isTable())
        {
            return true;
        }
        if (nodeElement.isSimple())
        {
            return false;
        }
        if (nodeElement.isList())
        {
            return false;
        }
        if (nodeElement.isSelectionNode())
        {
            return false;
        }
        if (nodeElement.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
        {
            return false;
        }
        if (nodeElement.isOfType(SchemaTypeName.OSD_UDA))
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean displayOrphan(DntElement orphanElement)
    {
        if (orphanElement == null)
        {
            return false;
        }
        return orphanElement.isTable();
    }

}
