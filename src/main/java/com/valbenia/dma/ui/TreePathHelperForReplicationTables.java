package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * 
 * To choose a replication table in a tree
 * 
 */
public final class TreePathHelperForReplicationTables extends TreePathHelperOnAbsolutePath
{
	private TreePathHelperForReplicationTables(DntEntity entity)
	{
		super(entity);
	}

	/**
	 * Creates an helper
	 * 
	 * @param entity
	 * @return an helper
	 */
	public static TreePathHelper createHelper(DntEntity entity)
	{
		if(entity == null)
		{
			return new TreePathHelperForVoidContent();
		}
		return new TreePathHelperForReplicationTables(entity);
	}

	/**
	 * @see TreePathHelperOnDMANode#displayNode(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayNode(DntElement element)
	{
		if(element == null)
		{
			return false;
		}
		if(element.isTable())
		{
			return true;
		}
		if(element.isSimple())
		{
			// No simple field to display
			return false;
		}
		if(element.isList())
		{
			// No list node to display
			return false;
		}
		if(element.isSelectionNode())
		{
			// We don't display any selection node
			return false;
		}
		if(element.isAssociationNode())
		{
			// We don't display any association node
			return false;
		}
		if(element.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
		{
			return false;
		}
		if(element.isOfType(SchemaTypeName.OSD_UDA))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#displayOrphan(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayOrphan(DntElement element)
	{
		if(element == null)
		{
			return false;
		}
		return element.isTable();
	}
	
	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getNodePath(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public final Path getNodePath(DntElement element)
	{
		if(element == null)
		{
			return null;
		}
		// We store only table paths
		if(!element.isTable())
		{
			return null;
		}
		return Path.parse(DntHelper.getPathInTree(element));
	}
}
