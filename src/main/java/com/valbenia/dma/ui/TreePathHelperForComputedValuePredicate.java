package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;

/**
 * Implementation used for the definition of {@link ComputedValuePredicate} to compute the value of a node (not for the path).<br>
 * {@link TreePathHelperForDMATableContent} + current Path node is not displayed (computed at custom UI level).
 *
 *
 * @see ComputedValuePredicate
 * @see ConstraintDefToDMAComputedValue
 * 
 *
 */
public final class TreePathHelperForComputedValuePredicate extends TreePathHelperForDMATableContent {

  private TreePathHelperForComputedValuePredicate(DntEntity entity) {
    super(entity);
  }

  /**
   * A null entity gives the empty-content helper rather than a null helper.
   */
  public static TreePathHelper createHelper(DntEntity entity) {
    if (entity == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForComputedValuePredicate(entity);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    //No predicate on itself
    if (entity.isSameAs(node)) {
      return false;
    }
    return super.displayNode(node);
  }

}
