/*
 * A link for a table whose records point to other records of the same table through a foreign key,
 * which turns one table into a recursive level. getParentInternalValues queries the record's own
 * table for matching records and returns them as parents. The link reports itself as recursive by
 * foreign table and not as a join table link, although it is built from a join table node.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

final class RecursiveForeignTableLink extends HrsDimensionLinkByJoinTable
{
  protected RecursiveForeignTableLink(SchemaNode joinTableNodeX, TNode linkNodeX, TNode foreignKeyFromNodeX)
  {
    super(joinTableNodeX, linkNodeX, foreignKeyFromNodeX);
  }
  
  @Override
  public boolean isJoinTableLink()
  {
    return false;
  }
  

  @Override
  public boolean isRecursiveByForeignTableLink()
  {
    return true;
  }
  
  @Override
  public List getParentInternalValues(Adaptation nodeBillet, HriDimensionLevel levelX, boolean onlyFootprint)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    List<Object> list = new ArrayList();
    // A null record yields an empty list. This differs from the single-null list returned when the
    // query finds nothing.
    if (nodeBillet == null) {
      return list;
    }
    // The record's own value of the link node is the key that matching records must hold in their
    // foreign key field.
    Object parentKey = AdaptationBridge.getInternalIccValueForNode(linkNode, nodeBillet);
    
    TNode foreignKeyFromNode = this.targetLinkNode;
    AdaptationTable joinTable = nodeBillet.getContainerTable();
    
    // records of the same table whose foreign key points to this record
    XPathAtomicPredicate condition = XPathPredicateFactory.createEqualForInternalValue(foreignKeyFromNode, parentKey);
    Request request = joinTable.createRequest();
    request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    request.setSpecificFilter(condition);
    RequestResult result = request.execute();
    // The result is closed in finally, even when reading a record throws.
    try {
      Adaptation parent;
      while ((parent = result.nextAdaptation()) != null) {
        list.add(parent);
        if (flowGuard != 0) break;
      }
    }
    finally {
      result.close();
    }
    // A list holding one null lets BranchCollector treat the recursion as having no parent and
    // close the branch.
    if (list.size() == 0) {
      list.add(null);
    }
    return list;
  }
}
