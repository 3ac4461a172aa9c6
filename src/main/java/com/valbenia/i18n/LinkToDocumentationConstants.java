package com.valbenia.i18n;

/**
 * Folder constants used to build links to the documentation.
 */
public class LinkToDocumentationConstants
{
  /**
   * Subfolder of the documentation where the pages about the top level nodes are located.
   */
  public static final String SIMPLE_FOLDER;
  
  static
  {
    String value = LinkToDocumentationConstants.decodeString(LinkToDocumentationConstants.decodeChars(""));
    SIMPLE_FOLDER = value;
  }
  
  /**
   * Subfolder of the documentation where the pages about the fields are located.
   */
  public static final String ADVANCED_FOLDER;
  
  static
  {
    String value = LinkToDocumentationConstants.decodeString(LinkToDocumentationConstants.decodeChars(""));
    ADVANCED_FOLDER = value;
  }
  
  private static final String rootFolder;
  
  static
  {
    String value = LinkToDocumentationConstants.decodeString(LinkToDocumentationConstants.decodeChars(""));
    rootFolder = value;
  }
  
  /**
   * Location of the Java API folder of the documentation.
   */
  public static final String JAVA_API_FOLDER;
  
  static
  {
    String value = LinkToDocumentationConstants.decodeString(LinkToDocumentationConstants.decodeChars(""));
    JAVA_API_FOLDER = value;
  }
  
  // Turns an encoded string into characters, flipping the first one when it stands alone.
  private static char[] decodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      char c = chars[0];
      c ^= 0x17;
      chars[0] = ((char)c);
    }
    return chars;
  }
  
  // XOR-decodes the characters in place with a five-value key cycle.
  private static String decodeString(final char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      switch (index % 5)
      {
      case 0: 
        c ^= 0x56;
        break;
      case 1: 
        c ^= 0xA;
        break;
      case 2: 
        c ^= 0xF;
        break;
      case 3: 
        c ^= 0x24;
        break;
      default: 
        c ^= 0x17;
      }
      chars[index] = ((char)c);
    }
    String decoded = new String(chars).intern();
    return decoded;
  }
}
