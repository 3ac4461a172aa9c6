/*
 * Shared indexing settings: the Lucene Version passed to analyzers and the query parser, and an
 * inner class of field-name strings computed when that class initializes.
 */
package com.valbenia.documentation;

import com.daldador.org.apache.lucene.util.Version;

final class IndexingConstants
{
  
  /**
   * Used both by AnalyzerFactory constructors and by DocumentIndex's QueryParser, so index-time
   * and query-time analysis follow one version.
   */
  protected static final Version luceneVersion = Version.LUCENE_29;

  public class IndexFields
  {
    
    public static final String FIELD_PATH = decodeString(decodeChars(""));
    public static final String FIELD_CATEGORY = decodeString(decodeChars(""));
    public static final String FIELD_TITLE = decodeString(decodeChars(""));
    public static final String FIELD_CONTENTS = decodeString(decodeChars(""));
    
    private static char[] decodeChars(String source)
    {
      char[] chars = source.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0x00000016;
      return chars;
    }
    
    private static String decodeString(char[] source)
    {
      // Each character is XORed with a key chosen by its index modulo 5, and the result is
      // interned.
      for (int i = 0, l = source.length; i < l; ++i)
        source[i] ^= switch (i % 5) { case 0: yield 0x00000016; case 1: yield 0x00000072; case 2: yield 0x00000003; case 3: yield 0x00000071; default: yield 0x00000016; };
      return new String(source).intern();
    }
  }

}
