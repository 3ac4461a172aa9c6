/*
 * Builds the adaptation filter that selects the records of a target hierarchy level reachable from
 * a given node, as a parent filter combined with an inverse filter. The constructor reads every
 * link and level flag once into final fields. It also creates a JoinLinkFilterBuilder when the
 * node's link is a join-table or recursive-by-foreign-table link, or when the target level is
 * recursive through a join table. buildTargetFilter pipes the inverse filter with the parent
 * filter. The other methods pick a strategy from the flags and delegate join cases to that
 * builder, optionally narrowing root selection to cycle roots.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PipeFilter;

import java.util.Iterator;
import java.util.Set;

final class HierarchyFilterBuilder
{
  private final HriNode node;
  private final HriDimensionLevel level;
  private final HriDimensionLevel targetLevel;
  private final HrsDimensionLink link;
  private final boolean root;
  private final boolean orphansParent;
  private final boolean joinTableLink;
  private final boolean recursiveByForeignTable;
  private final boolean recursive;
  private final boolean recursiveJoinTable;
  private final boolean osdSelectLink;
  private final boolean orphanChild;
  private final boolean joinOrderable;
  private final boolean cycleDetection;
  /**
   * Null unless one of the three join cases in the constructor applies; each method below
   * dereferences it only on branches reachable in those same cases.
   */
  private final JoinLinkFilterBuilder joinFilterBuilder;
  
  public HierarchyFilterBuilder(HrsDimensionLink link, HriNode node, HriDimensionLevel targetLevel)
  {
    this.link = link;
    this.node = node;
    this.level = node.getLevel();
    this.targetLevel = targetLevel;
    this.osdSelectLink = this.link.isOsdSelectLink();
    this.root = this.node.isRoot();
    this.orphansParent = this.node.isOrphansParent();
    this.joinTableLink = this.link.isJoinTableLink();
    this.recursiveByForeignTable = this.link.isRecursiveByForeignTableLink();
    // True only when moving into a recursive level from a different level; a node already on the
    // recursive level gets false, so the inverse value filter below is not built for it.
    this.recursive = ((this.targetLevel.isRecursive()) && (this.targetLevel != this.level));
    this.recursiveJoinTable = ((this.targetLevel.isRecursive()) && (this.targetLevel.getLink().isJoinTableLink()));
    if ((this.joinTableLink) || (this.recursiveByForeignTable))
    {
      HrsDimensionLinkByJoinTable joinLink = (HrsDimensionLinkByJoinTable)this.link;
      this.joinFilterBuilder = new JoinLinkFilterBuilder(joinLink, node);
      // Orphan handling is tracked only for join-style links; plain field links always get false.
      this.orphanChild = this.orphansParent;
      this.joinOrderable = joinLink.isJoinOrderable(node, targetLevel);
    }
    else
    {
      this.orphanChild = false;
      this.joinOrderable = false;
      if (this.recursiveJoinTable) {
        this.joinFilterBuilder = new JoinLinkFilterBuilder((HrsDimensionLinkByJoinTable)this.targetLevel.getLink(), this.node);
      } else {
        this.joinFilterBuilder = null;
      }
    }
    // Cycle detection only applies from the root of a recursive level without join ordering
    if ((this.root) && (this.targetLevel.isRecursive()) && (!targetLevel.isJoinOrderingSet())) {
      // Stays false for non-root nodes, non-recursive targets, and levels with join ordering set,
      // whatever the property says.
      this.cycleDetection = HriSpecificProperties.isCycleDetectionActivated(this.targetLevel);
    } else {
      this.cycleDetection = false;
    }
  }
  
  public AdaptationFilter buildTargetFilter()
  {
    AdaptationFilter parentFilter = buildParentFilter();
    // The inverse filter comes first in the pipe, the parent filter second; either may be null,
    // and for an OSD select link both are.
    return PipeFilter.createFilter(buildInverseFilter(), parentFilter);
  }
  
  public AdaptationFilter buildParentFilter()
  {
    Object filter;
    // Branch order is a priority: a recursive-by-foreign-table link wins even for a root node,
    // while a root or orphan on any other link gets no parent restriction.
    if (this.osdSelectLink) {
      filter = null;
    } else if (this.recursiveByForeignTable) {
      filter = this.joinFilterBuilder.buildParentValueFilterForRecursiveByForeignTable();
    } else if ((this.root) || (this.orphanChild)) {
      filter = null;
    } else if (!this.joinTableLink) {
      filter = this.link.createNodeFilter(this.node, this.link.linkNode);
    } else {
      filter = this.joinFilterBuilder.buildJoinLinkFilter(this.recursive, this.joinOrderable);
      // Without join ordering, the join filter is wrapped into a primary-key filter before being
      // returned.
      if (!this.joinOrderable) {
        filter = this.joinFilterBuilder.buildPrimaryKeyFilter((AdaptationFilter)filter);
      }
    }
    return (AdaptationFilter)filter;
  }
  
  private AdaptationFilter buildInverseFilter()
  {
    if (this.osdSelectLink) {
      return null;
    }
    // Since && binds tighter than ||, this reads as a join-table link with either an orphan child
    // or a recursive root.
    if ((this.joinTableLink) && ((this.orphanChild) || (this.root) && (this.recursive))) {
      if (this.cycleDetection) {
        return buildCycleRootFilter(null);
      }
      return this.joinFilterBuilder.buildInversePrimaryKeyFilter(null);
    }
    // Outside that join case, an inverse filter exists only when the target level is recursive and
    // differs from the node's level.
    if (!this.recursive) {
      return null;
    }
    if ((!this.joinTableLink) && (!this.recursiveByForeignTable)) {
      if (this.recursiveJoinTable) {
        return this.joinFilterBuilder.buildInversePrimaryKeyFilter(null);
      }
      // Value filter on the target level's own link, built for a null value.
      XPathPredicateFilter valuePredicate = this.targetLevel.getLink().createValueFilter((Object)null);
      if (this.cycleDetection) {
        return buildCycleRootFilter(valuePredicate);
      }
      return valuePredicate;
    }
    return null;
  }
  
  private AdaptationFilter buildCycleRootFilter(XPathPredicateFilter filter)
  {
    // For a join-table link, the key set goes straight to the inverse primary-key filter and the
    // given predicate is not used. Otherwise each cycle-root key is ORed on in turn: predicate P
    // with keys k1 and k2 gives (P or k1) or k2. A null predicate with no keys yields null.
    CycleRootFinder cycleRootFinder = new CycleRootFinder(this.targetLevel);
    Set cycleRootKeys = cycleRootFinder.getCycleRootIccRecordKeys();
    if (this.joinTableLink) {
      return this.joinFilterBuilder.buildInversePrimaryKeyFilter(cycleRootKeys);
    }
    Iterator iterator = cycleRootKeys.iterator();
    while (iterator.hasNext())
    {
      Object recordKey = iterator.next();
      XPathPredicateFilter keyPredicate = XPathPredicateFactory.buildPrimaryKeyPredicate(recordKey, AdaptationTableBridge.getTableFunction(this.targetLevel.getTable()).getPrimaryKeySpec());
      filter = filter == null ? keyPredicate : XPathPredicateFactory.createOr(filter, keyPredicate);
    }
    return filter;
  }
}
