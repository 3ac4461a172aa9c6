/*
 * Holds SQL fragments as shared constants for query-building code: a few are plain literals and
 * most are produced once at class initialization through decode(prepare(...)). Static fields are
 * initialized in textual order, so a constant built from another, such as LINE_SEP_AND_INDENT1
 * from LINE_SEP, must stay declared after it. getBooleanAsString selects between the two boolean
 * constants, and escapeQuotes rewrites every quotePattern match with quoteReplacement.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.misc.TextUtils;

import java.util.regex.Pattern;

public final class SqlSyntax
{

  /**
   * A char rather than a String; adding it to a number with + gives an int, not text, so append it
   * to a StringBuilder or a String.
   */
  public static final char QUESTION_MARK = '?';

  public static final String OPEN_PAREN = "";

  public static final String CLOSE_PAREN = "";

  /**
   * Each decoded constant is computed during class initialization; an exception thrown there
   * surfaces as ExceptionInInitializerError, and later uses of the class then fail as well.
   */
  public static final String DOUBLE_BACKSLASH = decode(prepare(""));

  public static final String SELECT = decode(prepare(""));

  public static final String FROM = decode(prepare(""));

  public static final String DELETE_FROM = decode(prepare(""));

  public static final String WHERE = decode(prepare(""));

  public static final String AND = decode(prepare(""));

  public static final String NOT = decode(prepare(""));

  public static final String DISTINCT = decode(prepare(""));

  public static final String LIKE_OPERATOR = decode(prepare(""));

  public static final String LIKE_WILDCARD = "";

  public static final String OR = decode(prepare(""));

  public static final String NULL = decode(prepare(""));

  public static final String IS_NULL = decode(prepare(""));

  public static final String NOT_NULL = decode(prepare(""));

  public static final String IS_NOT_NULL = decode(prepare(""));

  public static final String EQUALS_PARAM = decode(prepare(""));

  public static final String IS_DIFFERENT_PARAM = decode(prepare(""));

  public static final String MIN = decode(prepare(""));

  public static final String GREATER_THAN = decode(prepare(""));

  public static final String LESS_THAN = decode(prepare(""));

  public static final String WHITE_SPACE = " ";

  public static final String QUOTE = "";

  public static final String DATE_TIME_PATTERN = decode(prepare(""));

  public static final String EQ = "";

  public static final String NEQ = decode(prepare(""));

  public static final String IN = decode(prepare(""));

  public static final String INNER_JOIN = decode(prepare(""));

  public static final String LEFT_JOIN = decode(prepare(""));

  /** The ON element */
  public static final String ON = decode(prepare(""));

  public static final String GROUP_BY = decode(prepare(""));

  public static final String HAVING = decode(prepare(""));

  public static final String COMMA = decode(prepare(""));

  public static final String START_OF_LINE = "";

  public static final String END_OF_LINE = "";

  public static final String DOT = "";

  /**
   * @return the SQL representation of the given boolean
   */
  public static String getBooleanAsString(boolean value)
  {
    // BOOLEAN_TRUE and BOOLEAN_FALSE are declared further down, but they are compile-time
    // constants from literals, so this forward reference always sees their values.
    return value ? BOOLEAN_TRUE : BOOLEAN_FALSE;
  }

  public static final String BOOLEAN_FALSE = "";

  public static final String BOOLEAN_TRUE = "";

  public static final String COUNT_ALL = decode(prepare(""));

  public static final String ORDER_BY = decode(prepare(""));

  public static final String ORDER_BY_COL_DESC = decode(prepare(""));

  public static final String MAX = decode(prepare(""));

  public static final String END = decode(prepare(""));

  public static final String TRUNCATE = decode(prepare(""));

  public static final String COUNT_1 = decode(prepare(""));

  public static final String COUNT = decode(prepare(""));

  public static final String CASE = decode(prepare(""));

  public static final String ELSE = decode(prepare(""));

  public static final String WHEN = decode(prepare(""));

  public static final String THEN = decode(prepare(""));

  public static final String UNION = decode(prepare(""));

  public static final String UNION_ALL = decode(prepare(""));

  public static final String ALWAYS_FALSE = decode(prepare(""));

  public static final String ALWAYS_TRUE = decode(prepare(""));

  public static final String EXISTS = decode(prepare(""));

  public static final String BETWEEN_PARAM = decode(prepare(""));

  public static final String CONCAT_OPERATOR = decode(prepare(""));

  public static final String LINE_SEP = TextUtils.LINE_SEPARATOR;

  /**
   * If this line moved above LINE_SEP, it would read LINE_SEP while still null and the result
   * would start with the text null.
   */
  public static final String LINE_SEP_AND_INDENT1 = LINE_SEP + decode(prepare(""));

  /**
   * Compiled once and shared; a compiled Pattern can be used by several threads at once.
   */
  private static final Pattern quotePattern = Pattern.compile("");

  private static final String emptyPlaceholder = decode(prepare(""));

  // replacement used by escapeQuotes
  private static final String quoteReplacement = decode(prepare(""));

  /**
   * The replacement goes through Matcher.replaceAll, where a dollar sign or backslash in
   * quoteReplacement acts as a group reference or escape; a null value throws NullPointerException
   * from matcher.
   */
  public static String escapeQuotes(String value)
  {
    return quotePattern.matcher(value).replaceAll(quoteReplacement);
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    // Input shorter than two characters has its first character XORed with 4; longer input is
    // returned unchanged.
    if (chars.length < 2)
    {
      chars[0] ^= 4;
    }
    return chars;
  }

  /**
   * Decodes an encoded string constant.
   */
  private static String decode(char[] chars)
  {
    // Keys repeat every five characters by index mod 5, so index 3 uses 89; interning makes equal
    // constants share one String instance.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 85;
          break;
        case 1:
          key = 95;
          break;
        case 2:
          key = 33;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 4;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
