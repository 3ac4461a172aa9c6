/*
 * Counts add, update and remove operations separately for a ChangeTracker and reports their sum
 * and a text summary. count maps an OperationType to one counter by identity and rejects anything
 * else. reset zeroes all three together, as ChangeTracker.clearAll does.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class OperationCounter
{
  private int addCount = 0;
  private int updateCount = 0;
  private int removeCount = 0;
  
  public void count(OperationType p_operation)
  {
    // Identity comparison works because OperationType has only its three constants; null or any
    // other value throws IllegalStateException with no message.
    if (p_operation == OperationType.ADD) incrementAdd();
    else if (p_operation == OperationType.UPDATE) incrementUpdate();
    else if (p_operation == OperationType.REMOVE) incrementRemove();
    else
    {
      throw new IllegalStateException();
    }
  }
  
  /**
   * Plain int counters with no bound; past Integer.MAX_VALUE they wrap to negative.
   */
  public void incrementAdd()
  { this.addCount ++; }
  public void incrementUpdate()
  { this.updateCount ++; }
  public void incrementRemove()
  { this.removeCount ++; }
  
  public void reset()
  { this.addCount = 0; this.updateCount = 0; this.removeCount = 0; }
  
  /**
   * Sum of the three counters; e.g. 2 adds, 0 updates and 1 remove give 3.
   */
  public int getTotal()
  { return this.addCount + this.updateCount + this.removeCount; }
  public int getAddCount()
  { return this.addCount; }
  public int getUpdateCount()
  { return this.updateCount; }
  public int getRemoveCount()
  { return this.removeCount; }

  @Override
  public String toString()
  { return new OToString(this).appendBasic(describe()).finish(); }

  /**
   * Builds one part for each non-zero count, in the order add, update, remove. Each part is the
   * type's label, a separator from messages and the count. A joining separator goes before the
   * update and remove parts only when text already precedes them, so all-zero counts yield an
   * empty string. For 0 adds, 2 updates and 1 remove the result is the update part, a joiner, then
   * the remove part.
   */
  public String describe()
  {
    StringBuilder sb = new StringBuilder();
    if (getAddCount() > 0)
    { 
      sb.append(OperationType.ADD.getLabel()); 
      sb.append(messages[2]);
      sb.append(getAddCount());
    }
    if (getUpdateCount() > 0)
    { 
      if (sb.length() > 0) sb.append(messages[1]); 
      sb.append(OperationType.UPDATE.getLabel()); 
      sb.append(messages[0]); 
      sb.append(getUpdateCount());
    }
    if (getRemoveCount() > 0) 
    { 
      if (sb.length() > 0) sb.append(messages[3]); 
      sb.append(OperationType.REMOVE.getLabel()); 
      sb.append(messages[4]); 
      sb.append(getRemoveCount());
    }
    
    return sb.toString();
  }

  private static final String[] messages = 
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
  };
  
  private static char[] toXorChars(String input)
  { 
    char[] c = input.toCharArray();
    if (c.length < 2)
    { c[0] ^= 0x66; }
    
    return c;
  }
  private static String fromXorChars(char[] input)
  { 
    for (int i = 0; i < input.length; i++)
    {
      int encryptionCode = 0x66;
      switch (i%5)
      {
        case 0: encryptionCode = 0x3e; break;
        case 1: encryptionCode = 0x55; break;
        case 2: encryptionCode = 0x53; break;
        case 3: encryptionCode = 0x5c; break;
      }
      input[i] = (char)(input[i]^encryptionCode);
    }
    
    return new String(input).intern();
  }
  
}
