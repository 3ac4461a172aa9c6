/*
 * Tree helper over a table's fields. The tree starts at the root itself only when it is a table
 * node, and each node reports Path.SELF extended by its adaptation path.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.schema.Path;

public final class TreePathHelperOnTNodeForTableFields implements TreePathHelperOnTNode
{

	
	private final TNode root;
	

	public TreePathHelperOnTNodeForTableFields(TNode root)
	{
		
		this.root = root;
	}

	@Override
	public Path getNodePath(TNode node)
	{
		if(node==null){
			return null;
		}
		// Example: a node whose adaptation path is /a/b yields Path.SELF with /a/b appended.
		return Path.SELF.add(node.getPathInAdaptation());
	}

	@Override
	public TNode getStartTNodeForTree()
	{

		if (root == null)
		{
			return null;
		}
		// si ce n'est pas une table on ne retourne rien
		if(!root.isTableNode()){
			return null;
		}
		return root;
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
