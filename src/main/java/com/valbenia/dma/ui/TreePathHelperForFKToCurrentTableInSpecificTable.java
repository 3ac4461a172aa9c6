/*
 * Keeps the parent's rule that only foreign keys to the entity's container table are shown, but
 * roots the tree at a given table so the search is limited to it.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntNode;

/**
 * {@inheritDoc}<br>
 * But only in a specific table (or one of its foreign tables).
 * 
 *
 */
public final class TreePathHelperForFKToCurrentTableInSpecificTable extends TreePathHelperForFKToCurrentTable {

  private final DntEntity specificTable;

  private TreePathHelperForFKToCurrentTableInSpecificTable(DntEntity entity, DntEntity groupeColumns) {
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
    return new TreePathHelperForFKToCurrentTableInSpecificTable(sourceNode, nodeToFilterOn);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final DntNode getRootNodeForTree() {
    return specificTable;
  }

}
