/*
 * A standalone entry point that runs DocLinkClassGenerator outside Ant, taking its source and
 * destination directories from two built-in constants.
 */
package com.valbenia.doc.link;

public final class DocLinkGenTest
{
  private static final String[] strings = {
    decodeString(toChars("")), decodeString(toChars("")) };
  
  public static void main(String[] args) {
    String srcDir = strings[0];
    DocLinkClassGenerator generator = new DocLinkClassGenerator();
    generator.setSrcDir(srcDir);
    generator.setDestDir(strings[1]);
    // init comes after the setters and before execute, the same order Ant uses for a task.
    // packageName and addon keep their defaults.
    generator.init();
    generator.execute();
  }
  
  private static char[] toChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0xB;
    }
    return chars;
  }
  
  /** Decodes an encoded string constant in place. */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ "\030\031\017\"\013".charAt(i % 5));
    }
    return new String(chars).intern();
  }
}
