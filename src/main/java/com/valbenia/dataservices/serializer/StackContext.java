/*
 * Tracks the open XML elements as a stack of ElementContext entries. push stores only the
 * namespace declarations not already in effect further down the stack, together with the element's
 * depth. pop removes the innermost entry and refuses to work on an empty stack.
 */
package com.valbenia.dataservices.serializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

final class StackContext
{
  /**
   * Holds only ElementContext objects, since push is the only place that adds to it.
   */
  private final Stack stack = new Stack();
  private static final String emptyStackMessage = toDecodedString(toCharArray(""));
  
  static StackContext createContext()
  {
    return new StackContext();
  }
  
  /**
   * Iteration over a Stack runs from the bottom, so the first entry with a non-null default
   * namespace decides. A null pDefaultNS never matches, so it stays null.
   */
  private boolean isDefaultNSCurrentlyInUse(String pDefaultNS)
  {
    for (ElementContext currentContext : (Stack<ElementContext>)this.stack)
    {
      String currentDefaultNS = currentContext.getDefaultNS();
      if (currentDefaultNS == null) {
        continue;
      }
      return currentDefaultNS.equals(pDefaultNS);
    }
    return false;
  }
  
  /**
   * The first entry from the bottom that maps pPrefix decides the result; if no entry maps it, the
   * mapping counts as not in use.
   */
  private boolean isPrefixedNSCurrentlyInUse(String pPrefix, String pNS)
  {
    for (ElementContext currentContext : (Stack<ElementContext>)this.stack)
    {
      Map currentPrefixedNSMapping = currentContext.getNSByPrefix();
      if (currentPrefixedNSMapping.containsKey(pPrefix))
      {
        String currentNS = (String)currentPrefixedNSMapping.get(pPrefix);
        return pNS == currentNS;
      }
    }
    return false;
  }
  
  /**
   * An empty stack throws IllegalArgumentException instead of Stack's own EmptyStackException.
   */
  public ElementContext pop()
  {
    if (size() == 0) {
      throw new IllegalArgumentException(emptyStackMessage);
    }
    return (ElementContext)this.stack.pop();
  }
  
  /**
   * Same as the six-argument push with the last-one flag set to false.
   */
  public ElementContext push(String pLocalName, String pNamespaceURI, List pAttributeList, Map pPrefixedNSMapping, String pDefaultNS)
  {
    return push(pLocalName, pNamespaceURI, pAttributeList, pPrefixedNSMapping, pDefaultNS, false);
  }
  
  public ElementContext push(String pLocalName, String pNamespaceURI, List pAttributeList, Map pPrefixedNSMapping, String pDefaultNS, boolean pIsTheLastOne)
  {
    // pPrefixedNSMapping must not be null; an empty map leaves the element with no prefixed
    // declarations.
    Map<String, String> tmpPrefixedNSMapping = new HashMap();
    
    Iterator keys = pPrefixedNSMapping.keySet().iterator();
    while (keys.hasNext())
    {
      String prefix = (String)keys.next();
      String ns = (String)pPrefixedNSMapping.get(prefix);
      if (!isPrefixedNSCurrentlyInUse(prefix, ns)) {
        tmpPrefixedNSMapping.put(prefix, ns);
      }
    }
    String effectiveDefaultNS = pDefaultNS;
    // If the bottom-most declared default is "urn:a", pushing "urn:a" stores null, while pushing
    // "urn:b" keeps it.
    if (isDefaultNSCurrentlyInUse(pDefaultNS)) {
      effectiveDefaultNS = null;
    }
    // Depth is 1 for the first element pushed and one more for each element nested inside.
    ElementContext ctx = new ElementContext(pNamespaceURI, pLocalName, effectiveDefaultNS, tmpPrefixedNSMapping, pAttributeList, pIsTheLastOne, this.stack.size() + 1);
    this.stack.push(ctx);
    return ctx;
  }
  
  public int size()
  {
    return this.stack.size();
  }
  
  /**
   * Private, so instances come only from createContext.
   */
  private StackContext() {}
  
  private static char[] toCharArray(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // A one-character input is XORed with the position-4 key before toDecodedString runs.
      chars[0] = ((char)(chars[0] ^ 'o'));
    }
    return chars;
  }
  
  // Decodes an XOR-encoded string literal
  private static String toDecodedString(char[] chars)
  {
    // The key is picked by i % 5, and the result is interned.
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(c ^ 'I'));
        break;
      case 1: 
        chars[i] = ((char)(c ^ 'J'));
        break;
      case 2: 
        chars[i] = ((char)(c ^ 'E'));
        break;
      case 3: 
        chars[i] = ((char)(c ^ 0x13));
        break;
      default: 
        chars[i] = ((char)(c ^ 'o')); }
    }
    String str = new String(chars);
    return str.intern();
  }
}
