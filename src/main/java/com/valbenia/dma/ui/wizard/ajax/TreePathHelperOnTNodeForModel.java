/*
 * Schema-tree helper for the model. The tree starts at the root's first child, each node reports
 * its schema path, and every non-null node and every orphan is displayed.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.schema.Path;

public final class TreePathHelperOnTNodeForModel implements TreePathHelperOnTNode
{

	
	private final TNode root;
	

	public TreePathHelperOnTNodeForModel(TNode root)
	{
		
		this.root = root;
	}

	@Override
	public Path getNodePath(TNode node)
	{
		if(node==null){
			return null;
		}
		return node.getPathInSchema();
	}

	@Override
	public TNode getStartTNodeForTree()
	{

		if (root == null)
		{
			return null;
		}
		// Only the first child is used, so the root must have at least one child here.
		return root.getChildren()[0];
	}

	@Override
	public boolean displayNode(TNode node)
	{
		if(node==null) return false;
    return true;
	}

	@Override
	public boolean displayOrphan(TNode node)
	{
		return true;
	}

}
