/*
 * Builds a join-link filter statement once, at construction, from a hierarchy node's value through
 * the target table's database delegate. It exposes that statement only to predicate visitors.
 * Record-by-record evaluation through accept is not supported.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.RmTableImpl;

public class HxFilterForJoinLink
  implements AdaptationFilter, PredicateAcceptingVisitor
{
  private final String filterStatement;
  
  /**
   * The node value is resolved first because the statement embeds it together with the target
   * primary key and the hierarchy key node.
   */
  public HxFilterForJoinLink(HriNode hf, AdaptationTable targetTable, AdaptationTable hTable, TNode targetPrimaryKey, TNode targetHxPrimaryKey)
  {
    RmTableImpl targetTableImpl = (RmTableImpl)AdaptationTableBridge.getTableImpl(targetTable);
    
    Object sValue = resolveNodeValue(hf, targetHxPrimaryKey);
    
    this.filterStatement = targetTableImpl.getDatabaseDelegate().buildEmbeddedStatementForJoinLinkFilter(targetPrimaryKey, targetHxPrimaryKey, sValue);
  }
  
  /**
   * This filter works only through a visitor that consumes the prebuilt statement, so direct
   * evaluation throws.
   */
  public boolean accept(Adaptation adaptation)
  {
    throw new ShouldNotBeCalledException("");
  }
  
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleHxFilterForJoinLink(this.filterStatement);
  }
  
  /**
   * A null node yields null. An occurrence node yields its record key, converted to the external
   * value form of the target hierarchy key node. Any other node falls back to its enumeration
   * value.
   */
  private Object resolveNodeValue(HriNode node, TNode targetHxPrimaryKey)
  {
    if (null == node) {
      return null;
    }
    if (node.isOccurrenceNode())
    {
      Adaptation record = node.getOccurrence();
      Object keyForTarget = AdaptationBridge.getIccRecordKey(record);
      Object externalValue = targetHxPrimaryKey.getIccAdapter().convertToExternalValue(keyForTarget);
      if (PipeFilter.breakFlag == 0) {
        return externalValue;
      }
    }
    return node.getEnumerationValue();
  }
}
