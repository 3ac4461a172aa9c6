/*
 * Matches records whose table-reference node equals one expected internal value or one of several,
 * with valueIndexes tying each expected value to a position. accept and evaluate(CfContent) fetch
 * the node's value and pass it to evaluate(Object). That method rejects null and, under a
 * multi-occurrence ancestor, tests each element of the array. matchesValue has two modes, selected
 * by inverse. One compares the tested value directly against expectedValue or its entries; the
 * other compares chosen positions of a tested array against the expected entries.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;

public final class TableReferenceFilterOnInternalValues
  implements AdaptationFilter
            ,PredicateAcceptingVisitor
{
  /**
   * The length of valueIndexes sets how many expected values there are. When it is above one,
   * expectedValue must be an Object[] at least that long, and an index of -1 marks a value with no
   * position.
   */
  public TableReferenceFilterOnInternalValues(Object intValue, TNode tableRef, int[] valueIndexes, boolean isNotEQ)
  {
    this.expectedValue = intValue;
    this.tableReferenceNode = tableRef;
    this.multiOccurrenced = tableRef.isAncestorOrSelfMultiOccurrenced();
    this.valueCount = valueIndexes.length;
    this.inverse = isNotEQ;
    this.valueIndexes = valueIndexes;
  }

  public TNode getTableReferenceNode()                { return tableReferenceNode; }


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
    // A null value never matches, in either mode, including when inverse is true.
    if(toTest == null)
    {
      return false;
    }
    if(this.multiOccurrenced)
    {
      // Under a multi-occurrence ancestor the value is an array, and one matching element is
      // enough.
      Object[] toTestArray = (Object[]) toTest;
      for(int j=0;j<toTestArray.length;j++)
      {
        if(matchesValue(toTestArray[j]))
        {
          return true;
        }
      }
      return false;
    }
    return matchesValue(toTest);
  }

  private boolean matchesValue(Object toTest)
  {
    if(!this.inverse)
    {
      if(this.expectedValue == null)
      {
        return false;
      }
      // With a single expected value, expectedValue is the value itself rather than an array.
      if(this.valueCount == 1)
      {
        return this.expectedValue.equals(toTest);
      }
      Object[] source = (Object[]) this.expectedValue;
      // Null expected entries are skipped, so they can never match a null tested value.
      for(int i = 0;i<this.valueCount;i++)
      {
        if(source[i] != null && source[i].equals(toTest))
        {
          return true;
        }
      }
      return false;
    }

    // In this mode the tested value is treated as an array of parts. Each expected value is
    // compared with the part at its index: with indexes {2,-1} and expected {x,y}, only source[2]
    // is compared with x and y is ignored. A hit returns true; it does not negate the result.
    Object[] source = (Object[]) toTest;
    if(this.valueCount == 1)
    {
      if(this.expectedValue == null)
      {
        return false;
      }
      int index = this.valueIndexes[0];
      // -1 means the single expected value has no position, so nothing can match.
      if(index == -1)
      {
        return false;
      }
      return this.expectedValue.equals(source[index]);
    }

    Object[] from = (Object[]) this.expectedValue;
    for(int i = 0;i<this.valueCount;i++)
    {
      int index = this.valueIndexes[i];
      if(index != -1 && from[i] != null && from[i].equals(source[index]))
      {
        return true;
      }
    }
    return false;
  }

  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleTableReferenceFilterOnInternalValues(this);
  }

  private final TNode       tableReferenceNode;
  private final Object      expectedValue;
  private final int         valueCount;
  private final int         valueIndexes[];
  private final boolean     inverse;
  private final boolean     multiOccurrenced;
  
  @Override
  public String toString()
  {
    return new OToString(this)
           .appendItem(decodedString+this.expectedValue)
           .finishWithHashCode();
  }
  
  private final static String decodedString = decodeString(toXorChars(""));

  private static final char[] toXorChars(String source)
  {
    char[] result = source.toCharArray();
    if(result.length < 2)
    {
      /* Short inputs get an extra mask */
      result[0]^=0x3c;
    }
    return result;
  }
  
  private static final String decodeString(char[] source)
  {
    for(int i=0,l=source.length;i<l;i++)
    {
      switch(i%5)
      {
        case 0 : source[i]^=0x23; break;
        case 1 : source[i]^=0x6d; break;
        case 2 : source[i]^=0x25; break;
        case 3 : source[i]^=0x1b; break;
        case 4 : source[i]^=0x3c;
      }
    }
    return new String(source).intern();
  }

}
