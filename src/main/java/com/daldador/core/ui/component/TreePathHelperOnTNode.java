package com.daldador.core.ui.component;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

/**
 * Tree path helper that works on a tree of {@link com.daldador.base.schema.definition.TNode}.
 * 
 */

public interface TreePathHelperOnTNode extends TreePathHelper {

    /**
     * @return the particular TNode where to start displaying the tree.
     */

    public TNode getStartTNodeForTree();



    /**
     * @param destinationNodeDeclaration
     * @return the path that is associated with the given node.
     */

    public Path getNodePath(TNode destinationNodeDeclaration);



    /**
     * @param nodeDeclaration
     * @return a flag to display this node or not.
     */

    public boolean displayNode(TNode nodeDeclaration);



    /**
     * @param nodeDeclaration
     * @return a flag to display an orphan node or not
     */

    public boolean displayOrphan(TNode nodeDeclaration);

}
