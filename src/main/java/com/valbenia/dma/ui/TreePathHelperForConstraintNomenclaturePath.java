/*
 * Filters the data-model tree for picking a nomenclature source for the entity, and maps a picked
 * simple node to its Path. displayNode hides lists and selection nodes and shows tables whose
 * container table matches the entity's. It also shows every other complex node. Among simple
 * nodes, it shows only those that have a nomenclature and are not the entity itself.
 * isAlwaysHidden does not hide association nodes, unlike the enumeration helper, so an association
 * simple node with a nomenclature can be shown. getNodePath returns null for null or non-simple
 * nodes.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;

/**
 * {@inheritDoc}<br>
 * With Sibling having a Nomenclature instead of association nodes.<br>
 * 
 *
 */
public final class TreePathHelperForConstraintNomenclaturePath extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForConstraintNomenclaturePath(DntEntity path) {
    super(path);
  }

  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForConstraintNomenclaturePath(path);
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
      // Both sides must resolve a container table; a null on either side hides the table.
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

    if (!node.isSimple()) {
      //Display any complex
      return true;
    }

    //from here : node is Simple
    //Display association with nomenclature
    if (node.isSameAs(entity)) {
      //No Path
      return false;
    }

    if (node.hasNomenclature()) {
      return true;
    }
    return false;
  }

  private boolean isAlwaysHidden(DntElement node) {
    //Hide any List
    if (node.isList()) {
      return true;
    }
    if (node.isSelectionNode()) {
      return true;
    }
    // Association nodes return false here, so they stay visible and reach the nomenclature check.
    if (node.isAssociationNode()) {
      return false;
    }
    return false;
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
