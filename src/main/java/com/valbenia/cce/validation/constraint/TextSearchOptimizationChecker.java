package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;

/**
 * Tells whether a text search on a table reference node can be run on the labels of the
 * referenced records: the referenced table must be found and allow the text search.
 */
public final class TextSearchOptimizationChecker
{
  private final TableRefConstraint constraint;

  public TextSearchOptimizationChecker(TNode node, Adaptation container)
  {
    this.constraint = new TableRefConstraint(node, container);
  }

  public boolean isTextSearchOptimizable()
  {
    // The null check is needed because isTextSearchEnable answers true for an unresolved table.
    return this.constraint.getTargetTable() != null && this.constraint.isTextSearchEnable();
  }
}
