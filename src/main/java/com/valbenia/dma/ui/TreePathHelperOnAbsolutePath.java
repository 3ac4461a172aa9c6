/*
 * Base for helpers whose chosen paths are absolute tree paths and whose tree starts at the data
 * model's whole tree rather than at the entity. Subclasses add display filters and may narrow
 * getNodePath.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;

/**
 * 
 * Base implementation of the helper
 * 
 */
abstract class TreePathHelperOnAbsolutePath extends AbstractDMAWizard
{
	protected TreePathHelperOnAbsolutePath(DntEntity entity)
	{
		super(entity);
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getNodePath(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public Path getNodePath(DntElement element)
	{
		if(element == null)
		{
			return null;
		}
		// Any non-null element gets its absolute path here; subclasses override this to return
		// null for kinds they do not store.
		return Path.parse(DntHelper.getPathInTree(element));
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getRootNodeForTree()
	 */
	@Override
	public DntNode getRootNodeForTree()
	{
		// Rooting at the whole data model tree lets elements outside the entity be picked.
		return this.getDataModel().getDataModelTree();
	}
}
