package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;

/**
 * Finds the table that holds the link field of a dimension level: the join table for a link by
 * join table, else the table of the link field in the data set of the level.
 */
final class LinkNodeTableLocator
{
  private LinkNodeTableLocator()
  {
  }

  static AdaptationTable getTableContainingTheLinkNode(HriDimensionLevel level)
  {
    HrsDimensionLink link = level.getLink();
    Adaptation instance = level.getInstance();
    if (link == null || instance == null || link.getLinkNode() == null)
      return null;
    // For a join table link, the join table is taken from the level's instance, not from the table
    // of the link field.
    if (link.isJoinTableLink())
      return ((HrsDimensionLinkByJoinTable) link).getJoinTable(instance);
    TNode tableNode = link.getLinkNode().getTableTNode();
    if (tableNode == null)
      return null;
    // Otherwise the table of the link field is looked up by its schema path in the level's
    // dataset.
    return instance.getTable(tableNode.getPathInSchema());
  }
}
