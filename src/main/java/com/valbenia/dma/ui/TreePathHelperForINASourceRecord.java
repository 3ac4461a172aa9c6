/*
 * Filters the data-model tree for choosing a source record. It shows complex nodes and simple
 * foreign-key nodes, and hides UDA catalog and UDA nodes, lists, selection and association nodes.
 * A selected simple node is turned into a Path from its position in the tree; complex nodes give
 * no path.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * {@inheritDoc}<br>
 * With specific rule for table + list...
 * 
 * @see TreePathHelperForINASourceNode
 * 
 *
 */
public final class TreePathHelperForINASourceRecord extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForINASourceRecord(DntEntity path) {
    super(path);
  }

  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForINASourceRecord(path);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    //Hide the UDA catalog
    if (node.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return false;
    }
    if (node.isOfType(SchemaTypeName.OSD_UDA)) {
      return false;
    }
    if (node.isList()) {
      return false;
    }
    if (node.isSelectionNode()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }

    //Complex accepted by default
    if (!node.isSimple()) {
      // Complex nodes are kept without checking their descendants, so branches holding no foreign
      // key can still appear.
      return true;
    }

    //Display any FK (recursively)
    if (node.isForeignKey()) {
      return true;
    }

    // Simple nodes other than foreign keys are hidden, so although getNodePath accepts any simple
    // node, only foreign keys can be reached in the tree.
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
