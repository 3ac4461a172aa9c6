/*
 * Escapes text for two targets. escapeFop prepares text for FOP and escapeHTMLForJSParam prepares
 * it for a JavaScript parameter. Both scan the text one character at a time and swap selected
 * characters for strings from the shared encodedStrings table, which is built once at class load
 * by passing each entry through toXorChars and then xorDecode. The escape methods only read that
 * table by fixed index. The FOP path hands each '&' to escapeAmp, which looks ahead in the text to
 * choose what to emit, while the JavaScript path copies '&' unchanged.
 */
package com.valbenia.doc.fop;

/**
 * A list of methods to escape text for FOP.
 *
 * <br>
 *
 *  Utility class to escape texts, in order to ensure that they will be correctly managed by FOP.
 */
public class FopEscapeText
{
  // Encoded replacement strings, decoded once when the class is loaded
  private static final String[] encodedStrings = new String[] {
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
  };

  /**
   * Escape the given text to ensure that it will be correctly managed by FOP.
   *
   * @param text
   *            The text to escape
   * @return the escaped text
   */
  public static final String escapeFop(String text)
  {
    // The result is built separately from the input, so a replacement never shifts the index used
    // to read text.
    StringBuilder textEscaped = new StringBuilder();
    // replaceAll treats table entries 16 and 32 as regular expressions, not literal text, and
    // replaces every match with one space; text must be non-null here or the call fails before any
    // escaping.
    text = text.replaceAll(encodedStrings[16], " ");
    text = text.replaceAll(encodedStrings[32], " ");

    // len counts the characters still to visit and i is the position of the current one; they move
    // in step, so the loop ends after exactly text.length() passes, and an empty text gives an
    // empty result.
    int len = text.length();
    int i = 0;
    while (0 < len) {
      char c = text.charAt(i);
      // escape starts true and only the default branch clears it, so a matched character is
      // written only through its case and never copied again below.
      boolean escape = true;

      // Each listed character maps to one fixed table index; the FOP indexes are disjoint from the
      // 51 to 94 range used by escapeHTMLForJSParam.
      switch (c)
      {
      case '\n':
        textEscaped.append(" ");
        break;
      case '\r':
        textEscaped.append(" ");
        break;
      case '"':
        textEscaped.append(encodedStrings[36]);
        break;
      // The '&' itself is not appended here; escapeAmp alone decides what, if anything, stands for
      // it, and the characters after it are still visited one by one by this loop.
      case '&':
        escapeAmp(textEscaped, text, i);
        break;
      case '\'':
        textEscaped.append(encodedStrings[39]);
        break;
      case '<':
        textEscaped.append(encodedStrings[15]);
        break;
      case '>':
        textEscaped.append(encodedStrings[24]);
        break;
      case '©':
        textEscaped.append(encodedStrings[18]);
        break;
      case '®':
        textEscaped.append(encodedStrings[7]);
        break;
      case 'À':
        textEscaped.append(encodedStrings[30]);
        break;
      case 'Â':
        textEscaped.append(encodedStrings[31]);
        break;
      case 'Ä':
        textEscaped.append(encodedStrings[14]);
        break;
      case 'Å':
        textEscaped.append(encodedStrings[26]);
        break;
      case 'Æ':
        textEscaped.append(encodedStrings[38]);
        break;
      case 'Ç':
        textEscaped.append(encodedStrings[34]);
        break;
      case 'È':
        textEscaped.append(encodedStrings[41]);
        break;
      case 'É':
        textEscaped.append(encodedStrings[10]);
        break;
      case 'Ê':
        textEscaped.append(encodedStrings[29]);
        break;
      case 'Ë':
        textEscaped.append(encodedStrings[9]);
        break;
      case 'Ï':
        textEscaped.append(encodedStrings[33]);
        break;
      case 'Ô':
        textEscaped.append(encodedStrings[46]);
        break;
      case 'Ö':
        textEscaped.append(encodedStrings[21]);
        break;
      case 'Ø':
        textEscaped.append(encodedStrings[17]);
        break;
      case 'Ù':
        textEscaped.append(encodedStrings[28]);
        break;
      case 'Û':
        textEscaped.append(encodedStrings[42]);
        break;
      case 'Ü':
        textEscaped.append(encodedStrings[23]);
        break;
      case 'ß':
        textEscaped.append(encodedStrings[45]);
        break;
      case 'à':
        textEscaped.append(encodedStrings[49]);
        break;
      case 'â':
        textEscaped.append(encodedStrings[50]);
        break;
      case 'ä':
        textEscaped.append(encodedStrings[35]);
        break;
      case 'å':
        textEscaped.append(encodedStrings[37]);
        break;
      case 'æ':
        textEscaped.append(encodedStrings[12]);
        break;
      case 'ç':
        textEscaped.append(encodedStrings[40]);
        break;
      case 'è':
        textEscaped.append(encodedStrings[25]);
        break;
      case 'é':
        textEscaped.append(encodedStrings[27]);
        break;
      case 'ê':
        textEscaped.append(encodedStrings[43]);
        break;
      case 'ë':
        textEscaped.append(encodedStrings[19]);
        break;
      case 'ï':
        textEscaped.append(encodedStrings[48]);
        break;
      case 'ô':
        textEscaped.append(encodedStrings[13]);
        break;
      case 'ö':
        textEscaped.append(encodedStrings[8]);
        break;
      case 'ø':
        textEscaped.append(encodedStrings[20]);
        break;
      case 'ù':
        textEscaped.append(encodedStrings[22]);
        break;
      case 'û':
        textEscaped.append(encodedStrings[44]);
        break;
      case 'ü':
        textEscaped.append(encodedStrings[11]);
        break;
      case '€':
        textEscaped.append(encodedStrings[47]);
        break;
      default:
        escape = false;
      }
      // Unlisted characters, including plain ASCII letters and digits, pass through as they are.
      if (!escape) {
        textEscaped.append(c);
      }
      i++;
      len--;
    }
    // The replaced newlines and carriage returns mean the result holds no line breaks from the
    // input.
    return textEscaped.toString();
  }

