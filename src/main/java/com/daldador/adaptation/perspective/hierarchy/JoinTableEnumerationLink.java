/*
 * An enumeration-by-value link whose values are the distinct link-node values found in a join
 * table.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class JoinTableEnumerationLink extends HrsDimensionLinkByJoinTable
{
  protected JoinTableEnumerationLink(SchemaNode joinTableNodeX, TNode linkNodeX, TNode foreignKeyFromNodeX)
  {
    super(joinTableNodeX, linkNodeX, foreignKeyFromNodeX);
  }
  


  @Override
  public boolean isEnumerationByValueLink()
  {
    return true;
  }
  
  @Override
  protected List getEnumerationValues(HriDimensionLevel levelX) {
    TNode linkNode = getLinkNode();
    AdaptationTable joinTable = getJoinTable(levelX.getInstance());
    AdaptationFilter joinTableFilter = levelX.getSpecificFilter();
    Set<?> values = AdaptationTableBridge.getTableImpl(joinTable).getDistinctValues(linkNode, joinTableFilter);
    return new ArrayList(values);
  }
  

  /**
   * Formats the schema path of the link node.
   */
  @Override
  public final String toString()
  {
    return linkNode.getPathInSchema().format();
  }
}
