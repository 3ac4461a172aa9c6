/*
 * Runs text through a processor that buildProcessor obtains from home.create, fed by the
 * MergeExecutor that createConfig fills. createConfig registers two mappings, four replacements
 * and one SchemaFileBuilder, all drawing on the encodedStrings table, which decodeString fills
 * once when the class loads.
 */
package com.daldador.base.text.bbcode;

public final class BBCodeHelper
{
  public static int version;

  /**
   * A new configuration is built on every call, so nothing set up in createConfig is kept from one
   * call to the next.
   */
  public static final String processBBCode(String text)
  {
    return buildProcessor().process(text);
  }

  private static final home buildProcessor()
  {
    return home.create(createConfig());
  }

  private static final MergeExecutor createConfig()
  {
    MergeExecutor config = new MergeExecutor();
    config.putMapping(encodedStrings[4], encodedStrings[4]);
    config.putMapping(encodedStrings[1], encodedStrings[4]);
    config.putReplacement("", "");
    config.putReplacement("", "");
    config.putReplacement("", "");
    config.putReplacement("", "");
    SchemaFileBuilder main = new SchemaFileBuilder(encodedStrings[6], encodedStrings[3]);
    // The chained calls fix the piece order: leading text, then the content position, then
    // trailing text; the closing string is set apart on the next line.
    main.appendText(encodedStrings[2]).appendContent().appendText(encodedStrings[0]);
    main.setClosing(encodedStrings[5]);
    config.add(main);
    return config;
  }

  // Decodes the class's obfuscated string constants.
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    // A one-character input gets an extra XOR with 39 here, so after decodeString its single char
    // has been XORed with both 39 and 26.
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 39);
    }
    return chars;
  }

  /**
   * Each char is XORed with a key picked by its index mod 5, in the order 26, 76, 23, 15, 39;
   * index 7 gives 7 % 5 = 2 and so key 23.
   */
  private static String decodeString(char[] chars) {
    int i = 0; for (int len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 26);

        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 76);

        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 23);

        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 15);

        break;
      default:
        chars[i] = (char)(chars[i] ^ 39);
      }

    }

    return new String(chars).intern();
  }

  /**
   * Seven entries, indices 0 to 6, each read by createConfig and built once during class
   * initialization.
   */
  private static String[] encodedStrings = { 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
}
