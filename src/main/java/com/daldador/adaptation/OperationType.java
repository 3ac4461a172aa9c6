/*
 * Provides three fixed operation kinds, each with a label, for OperationCounter to count. The
 * constructor is private, so ADD, UPDATE and REMOVE are the only instances. That lets the
 * is-methods and OperationCounter.count compare by identity.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class OperationType
{
  public final static OperationType ADD          = new OperationType(fromXorChars(toXorChars("")));
  public final static OperationType UPDATE       = new OperationType(fromXorChars(toXorChars("")));
  public final static OperationType REMOVE       = new OperationType(fromXorChars(toXorChars("")));
  
  /**
   * Returned by getLabel and used by OperationCounter.describe to name each count.
   */
  private final String label;
  
  private OperationType(String label)
  { this.label = label; }
  
  public String getLabel()
  { return this.label; }
  
  @Override
  public String toString()
  { return new OToString(this).appendBasic(this.label).finish(); }
  
  public boolean isAdd()
  { 
    return this == ADD;
  }
  public boolean isUpdate()
  { return this == UPDATE; }
  public boolean isRemove()
  { return this == REMOVE; }
  
  
  private static char[] toXorChars(String input)
  { 
    char[] c = input.toCharArray();
    if (c.length < 2)
    { c[0] ^= 0x2d; }
    
    return c;
  }
  private static String fromXorChars(char[] input)
  { 
    for (int i = 0; i < input.length; i++)
    {
      int encryptionCode = 0x2d;
      switch (i%5)
      {
        case 0: encryptionCode = 0x63; break;
        case 1: encryptionCode = 0x51; break;
        case 2: encryptionCode = 0x3c; break;
        case 3: encryptionCode = 0x4b; break;
      }
      input[i] = (char)(input[i]^encryptionCode);
    }
    
    return new String(input).intern();
  }
 
}
