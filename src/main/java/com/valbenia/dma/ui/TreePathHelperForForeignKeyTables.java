/*
 * Lets the user pick a table or the UDA catalog from the data-model tree and returns its path.
 * displayNode shows tables and the UDA catalog and hides simple nodes. Other complex nodes stay
 * visible, so they can be expanded to reach nested tables, unless they are lists, selection,
 * association or UDA nodes. getNodePath and displayOrphan accept only tables and the UDA catalog.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Useful in order to select a specific table (SourceTable For Stat by example).
 * <br>
 *
 */
public final class TreePathHelperForForeignKeyTables extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForForeignKeyTables(DntEntity path) {
    super(path);
  }

  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForForeignKeyTables(path);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    if (node == null) {
      return false;
    }
    if (node.isTable()) {
      return true;
    }
    //All of them ? TODO check
    if (node.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return true;
    }
    if (node.isSimple()) {
      return false;
    }
    //from now Complex
    if (node.isList()) {
      return false;
    }
    if (node.isSelectionNode()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }
    if (node.isOfType(SchemaTypeName.OSD_UDA)) {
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
    return node.isTable() || node.isOfType(SchemaTypeName.OSD_UDA_CATALOG);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Path getNodePath(DntElement node) {
    if (node == null) {
      return null;
    }
    // Same selectable set as displayOrphan; any other node yields no path.
    if (node.isTable() || node.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      String pathToTestExpression = DntHelper.getPathInTree(node);
      return Path.parse(pathToTestExpression);
    }
    return null;
  }

}
