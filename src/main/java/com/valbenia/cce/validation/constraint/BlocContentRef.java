package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.List;
import java.util.Locale;

/**
 * Resolves the nodes of the referenced table that make the label of its records.
 */
public final class BlocContentRef
{
  private BlocContentRef()
  {
  }

  /**
   * @return the nodes that the label of the referenced records shows in the locale,
   *         null if the label is not made of nodes of the table.
   */
  public static TNode[] getTableRefLabelNodesOrNull(Locale locale, SchemaFacetTableRef tableRef)
  {
    if (tableRef == null)
    {
      return null;
    }
    List<Path> paths = SchemaFacetUtils.getPathsUsedForLabeling(tableRef, locale);
    if (paths.isEmpty())
    {
      return null;
    }
    // The cast assumes the facet passed in is a FacetTableRefImpl; any other SchemaFacetTableRef
    // implementation throws ClassCastException here.
    TNode recordNode = ((FacetTableRefImpl) tableRef).getTableTNode().getTableOccurrenceRootNode();
    TNode[] nodes = new TNode[paths.size()];
    for (int i = 0; i < nodes.length; i++)
    {
      nodes[i] = recordNode.getTNodeOrNull(paths.get(i));
      // A single label path that does not resolve under the record node voids the whole result:
      // null is returned rather than a partly filled array.
      if (nodes[i] == null)
      {
        return null;
      }
    }
    return nodes;
  }
}
