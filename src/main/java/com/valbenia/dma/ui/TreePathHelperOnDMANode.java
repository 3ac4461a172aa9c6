package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;

/**
 * 
 * This interface defines a contract to render nodes regarding a data model
 * 
 */
public interface TreePathHelperOnDMANode extends TreePathHelper
{
	public DntNode getRootNodeForTree();

	public Path getNodePath(DntElement element);

	public boolean displayNode(DntElement element);

	public boolean displayOrphan(DntElement element);
}