  /**
   * Compares the 4-, 5- and 6-character windows of text starting at the '&' at index i against six
   * table entries, and appends to textEscaped either nothing or entry 3; it reads text but never
   * changes the caller's position.
   */
  private static void escapeAmp(StringBuilder textEscaped, String text, int i)
  {
    String substring10 = "";
    // A window that runs past the end of text makes substring throw, and the window keeps its
    // empty default. For example, with a text of length 8 and '&' at i=4, only the 4-character
    // window (4 to 8) is taken, and the 5- and 6-character windows stay at their defaults.
    try { substring10 = text.substring(i, i+4); } catch (StringIndexOutOfBoundsException sioob) {};

    String substring12 = "";
    try { substring12 = text.substring(i, i+5); } catch (StringIndexOutOfBoundsException sioob) {};

    String substring15 = "";
    try { substring15 = text.substring(i, i+6); } catch (StringIndexOutOfBoundsException sioob) {};

    // Entries 2 and 5 are compared with the 4-character window, entry 4 with the 5-character
    // window, and entries 1, 0 and 6 with the 6-character window; any single match is enough.
    if ((substring10.equals(encodedStrings[2])) || (substring10.equals(encodedStrings[5])) || (substring12.equals(encodedStrings[4])) || (substring15.equals(encodedStrings[1])) || (substring15.equals(encodedStrings[0])) || (substring15.equals(encodedStrings[6])))
    {
      // On a match nothing is written for the '&', and the following characters are then handled
      // by the caller's loop as usual.
      textEscaped.append("");
    } else {
      // When no window matches, the '&' is replaced by table entry 3.
      textEscaped.append(encodedStrings[3]);
    }
  }

