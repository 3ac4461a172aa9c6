/*
 * Narrows the foreign-key tree to a given table: the tree is rooted at that table instead of the
 * inherited root. displayNode shows complex nodes and every simple node that is a foreign key,
 * without the parent's check that the key targets the entity's table.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntNode;

/**
 * Foreign Key only from a given table.
 * @see TreePathHelperForFKToCurrentTable
 * 
 *
 */
public final class TreePathHelperForFKInSpecificTable extends TreePathHelperForFKToCurrentTable {

  private final DntEntity specificTable;

  private TreePathHelperForFKInSpecificTable(DntEntity entity, DntEntity groupeColumns) {
    super(entity);
    this.specificTable = groupeColumns;
  }

  /**
   * Either argument null gives the empty-content helper.
   */
  public static final TreePathHelper createHelper(DntEntity sourceNode, DntEntity nodeToFilterOn) {
    if (sourceNode == null || nodeToFilterOn == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForFKInSpecificTable(sourceNode, nodeToFilterOn);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final DntNode getRootNodeForTree() {
    return specificTable;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    if (node.isList()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }
    if (!node.isSimple()) {
      return true;
    }
    return node.isForeignKey();
  }

}
