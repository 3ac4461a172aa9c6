/*
 * Null-object helper returned by the createHelper factories when no entity is given: it has no
 * root node, gives no paths, and shows nothing, orphans included, so the tree renders empty
 * without callers checking for null.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;

/**
 * 
 * Helper displaying no content
 * 
 */
public final class TreePathHelperForVoidContent implements TreePathHelperOnDMANode
{
	@Override
	public DntNode getRootNodeForTree()
	{
		// A null root leaves the tree with nothing to render.
		return null;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getNodePath(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public Path getNodePath(DntElement element)
	{
		return null;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#displayNode(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayNode(DntElement element)
	{
		return false;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#displayOrphan(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayOrphan(DntElement element)
	{
		return false;
	}

}
