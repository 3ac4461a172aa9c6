package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

/**
 * The link between two levels of a hierarchy dimension: by an enumeration, by a foreign key,
 * by a join table or by a selection.
 */
public interface DimensionLink
{
  boolean isEnumerationByValueLink();

  boolean isEnumerationTableRefLink();

  /**
   * A link by join table keeps its link field in the join table, not in the table of the level.
   */
  boolean isJoinTableLink();

  boolean isRecursiveByForeignTableLink();

  boolean isOsdSelectLink();

  /** The node of the data model that holds the link. */
  TNode getLinkNode();
}
