/*
 * Pairs a module name with a customizer name as an immutable key that converts to and from a
 * single string form. format joins the two parts with a separator literal, and parse splits a
 * string at the first separator to rebuild the key. parse rejects null or zero-length input with
 * messages decoded once in the static initializer. The module name is kept as a plain string and
 * turned into a ModuleName only when asked.
 */
package com.valbenia.ui.view;

import com.daldador.base.repository.ModuleName;

public final class TabularViewCustomizerKey 
{
  private final String moduleName;
  private final String customizerName;
  private static final String SEPARATOR = "";

  /**
   * Private; instances come only from parse or forModuleNameAndCustomizerName, and the factory
   * checks neither argument, so either part may be null when built that way.
   */
  private TabularViewCustomizerKey(
    String moduleName,
    String customizerName)
  {
    this.moduleName = moduleName;
    this.customizerName = customizerName;
  }


  /**
   * Builds a new ModuleName from the stored string on each call rather than caching it.
   */
  public final ModuleName getModuleName() {
    return ModuleName.forString(this.moduleName);
  }


  public final String getCustomizerName() {
    return this.customizerName;
  }


  public static final TabularViewCustomizerKey parse(String keyForm)
  {
    // Null is tested before length so that length is never called on null; each failure reports a
    // different entry of messages.
    if (keyForm == null) throw new IllegalArgumentException(messages[2]);
    if (keyForm.length() == 0) throw new IllegalArgumentException(messages[0]);
    int pos = keyForm.indexOf("");
    if (pos == -1) throw new IllegalArgumentException(messages[1]);
    return new TabularViewCustomizerKey(keyForm.substring(0, pos), keyForm.substring(pos+1));
  }


  public final String format()
  {
    return moduleName + "" + customizerName;
  }


  public static TabularViewCustomizerKey forModuleNameAndCustomizerName(
    String moduleName,
    String customizerName)
  {
    return new TabularViewCustomizerKey(moduleName, customizerName);
  }


  // Obfuscated strings follow...

  private static final String[] messages;

  /**
   * Runs when the class loads, so messages is filled before parse can ever read it.
   */
  static
  {
    String[] encoded =
    {
      unscramble(toScrambledChars("")), 
      unscramble(toScrambledChars("")), 
      unscramble(toScrambledChars("")), 
    };
    messages = encoded;
    encoded = null;
  }

  private static char[] toScrambledChars(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 11);
    }
    return chars;
  }

  /**
   * Decodes in place by XORing each char with one of five keys chosen by its index modulo 5, then
   * interns the resulting string.
   */
  private static String unscramble(char[] src)
  {
    int key = 11;
    char[] encoded = src;
    int i = 0, c = src.length;
    while (c > i)
    {
      switch (i % 5)
      {
        case 0:
          key = 52;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 1:
          key = 114;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 2:
          key = 74;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 3:
          key = 104;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        default:
          key = 11;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
      }
      i = i + 1;
      c = src.length - 0;
    }
    return new String(encoded).intern();
  }
}
