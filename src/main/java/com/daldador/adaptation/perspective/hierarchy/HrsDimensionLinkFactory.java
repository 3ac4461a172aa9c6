/*
 * Builds the dimension links reachable from an occurrence root node. Link nodes whose facet
 * enumeration refers to an enumeration table become table-reference enumeration links, and every
 * other link node becomes a distinct-value link. Select-node and join-table links are taken from
 * the instance's data containers. getLinks concatenates the four lists in a fixed order, and
 * builJoinLink picks the enumeration variant of a join link when the target table is enumerable.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;

import java.util.ArrayList;
import java.util.List;

public final class HrsDimensionLinkFactory {

  private final List enumTableLinks;

  private final List otherLinks;

  private final List joinTableLinks;

  private final List selectNodeLinks;

  public HrsDimensionLinkFactory(TNode occurrenceRootNode) {
    this.enumTableLinks = new ArrayList();
    this.otherLinks = new ArrayList();
    this.joinTableLinks =
        occurrenceRootNode
            .getTNodeRootForInstance()
            .getHrsInstanceDataContainer()
            .getHrsJoinTableContainer()
            .getIntraSchemaLinks(occurrenceRootNode);
    this.selectNodeLinks =
        occurrenceRootNode
            .getTNodeRootForInstance()
            .getHrsInstanceDataContainer()
            .getHrsSelectNodeContainer()
            .getIntraSchemaLinks(occurrenceRootNode);

    // Link nodes come from the occurrence root of the given node, not the node itself. A null
    // facet enumeration sends the node to otherLinks.
    for (TNode linkNode :
        (List<TNode>) HierarchyUtils.getLinkNodes(occurrenceRootNode.getOccurrenceRootNode())) {
      SchemaFacetEnumeration facetEnum = linkNode.getFacetEnumeration();
      if (facetEnum == null || !facetEnum.isEnumerationTableRef()) {
        otherLinks.add(new DistinctValueLink(linkNode));
      } else {
        enumTableLinks.add(new TableRefEnumerationLink(linkNode));
      }
    }
  }

  /**
   * Each call returns a fresh list, so callers may change it without touching the factory's lists.
   */
  public List getLinks() {
    List result = new ArrayList();
    result.addAll(enumTableLinks);
    result.addAll(otherLinks);
    result.addAll(selectNodeLinks);
    result.addAll(joinTableLinks);
    return result;
  }

  public static HrsDimensionLinkByJoinTable builJoinLink(
      TNode rootNode, TNode targetTable, TNode linkNode) {
    if (targetTable.isEnumerable()) {
      return new JoinTableEnumerationLink(rootNode, targetTable, linkNode);
    }
    return new HrsDimensionLinkByJoinTable(rootNode, targetTable, linkNode);
  }
}
