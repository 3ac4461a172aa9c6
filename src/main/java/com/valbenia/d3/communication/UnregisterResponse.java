package com.valbenia.d3.communication;

import org.w3c.dom.Element;

/** The UNREGISTER service main response. */
public final class UnregisterResponse
    extends StandardEmptyResponse
{
  private static final String rootElementName = decode(toChars(""));

  /**
   * Instantiates a new Unregistration Response.
   *
   * @param rootElement the root element
   */
  public UnregisterResponse(Element rootElement)
  {
    super(rootElement);
  }

  /**
   * Instantiates a new unregistration response.
   *
   * @param statusCode A status code.
   * @param message A status code message
   * @param cause A instance of throwable.
   */
  public UnregisterResponse(
      final int statusCode,
      final String message,
      final Throwable cause)
  {
    super(
        statusCode,
        message,
        cause);
  }

  @Override
  public String getRootElementName()
  {
    return rootElementName;
  }

  private static char[] toChars(
      final String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x2e;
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
      chars[i] = 
        ((char)
        (chars[i] ^ 
          (
          (i%5 == 0) ? '"' :
          (i%5 == 1) ? 'C' :
          (i%5 == 2) ? 'E' :
          (i%5 == 3) ? '\004' :
                       '.' )));
    }
    return new String(chars).intern();
  }

}
