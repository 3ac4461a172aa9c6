package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;

/**
 * Implementation used during Creation of "Boundary Dynamic" constraint ({@link ConstraintDefToDMABoundaryDynamic}).<br>
 * Everything is available from the Entity except :<br>
 * <ul>
 * <li>Any List node (display and path).</li>
 * <li>Orphan children (display and path).</li>
 * <li>Descendants of compatible complex node (display and path).</li>
 * <li>Descendants of incompatible simple node (display and path).</li>
 * </ul>
 * 
 *
 */
public final class TreePathHelperForBoundaryDynamic extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForBoundaryDynamic(DntEntity path) {
    super(path);
  }

  /**
   * Returns an empty-content helper instead of failing when no entity is given, so callers never
   * receive null.
   */
  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForBoundaryDynamic(path);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    //No List allowed
    if (node.isList()) {
      return false;
    }

    //No Selection allowed
    if (node.isSelectionNode()) {
      return false;
    }

    //No Association node allowed (discard content + simple nodes)
    if (node.isAssociationNode()) {
      return false;
    }

    //At this point, all possible remaining nodes are allowed, except simple nodes not compatible
    //=> simpleNode OR complexNode compatible

    //complex =! table
    if (!node.isSimple() && !node.isTable()) {
      return true;
    }

    // A table node is shown only when it belongs to the same container table as the entity; if
    // either side has no container table, it is hidden.
    if (node.isTable()) {
      DntEntity containerNode = node.getContainerTable();
      if (containerNode == null) {
        return false;
      }
      DntEntity containerPathNode = entity.getContainerTable();
      if (containerPathNode == null) {
        return false;
      }
      return containerNode.isSameAs(containerPathNode);
    }

    // The constrained node cannot be its own boundary.
    if (node.isSameAs(entity)) {
      return false;
    }
    // A simple node is offered only when it is compatible with the entity's data model node.
    if (!node.isCompatibleWith(entity.getDataModelEntity())) {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public boolean displayOrphan(DntElement node) {
    if (node == null) {
      return false;
    }
    return node.isSimple();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Path getNodePath(DntElement node) {
    // Only simple nodes produce a path; for complex nodes the tree returns null, so they can be
    // expanded but not selected.
    if (node == null) {
      return null;
    }

    if (!node.isSimple()) {
      return null;
    }

    String pathToTestExpression = DntHelper.getPathInTree(node);
    return Path.parse(pathToTestExpression);
  }

}
