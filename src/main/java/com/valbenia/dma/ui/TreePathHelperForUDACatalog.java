package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * 
 * To choose a UDA catalog in a data model tree
 * 
 */
public final class TreePathHelperForUDACatalog extends TreePathHelperOnAbsolutePath
{
	private TreePathHelperForUDACatalog(DntEntity entity)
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
		return new TreePathHelperForUDACatalog(entity);
	}

	/**
	 * @see TreePathHelperOnDMANode#displayNode(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayNode(DntElement element)
	{
		// We don't accept null elements
		if(element == null)
		{
			return false;
		}
		// We don't display any table
		if(element.isTable())
		{
			return false;
		}
		// We don't display any selection node
		if(element.isSelectionNode())
		{
			return false;
		}
		// We don't display any association node
		if(element.isAssociationNode())
		{
			return false;
		}
		// We display complex nodes
		if(element.isComplex())
		{
			return true;
		}
		// We always display the root node
		if(element.isRoot())
		{
			return true;
		}

		// To only access to a UDA catalog
		return element.isOfType(SchemaTypeName.OSD_UDA_CATALOG);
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
		// Only the UDA catalog can be an orphan in this data model tree
		return element.isOfType(SchemaTypeName.OSD_UDA_CATALOG);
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
		if(!element.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
		{
			return null;
		}
		return Path.parse(DntHelper.getPathInTree(element));
	}
}
