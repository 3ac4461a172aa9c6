/*
 * A keyed request that adds to KeyedRequest only its decoded root element name and
 * SwitchVersionRollbackResponse as the reply type.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class SwitchVersionRollbackRequest
    extends KeyedRequest
{
  /**
   * Set during static initialisation, through toChars then decode, before any constructor or
   * getRootElementName call can read it.
   */
  private static final String rootElementName = decode(toChars(""));

  public SwitchVersionRollbackRequest(final Element rootElement)
  {
    super(rootElement);
  }

  public SwitchVersionRollbackRequest(final CommunicationKey communicationKey)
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
    return SwitchVersionRollbackResponse.class;
  }

  private static char[] toChars(
      final String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x40;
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
      // XOR is its own inverse, so applying the same i%5 key cycle recovers the stored text; for
      // example index 3 takes the fourth key and index 8 takes it again.
      chars[i] = 
        ((char)
        (chars[i] ^ 
          (
          (i%5 == 0) ? 'u' :
          (i%5 == 1) ? '[' :
          (i%5 == 2) ? 'j' :
          (i%5 == 3) ? '+' :
                       '@' )));
    }
    return new String(chars).intern();
  }

}
