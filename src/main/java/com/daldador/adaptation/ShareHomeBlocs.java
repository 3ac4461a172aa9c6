/*
 * Carries a transient event naming a source and a target home key, and routes itself to the right
 * handler method by double dispatch. A visitor calls dispatch, which passes this object to
 * handleShareHomeBlocs, and the handler then reads both keys through the getters. Both keys are
 * fixed at construction, and only code in this package can construct the event because the
 * constructor is package-private. The string form shows only the target key's id, then ends with
 * whatever finishWithHashCode appends.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class ShareHomeBlocs
  implements TransientEvent
{
  private final HomeRecordKey target;
  private final HomeRecordKey source;
  private static final String encodedString = unscrambleString(toScrambledChars(""));
  
  /**
   * Parameters come as source then target, the reverse of the field declaration order, so callers
   * must keep this order.
   */
  ShareHomeBlocs(HomeRecordKey source, HomeRecordKey target)
  {
    this.source = source;
    this.target = target;
  }
  
  public void dispatch(EventHandler visitor)
    throws Exception
  {
    visitor.handleShareHomeBlocs(this);
  }
  
  public HomeRecordKey getSource()
  {
    return this.source;
  }
  
  public HomeRecordKey getTarget()
  {
    return this.target;
  }
  
  @Override
  public String toString()
  {
    OToString result = new OToString(this);
    // Only the target is printed, so two events that differ only in source print alike apart from
    // what finishWithHashCode adds.
    result.appendKeyValue(encodedString, this.target.buildIdString());
    return result.finishWithHashCode();
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x73));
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
        key = 21;
        break;
      case 1: 
        key = 16;
        break;
      case 2: 
        key = 13;
        break;
      case 3: 
        key = 49;
        break;
      default: 
        key = 115;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    // Interning makes every decoded constant share one instance with any equal string in the pool.
    return res.intern();
  }
}
