package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Implementation of a data model Helper that allows selecting the nodes of the current Table (simple and complex) but no list, selection or association elements.
 * 
 * @see TreePathHelperForPanel
 * 
 *
 */
public class TreePathHelperForDMATableContent extends AbstractDMAWizard {

  /**
   * Helper must be created through {@link #createHelper(DntEntity)} method.
   */
  public TreePathHelperForDMATableContent(DntEntity entity) {
    super(entity);
  }

  /**
   * Create the helper used to display Elements composing a Table.
   */
  public static TreePathHelper createHelper(DntEntity entity) {
    if (entity == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForDMATableContent(entity);
  }

  /**
   * {@inheritDoc}
   */
  public Path getNodePath(DntElement node) {
    if (node == null) {
      return null;
    }
    if (!node.isSimple()) {
      return null;
    }
    return Path.SELF.add(Path.parse(DntHelper.getPathFromTable(node)));
  }

  /**
   * {@inheritDoc}
   */
  public DntNode getRootNodeForTree() {
    //Request from root (shown) of the helper... => current table
    return entity.getContainerTable();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    //Any simple or complex node of the table
    // BUT not the UDA

    //Keep any table
    if (node.isTable()) {
      return true;
    }

    if (node.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return false;
    }
    if (node.isOfType(SchemaTypeName.OSD_UDA)) {
      return false;
    }

    if (node.isSelectionNode()) {
      return false;
    }

    if (node.isAssociationNode()) {
      return false;
    }

    return !node.isList();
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
