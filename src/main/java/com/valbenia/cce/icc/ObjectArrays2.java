/*
 * Casts an ICC table row to Object[] and reads the value of a child node from the slot at the
 * child's index in its parent.
 */
package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNodeChild;

public final class ObjectArrays2
{
  public static Object[] castToExpectedType(Object iccTableRow)
  {
    return (Object[])iccTableRow;
  }
  
  public static Object executeReadOnInternalIccValue(Object[] iccTableRow, TNodeChild nodeChild)
  {
    int index = nodeChild.getIndexInParent();
    return iccTableRow[index];
  }
}
