package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.history.tableview.HvtUtils;

public final class DcsFilter
{
  /**
   * Technical fields and field operations are ignored, table occurrence root nodes never are.
   */
  protected boolean isIgnoredNode(final TNode node)
  {
    if (node.isTableOccurrenceRootNode())
      return false;

    if (HvtUtils.isTechnicalField(node.getPathInAdaptation()))
      return true;

    if (HvtUtils.isFieldOperation(node.getPathInAdaptation()))
      return true;

    return false;
  }



}
