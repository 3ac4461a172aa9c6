/*
 * A keyed request that adds to KeyedRequest only a root element name, decoded from a masked
 * constant when the class loads, and SwitchVersionCommitResponse as its reply class.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class SwitchVersionCommitRequest
    extends KeyedRequest
{
  /**
   * Decoded once during static initialisation and interned, so getRootElementName hands back the
   * same instance on every call.
   */
  private static final String rootElementName = decode(toChars(""));

  public SwitchVersionCommitRequest(final Element rootElement)
  {
    super(rootElement);
  }

  public SwitchVersionCommitRequest(final CommunicationKey communicationKey)
  {
    super(communicationKey);
  }

  @Override
  public String getRootElementName()
  {
    return rootElementName;
  }

  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    return SwitchVersionCommitResponse.class;
  }

  private static char[] toChars(
      final String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x11;
    }
    return chars;
  }

  // Decodes a masked string constant.
  private static String decode(
      final char [] chars)
  {
    int i = 0;
    for(int length = chars.length;
        i<length;
        i++)
    {
      // Each char is XORed with one of five keys chosen by i%5, so index 6 uses the second key and
      // index 10 wraps to the first.
      chars[i] = 
        ((char)
        (chars[i] ^ 
          (
          (i%5 == 0) ? '\020' :
          (i%5 == 1) ? '\f' :
          (i%5 == 2) ? '\004' :
          (i%5 == 3) ? '\\' :
                       '\021' )));
    }
    return new String(chars).intern();
  }

}
