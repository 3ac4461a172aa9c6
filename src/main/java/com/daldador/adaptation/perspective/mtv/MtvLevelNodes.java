/*
 * Holds the outcome of walking a dimension hierarchy: column nodes, table nodes, link nodes, a map
 * from table node to predicate, and whether every visited level table is relational. The
 * constructor hands all of the walking to MtvNodeCollector and copies its five results into final
 * fields. The getters return the same list and map instances that the collector filled.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AccessRuleChecker;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MtvLevelNodes {

  private final List columnNodes;
  private final List tableNodes;
  private final List targetLinkNodes;
  private final Map predicateSpecs;
  private final boolean allDimensionLevelTableExternal;

  /**
   * lastHierarchyLevel must not be null, because the collector calls getLastLevel on it.
   * nodeFilter may be null, and then every label field passes the access check.
   */
  public MtvLevelNodes(HriDimensionLevel lastHierarchyLevel,
    AccessRuleChecker nodeFilter, Adaptation adapation, Locale locale) {
    super( );
    MtvNodeCollector collector =
      new MtvNodeCollector(lastHierarchyLevel, nodeFilter, adapation, locale);
    this.tableNodes = collector.getTableNodes( );
    this.columnNodes = collector.getColumnNodes( );
    this.targetLinkNodes = collector.getTargetLinkNodes( );
    this.predicateSpecs = collector.getPredicateSpecs( );
    this.allDimensionLevelTableExternal =
      collector.isAllDimensionLevelTableExternal( );
  }

  public List getColumnNodes( ) {
    return (this.columnNodes);
  }

  public List getTableNodes( ) {
    return (this.tableNodes);
  }

  public List getTargetLinkNodes( ) {
    return (this.targetLinkNodes);
  }

  public Map getPredicateSpecs( ) {
    return (this.predicateSpecs);
  }

  public boolean isAllDimensionLevelTableExternal( ) {
    return (this.allDimensionLevelTableExternal);
  }

}
