/*
 * Asks for a subscription to be initialised and carries no payload. writeContent adds nothing, so
 * the request body is just the root element named by getRootElementName. toLogString logs only
 * that name, and getResponseClass pairs the request with InitSubscriptionResponse.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class InitSubscriptionRequest
extends StandardRequest
{
  @Override
  public String getRootElementName()
  {
    return rootElementName;
  }
  
  @Override
  protected void writeContent(Document doc, Element content) {}
  
  @Override
  public String toLogString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRootElementName());
    return sb.toString();
  }
  
  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    return InitSubscriptionResponse.class;
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x4e;
    }
    return chars;
  }
  
  private static String xorString(char[] chars)
  {
    // Each character is XORed with a key picked by its index modulo 5, and the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 72;
        break;
      case 1: 
        key = 49;
        break;
      case 2: 
        key = 120;
        break;
      case 3: 
        key = 54;
        break;
      default: 
        key = 78;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  /**
   * Set once during class initialisation, before any instance can return it.
   */
  private static final String rootElementName = xorString(xorChars(""));
}
