/*
 * Describes a transient event that shares one adaptation instance with a target home. It hands
 * itself to an EventHandler through handleShareInstance, and the handler reads both values with
 * the getters. The instance and the target are set once by package code and never change. toString
 * writes the instance id before the target id, each tagged by a decoded label, then ends with
 * OToString's hash code suffix.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class ShareInstance
  implements TransientEvent
{
  private final AdaptationInstance instance;
  private final HomeRecordKey target;
  private static final String[] encodedStrings = {
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")) };
  
  ShareInstance(AdaptationInstance instance, HomeRecordKey target)
  {
    this.instance = instance;
    this.target = target;
  }
  
  public void dispatch(EventHandler visitor)
    throws Exception
  {
    visitor.handleShareInstance(this);
  }
  
  public AdaptationInstance getInstance()
  {
    return this.instance;
  }
  
  public HomeRecordKey getTarget()
  {
    return this.target;
  }
  
  @Override
  public String toString()
  {
    OToString result = new OToString(this);
    // encodedStrings[1] labels the instance and encodedStrings[0] labels the target, so the array
    // index order is the reverse of the output order.
    result.appendKeyValue(encodedStrings[1], this.instance.toStringId());
    result.appendKeyValue(encodedStrings[0], this.target.buildIdString());
    return result.finishWithHashCode();
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x7A));
    }
    return tmp;
  }
  
  // XOR-decodes a scrambled string constant with a five-value rotating key.
  private static String unscrambleString(char[] s)
  {
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 104;
        break;
      case 1: 
        key = 25;
        break;
      case 2: 
        key = 75;
        break;
      case 3: 
        key = 36;
        break;
      default: 
        key = 122;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    // The decoded text is interned, so equal constants across classes resolve to the same String
    // instance.
    return res.intern();
  }
}
