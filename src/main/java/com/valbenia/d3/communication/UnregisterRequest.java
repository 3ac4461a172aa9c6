/*
 * Carries one repository id as the request body. One constructor takes the id directly, the other
 * reads it from a child of a parsed root element, and writeContent appends it to the root as a
 * single text element. Tag names, the root name and the log text pieces all come from a table of
 * masked constants decoded when the class loads, and replies are mapped to UnregisterResponse.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The UNREGISTER service request. */
public final class UnregisterRequest
    extends StandardRequest
{
  /**
   * Entries are read by position further down, so reordering them changes which tag, root name or
   * log text each method uses.
   */
  private static final String[] strings = new String[]
  {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars(""))
  };

  private final String repositoryId;

  public UnregisterRequest(String repositoryId)
  {
    this.repositoryId = repositoryId;
  }

  public UnregisterRequest(Element rootElement)
  {
    String repositoryId = D3SAXUtils.getElementText(
        rootElement,
        strings[3],
        false);
    this.repositoryId = repositoryId;
  }

  @Override
  protected final void writeContent(
      final Document d,
      final Element rootElement)
  {
    Element repositoryIdElement = D3SAXUtils.createElementWithText(
        d,
        strings[2],
        repositoryId);
    rootElement.appendChild(repositoryIdElement);
  }

  @Override
  public String getRootElementName()
  {
    return strings[4];
  }

  /**
   * Gets the repositoryId attribute string.
   *
   * @return the repositoryId
   */
  public String getRepositoryId()
  {
    return repositoryId;
  }

  @Override
  public String toLogString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRootElementName());
    // The id sits between two decoded text pieces after the root name; StringBuilder appends a
    // null id as the text null, so a log line is still produced.
    sb.append(strings[1]).append(repositoryId).append(strings[0]);
    return sb.toString();
  }

  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    return UnregisterResponse.class;
  }

  private static char[] toChars(
      final String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x60;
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
      // Each char is flipped with a key picked by i%5; for a 12-char input, indexes 0, 5 and 10
      // share the first key and index 11 takes the second.
      chars[i] = 
        ((char)
        (chars[i] ^ 
          (
          (i%5 == 0) ? ']' :
          (i%5 == 1) ? '\007' :
          (i%5 == 2) ? '.' :
          (i%5 == 3) ? '@' :
                       '`' )));
    }
    return new String(chars).intern();
  }

}
