/*
 * Accepts records whose table-reference node holds one of a fixed set of internal key values or,
 * when inverse, holds none of them. accept reads the node's internal value from a record and
 * evaluate(CfContent) resolves it from content; both delegate to evaluate(Object). Under a
 * multi-occurrence ancestor the value is an array, and any element found in the set counts as a
 * match. getStaticResult lets callers skip per-record evaluation when the set is empty, and
 * acceptVisitor routes to the visitor's table-reference handler.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;

import java.util.Iterator;
import java.util.Set;

public final class           TableReferenceFilter
  implements AdaptationFilter
            ,PredicateAcceptingVisitor
{
  
  /**
   * The given set is stored as is; SearchFilterConverter passes the key set it has just pruned.
   */
  public static final TableReferenceFilter createOnInternalIccValues(Set<Object> iccValues, TNode tableRef, boolean isNotEQ)
  {
    return new TableReferenceFilter(iccValues, tableRef, isNotEQ);
  }
  
  private TableReferenceFilter(Set<Object> intValues, TNode tableRef, boolean isNotEQ)
  {
    this.internalValues = intValues;
    this.inverse = isNotEQ;
    this.tableReferenceNode = tableRef;
    // Fixed at construction, because it decides whether tested values are treated as arrays.
    this.multiOccurrenced = tableRef.isAncestorOrSelfMultiOccurrenced();
  }

  public        TNode     getTableReferenceNode()       { return this.tableReferenceNode; }
  
  public        boolean   isInverse()                   { return this.inverse;}
  
  public boolean accept(Adaptation record)
  {
    Object iccValue = AdaptationBridge.getInternalIccValueForNode(this.tableReferenceNode,record);
    return evaluate(iccValue);
  }
  
  public boolean evaluate(CfContent cfContent)
  {
    return evaluate(cfContent.getValueForNodeWithFullResolution(true,this.tableReferenceNode));
  }
  
  public boolean evaluate(Object toTest)
  {
    if (multiOccurrenced)
    {
      // A null multi-occurrence value has no element in the set, so it gives the non-matching
      // answer: false normally, true when inverse.
      if(toTest == null)
      {
        return this.inverse;
      }
      // For multi-occurrence nodes the tested value must be an Object[]; the first element found
      // in the set decides the result.
      Object[] toTestArray = (Object[]) toTest;
      for(int j=0;j<toTestArray.length;j++)
      {
        Object accepted = toTestArray[j];
        if(this.internalValues.contains(accepted))
        {
          return this.inverse ? false : true;
        }
      }
      return this.inverse;
    }
    
    // For a single value, a null matches only if the set itself contains null.
    if(this.internalValues.contains(toTest))
    {
      return this.inverse ? false : true;
    }
    return this.inverse;
  }
  
  public TernaryBoolean getStaticResult()
  {
    // With an empty set no value can match, so the result is known without a record: FALSE
    // normally, TRUE when inverse; otherwise it is UNKNOWN.
    if(this.internalValues.isEmpty())
    {
      return this.inverse ? TernaryBoolean.TRUE : TernaryBoolean.FALSE;
    }
    return TernaryBoolean.UNKNOWN;
  }
  
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleTableReferenceFilter(this);
  }
  
  public Iterator<Object>   getIccInternalValuesIterator()    { return this.internalValues.iterator(); }
  
  public int                getIccInternalValuesSize()        { return this.internalValues.size(); }
  
  private final TNode       tableReferenceNode;
  private final Set<Object> internalValues;
  private final boolean     inverse;
  private final boolean     multiOccurrenced;
  
  @Override
  public String toString()
  {
    return new OToString(this)
           .appendItem(decodedStrings[1]+(this.inverse?decodedStrings[0]:"")+decodedStrings[2]+this.internalValues)
           .finishWithHashCode();
  }
  
  private final static String[] decodedStrings = new String[]{
                                    decodeString(toXorChars("")),
                                    decodeString(toXorChars("")),
                                    decodeString(toXorChars(""))};
  
  private static final char[] toXorChars(String source)
  {
    char[] result = source.toCharArray();
    if(result.length < 2)
    {
      /* Short inputs get an extra mask */
      result[0] ^= 0x68;
    }
    return result;
  }
  
  private static final String decodeString(char[] source)
  {
    for(int i=0,l=source.length;i<l;i++)
    {
      switch(i%5)
      {
        case 0 : source[i]^=0x0f; break;
        case 1 : source[i]^=0x6d; break;
        case 2 : source[i]^=0x6b; break;
        case 3 : source[i]^=0x6c; break;
        case 4 : source[i]^=0x68;
      }
    }
    return new String(source).intern();
  }
}
