/*
 * Links a hierarchy level to the distinct values of a field rather than to records, so the level
 * shows one node per value. The values are read from the previous level's table, and
 * adoptionAllowed decides whether a child record may sit under a given value node.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class DistinctValueLink extends HrsDimensionLink
{
  protected DistinctValueLink(TNode linkNodeX)
  {
    super(linkNodeX);
  }
  

  @Override
  public boolean isEnumerationByValueLink()
  {
    return true;
  }
  
  @Override
  protected List getEnumerationValues(HriDimensionLevel levelX) {
    TNode linkNode = getLinkNode();
    AdaptationTable enumTable = levelX.getPreviousLevel().getTable();
    AdaptationFilter filter = levelX.getPreviousLevel().getPipedFilter();
    Set<?> values = AdaptationTableBridge.getTableImpl(enumTable).getDistinctValues(linkNode, filter);
    return new ArrayList(values);
  }
  


  /**
   * Any child is accepted when the enumeration does not depend on the occurrence context.
   * Otherwise the parent's value must belong to the enumeration evaluated in the child record's
   * context, with the parent link's node as the current node.
   */
  public boolean adoptionAllowed(HriNode parentNodeX, HriNode childNodeX)
  {
    AbstractFacetConstraint facet = (AbstractFacetConstraint)getFacetEnumeration();
    if (!facet.isFacetEnumerationDependentOnOccurrenceContext()) {
      return true;
    }
    
    Object enumerationValue = parentNodeX.getEnumerationValue();
    Adaptation occurrenceX = childNodeX.getOccurrence();
    ValueContextOnCfContent context = new ValueContextOnCfContent(occurrenceX);
    context.setCurrentNode(parentNodeX.getLink().getLinkNode());
    return parentNodeX.getLink().getFacetEnumeration().containsValue(enumerationValue, context);
  }
}
