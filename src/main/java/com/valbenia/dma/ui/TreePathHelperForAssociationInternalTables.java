/*
 * Limits a navigation tree over absolute paths for association internal tables. A null entity gets
 * a helper for void content. Table elements are shown, selectable by path, and shown as orphans.
 * Simple, list, selection, association, and UDA or UDA-catalog elements are hidden, and any other
 * element stays visible.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

public final class TreePathHelperForAssociationInternalTables extends TreePathHelperOnAbsolutePath
{
    private TreePathHelperForAssociationInternalTables(DntEntity aDntEntity)
    {
        super(aDntEntity);
    }

    /**
     * A null entity yields the void-content helper instead of this class.
     */
    public static TreePathHelper createHelper(DntEntity aDntEntity)
    {
        if (aDntEntity == null)
        {
            return new TreePathHelperForVoidContent();
        }

        return new TreePathHelperForAssociationInternalTables(aDntEntity);
    }

    @Override
    public boolean displayNode(DntElement aDntElement)
    {
        if (aDntElement == null)
        {
            return false;
        }

        // Tables are tested first, so a table that also matches a later check is still shown.
        if (aDntElement.isTable())
        {
            return true;
        }
        else if (aDntElement.isSimple())
        {
            return false;
        }
        else if (aDntElement.isList())
        {
            return false;
        }
        else if (aDntElement.isSelectionNode())
        {
            return false;
        }
        else if (aDntElement.isAssociationNode())
        {
            return false;
        }
        else if (aDntElement.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
        {
            return false;
        }
        else if (aDntElement.isOfType(SchemaTypeName.OSD_UDA))
        {
            return false;
        }

        // Elements matching none of the checks above are displayed.
        return true;
    }

    /**
     * Only table elements are displayed as orphans; null and every other kind are not.
     */
    public boolean displayOrphan(DntElement aDntElement){
       if(aDntElement==null)return false;
       if(aDntElement.isTable())
           return true;
       return false;
    }

    @Override
    public final Path getNodePath(DntElement aDntElement)
    {
        if (aDntElement == null)
        {
            return null;
        }

        // Non-table elements get no path, and only tables resolve to a node.
        if (!aDntElement.isTable())
        {
            return null;
        }

        // The path is parsed from the element's position in the navigation tree.
        return Path.parse(DntHelper.getPathInTree(aDntElement));
    }
}
