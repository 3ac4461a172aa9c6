package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * {@inheritDoc} + Root of the data model<br>
 * (because used in the table panel, inside the association list...).<br>
 * 
 * @see TreePathHelperForINASourceRecord
 * @see TreePathHelperForPanel
 *
 */
public final class TreePathHelperForINASourceNode extends AbstractDMAWizard {

  /**
   * Helper must be created through {@link #createHelper(DntEntity)} method.
   */
  private TreePathHelperForINASourceNode(DntEntity dma) {
    super(dma);
  }

  /**
   * Default Tree helper for the configuration.
   */
  public static TreePathHelper createHelper(DntEntity dma) {
    if (dma == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForINASourceNode(dma);
  }

  /**
   * {@inheritDoc}
   */
  public Path getNodePath(DntElement node) {
    if (node == null) {
      return null;
    }
    // Tables and the root produce no path. Other complex nodes under a table still do.
    if (!node.isSimple()) {
      if (node.isTable()) {
        return null;
      }
      if (node.isRoot()) {
        return null;
      }
    }

    //In case a out of Table element was returned
    if (!DntHelper.isUnderTable(node)) {
      //No path out of table...
      return null;
    }
    return Path.SELF.add(Path.parse(DntHelper.getPathFromTable(node)));
  }

  /**
   * {@inheritDoc}
   */
  public DntNode getRootNodeForTree() {
    // The tree is rooted at the whole data model tree rather than the entity's table, so nodes out
    // of a table can appear.
    return getDataModel().getDataModelTree();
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
    if (node.isSelectionNode()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }
    //By default : display any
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

}
