/*
 * Decides which data-model nodes the tree shows when picking a path for an enumeration constraint,
 * and turns a picked simple node into a Path. displayNode first drops selection and association
 * nodes through isAlwaysHidden. It then accepts tables that share the entity's container table and
 * every other complex node. Among the remaining simple or list nodes, it keeps those other than
 * the entity itself that carry an enumeration or are lists, provided they are compatible with the
 * entity's data model. getNodePath gives a path only for simple nodes, built from the node's
 * position in the tree.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;

/**
 * {@inheritDoc}<br>
 * With some extra rules : <br>
 * - Display List (new id).<br>
 * - Display Sibling containing Enumeration values.<br>
 * 
 *
 */
public final class TreePathHelperForConstraintEnumerationPath extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForConstraintEnumerationPath(DntEntity path) {
    super(path);
  }

  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForConstraintEnumerationPath(path);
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
  public boolean displayNode(DntElement node) {
    //Do not display
    if (isAlwaysHidden(node)) {
      return false;
    }

    //Display Complex nodes
    if (node.isTable()) {
      // A table is shown only when both it and the entity resolve to a container table and the two
      // match; a null on either side hides it.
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

    if (node.isComplex()) {
      return true;
    }

    //from here : node is Simple or List

    //Do not display Path (inc. List)
    if (node.isSameAs(entity)) {
      return false;
    }

    //Display node having enumeration (or List)
    if (node.hasEnumeration() || node.isList()) {
      // A list passes this branch too, so it is shown only when compatible with the entity's data
      // model, like an enumerated simple node.
      return node.isCompatibleWith(entity.getDataModelEntity());
    }

    return false;
  }

  private boolean isAlwaysHidden(DntElement node) {
    if (node.isSelectionNode()) {
      return true;
    }
    if (node.isAssociationNode()) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Path getNodePath(DntElement node) {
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
