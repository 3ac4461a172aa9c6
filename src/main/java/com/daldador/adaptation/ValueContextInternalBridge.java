/*
 * Static-only helper that lets code holding a ValueContextInternal call its protected
 * setCurrentNode without subclassing it. The private constructor throws, so no instance can be
 * created, even by reflection.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

public final class ValueContextInternalBridge
{
  private static final String encodedString = unscrambleString(toScrambledChars(""));
  
  private ValueContextInternalBridge()
  {
    throw new ShouldNotBeCalledException(encodedString);
  }
  
  /**
   * Passes the node straight through with no null checks; a null context throws
   * NullPointerException, while a null node is simply stored.
   */
  public static void setCurrentNode(TNode node, ValueContextInternal vc)
  {
    vc.setCurrentNode(node);
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x13));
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
        key = 102;
        break;
      case 1: 
        key = 109;
        break;
      case 2: 
        key = 102;
        break;
      case 3: 
        key = 114;
        break;
      default: 
        key = 19;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    // Interned so that the decoded message shares one pooled instance with equal strings.
    return res.intern();
  }
}
