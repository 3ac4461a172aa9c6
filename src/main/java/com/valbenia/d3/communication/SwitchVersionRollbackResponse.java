package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Element;

public final class SwitchVersionRollbackResponse
    extends KeyedResponse
{
  private static final String rootElementName = decode(toChars(""));

  public SwitchVersionRollbackResponse(final Element rootElement)
  {
    super(rootElement);
  }

  /**
   * Instantiates a new SwitchVersionRollback Response.
   *
   * @param statusCode A status code.
   * @param message A status code message
   * @param cause A instance of throwable.
   * @param targetBranchKey the branch key.
   * @param targetVersionKey the version key.
   * @param transformationId a string containing the transformation id.
   */
  public SwitchVersionRollbackResponse(
      final int statusCode,
      final String message,
      final Throwable cause,
      final BranchKey targetBranchKey,
      final VersionKey targetVersionKey,
      final String transformationId)
  {
    super(
        statusCode,
        message,
        cause,
        targetBranchKey,
        targetVersionKey,
        transformationId);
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
      chars[0] ^= 0x5a;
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
          (i%5 == 0) ? 'D' :
          (i%5 == 1) ? '6' :
          (i%5 == 2) ? '~' :
          (i%5 == 3) ? 'e' :
                       'Z' )));
    }
    return new String(chars).intern();
  }

}
