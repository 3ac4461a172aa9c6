/*
 * Parses resource text that starts with the static-attributes prefix into an OResourceExternal
 * made of type, category and location. parseExternalResource strips the prefix, splits the rest on
 * the delimiter characters and takes the first three tokens in that order. Text without the prefix
 * and text with fewer than three tokens each cause an exception that carries the text.
 */
package com.daldador.base.text;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.repository.OResourceExternal;
import com.daldador.core.ui.InvalidComponentSyntaxException;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ResourceParser extends AbstractParser {
  public static final String TYPE_IMAGE = unscrambleToString(toScrambledChars(""));

  public static final String TYPE_STYLESHEETS = unscrambleToString(toScrambledChars(""));

  public static final String TYPE_HTML = unscrambleToString(toScrambledChars(""));

  public static final String TYPE_JSCRIPT = unscrambleToString(toScrambledChars(""));

  public static final String TYPE_ICON = unscrambleToString(toScrambledChars(""));

  protected String resourceText;

  protected String resourceType;

  protected String resourceCategory;

  protected String resourceLocation;

  protected static final String staticAttributesPrefix = "";

  protected static final String openDelimiter = "";

  protected static final String separator = "";

  protected static final String closeDelimiter = "";

  private static final String[] messageTexts = new String[] 
  {unscrambleToString(toScrambledChars("")),
  unscrambleToString(toScrambledChars("")),
  unscrambleToString(toScrambledChars(""))};

  public ResourceParser(String text) {
    this.resourceText = text;
  }

  public boolean isStaticAttributes() {

    return this.resourceText.startsWith(staticAttributesPrefix);
  }

  public OResourceExternal parseExternalResource() {

    // Rejects text without the prefix, quoting the full text between two message parts.
    if (!isStaticAttributes())
      throw new InvalidModelException(
          messageTexts[1] + this.resourceText + messageTexts[2]);

    // Overwrites the field, so after this step isStaticAttributes and later calls see the text
    // without the prefix.
    this.resourceText = this.resourceText.substring(staticAttributesPrefix.length(),
        this.resourceText.length());

    String type;
    String category;
    String url;
    try {
      // Each character of the three delimiter strings acts as a separator, and false keeps
      // delimiters out of the tokens; any tokens after the third are ignored.
      StringTokenizer tokenizer = new StringTokenizer(this.resourceText, openDelimiter
          + separator + closeDelimiter, false);

      type = tokenizer.nextToken();

      category = tokenizer.nextToken();

      url = tokenizer.nextToken();

      return new OResourceExternal(type, category, url);
    } catch (NoSuchElementException noSuchElementException) {

      // A missing token makes nextToken throw, which is reported as a syntax error together with
      // the stripped text.
      throw new InvalidComponentSyntaxException(messageTexts[0], this.resourceText);
    }
  }

  private static char[] toScrambledChars(String message) {
    char[] chars = message.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ '<');
    return chars;
  }

  // XORs each character with a repeating five-character key.
  private static String unscrambleToString(char[] scrambledChars) {
    char[] chars = scrambledChars;
    for (int i = 0, m = chars.length; i < m; i++)
      chars[i] = (char) (chars[i] ^ "jN#p<".charAt(i % 5));
    return new String(chars).intern();
  }
}