  /**
   * Escape the given text to ensure that it will be correctly managed by Javascript.
   *
   * @param text
   *            The text to escape
   * @return the escaped text
   */
  public static final String escapeHTMLForJSParam(String text)
  {
    // Same structure as escapeFop, but with its own table entries in the 51 to 94 range and no
    // special handling of '&'.
    StringBuilder textEscaped = new StringBuilder();
    // Replace some specific sequences with a space

    text = text.replaceAll(encodedStrings[67], " ");
    // Like the line above, entry 90 is used as a regular expression, and each match becomes a
    // single space before the character scan starts.
    text = text.replaceAll(encodedStrings[90], " ");

    int len = text.length();
    int i = 0;
    // As in escapeFop, len counts the remaining characters and i the current position, so each
    // character is visited exactly once.
    while (0 < len)
    {
      char c = text.charAt(i);
      boolean escape = true;
      // There is no '&' case here, so '&' falls to the default branch and is copied literally.
      switch (c)
      {
      case '\n':
        textEscaped.append(" ");
        break;
      case '\r':
        textEscaped.append(" ");
        break;
      case '"':
        textEscaped.append(encodedStrings[64]);
        break;
      case '\'':
        textEscaped.append(encodedStrings[91]);
        break;
      case '<':
        textEscaped.append(encodedStrings[59]);
        break;
      case '>':
        textEscaped.append(encodedStrings[88]);
        break;
      case '©':
        textEscaped.append(encodedStrings[62]);
        break;
      case '®':
        textEscaped.append(encodedStrings[58]);
        break;
      case 'À':
        textEscaped.append(encodedStrings[78]);
        break;
      case 'Â':
        textEscaped.append(encodedStrings[52]);
        break;
      case 'Ä':
        textEscaped.append(encodedStrings[83]);
        break;
      case 'Å':
        textEscaped.append(encodedStrings[86]);
        break;
      case 'Æ':
        textEscaped.append(encodedStrings[79]);
        break;
      case 'Ç':
        textEscaped.append(encodedStrings[85]);
        break;
      case 'È':
        textEscaped.append(encodedStrings[77]);
        break;
      case 'É':
        textEscaped.append(encodedStrings[55]);
        break;
      case 'Ê':
        textEscaped.append(encodedStrings[56]);
        break;
      case 'Ë':
        textEscaped.append(encodedStrings[68]);
        break;
      case 'Ï':
        textEscaped.append(encodedStrings[61]);
        break;
      case 'Ô':
        textEscaped.append(encodedStrings[81]);
        break;
      case 'Ö':
        textEscaped.append(encodedStrings[54]);
        break;
      case 'Ø':
        textEscaped.append(encodedStrings[80]);
        break;
      case 'Ù':
        textEscaped.append(encodedStrings[53]);
        break;
      case 'Û':
        textEscaped.append(encodedStrings[51]);
        break;
      case 'Ü':
        textEscaped.append(encodedStrings[70]);
        break;
      case 'ß':
        textEscaped.append(encodedStrings[72]);
        break;
      case 'à':
        textEscaped.append(encodedStrings[66]);
        break;
      case 'â':
        textEscaped.append(encodedStrings[87]);
        break;
      case 'ä':
        textEscaped.append(encodedStrings[75]);
        break;
      case 'å':
        textEscaped.append(encodedStrings[93]);
        break;
      case 'æ':
        textEscaped.append(encodedStrings[92]);
        break;
      case 'ç':
        textEscaped.append(encodedStrings[76]);
        break;
      case 'è':
        textEscaped.append(encodedStrings[71]);
        break;
      case 'é':
        textEscaped.append(encodedStrings[94]);
        break;
      case 'ê':
        textEscaped.append(encodedStrings[60]);
        break;
      case 'ë':
        textEscaped.append(encodedStrings[69]);
        break;
      case 'ï':
        textEscaped.append(encodedStrings[65]);
        break;
      case 'ô':
        textEscaped.append(encodedStrings[74]);
        break;
      case 'ö':
        textEscaped.append(encodedStrings[63]);
        break;
      case 'ø':
        textEscaped.append(encodedStrings[57]);
        break;
      case 'ù':
        textEscaped.append(encodedStrings[84]);
        break;
      case 'û':
        textEscaped.append(encodedStrings[82]);
        break;
      case 'ü':
        textEscaped.append(encodedStrings[89]);
        break;
      case '€':
        textEscaped.append(encodedStrings[73]);
        break;
      // Clearing escape sends the character to the plain copy below instead of a table entry.
      default:
        escape = false;
      }
      if (!escape) {
        textEscaped.append(c);
      }
      i++;
      len--;
    }

    return textEscaped.toString();
  }

  /**
   * Prepares a table value for xorDecode. A value of exactly one character gets that character
   * XORed with 0x23 first, and longer values are returned as their plain character array.
   */
  private static char[] toXorChars(String value) {
    char[] chars = value.toCharArray();
    // For a one-character value this applies a second XOR on top of the position key that
    // xorDecode applies at index 0.
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x23));
    }
    return chars;
  }

  /**
   * XORs each character in place with a key chosen by its position modulo 5, then builds the
   * string; the array passed in is modified.
   */
  private static String xorDecode(char[] chars) {
    int j = chars.length;
    for (int i = 0; i < j; i++) {
      int key = 0;
      // The key cycles through 52, 112, 16, 36 and 35 for positions 0 to 4 and then repeats. For
      // example, position 7 gives 7 % 5 = 2, so key 16, and position 9 gives remainder 4, which
      // falls to the default key 35.
      switch (i % 5) {
      case 0:
        key = 52;
        break;
      case 3:
        key = 36;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 16;
        break;
      default:
        key = 35;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    // intern returns the canonical pooled instance, so equal decoded entries share one String
    // object.
    return new String(chars).intern();
  }
}
