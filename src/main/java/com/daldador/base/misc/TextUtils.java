/*
 * Offers static string conversions for HTML, XML, script text, message formats, repetition and
 * joining. Most conversions pass the input through a fixed sequence of Perl-style substitutions on
 * the shared Perl5Util instance, each step working on the previous step's output. The substitution
 * expressions and replacement texts come from the string table that the static initializer fills
 * once at class load, by running each literal through toCharArrayXor and then decodeToString. Null
 * input yields an empty string in the multi-step substitution helpers and null in escapeXml, while
 * several other methods call methods on their argument directly.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Various text utils.
 */
public final class TextUtils
{

  /**
   * The system's line separator.
   */
  public static final String LINE_SEPARATOR;

  
  /**
   * Compiled once at class load and shared by formatWithHtmlLineSeparator,
   * replaceAllLineSeparatorsBySpace and containsLineSeparator; each call makes its own Matcher, so
   * concurrent callers do not share matcher state.
   */
  private static final Pattern lineSeparatorPattern;
  
  /**
   * HTML line separator.
   */
  public static final String HTML_LINE_SEPARATOR;

  /**
   * Unbreakable whitespace: blank.
   */
  public static final char UNSECABLE_WHITESPACE = '\u00A0';
  
  /**
   * Single instance behind every substitute call in this class, so the order of substitutions
   * inside a method matters but no state is meant to carry over between methods.
   */
  private static final Perl5Util perl5Util = new Perl5Util();
  
  private static final String encodedConstantC;
  private static final String encodedConstantD;
  private static final String encodedConstantE;
  private static final String encodedConstantF;
  private static final String encodedConstantG;
  private static final String encodedConstantH;
  private static final String encodedConstantI;
  private static final String encodedConstantJ;
  private static final String encodedConstantK;
  private static final String encodedConstantL;
  private static final String encodedConstantM;
  private static final String encodedConstantN;
  private static final String encodedConstantO;
  private static final String encodedConstantP;
  private static final String encodedConstantQ;
  private static final String encodedConstantR;
  private static final String encodedConstantS;
  private static final String encodedConstantT;
  /**
   * Assigned in the static block only after LINE_SEPARATOR, because its value is built by
   * concatenating around that separator.
   */
  private static final String lineSeparatorSpacePattern;
  private static final String encodedConstantV;
  private static final String encodedConstantW;
  /**
   * Returned for null input by the substitution helpers and passed as the default prefix and
   * suffix by the two-argument joinStrings.
   */
  private static final String emptyString = "";
  
  /**
   * Methods reach entries by fixed index (0 to 78), so changing which literal is assigned to which
   * slot changes what each method produces.
   */
  private static final String[] encodedStrings = new String[79];
  
  static {
    // Each value is produced in two steps: toCharArrayXor yields a char array, and decodeToString
    // transforms that array in place and interns the result.
    encodedConstantO = decodeToString(toCharArrayXor(""));
    encodedConstantH = decodeToString(toCharArrayXor(""));
    encodedConstantK = decodeToString(toCharArrayXor(""));
    encodedConstantL = decodeToString(toCharArrayXor(""));
    encodedConstantF = decodeToString(toCharArrayXor(""));
    encodedConstantG = decodeToString(toCharArrayXor(""));
    encodedConstantN = decodeToString(toCharArrayXor(""));
    encodedConstantR = decodeToString(toCharArrayXor(""));
    encodedConstantW = decodeToString(toCharArrayXor(""));
    encodedConstantP = decodeToString(toCharArrayXor(""));
    encodedConstantQ = decodeToString(toCharArrayXor(""));
    HTML_LINE_SEPARATOR = decodeToString(toCharArrayXor(""));
    encodedConstantV = decodeToString(toCharArrayXor(""));
    encodedConstantT = decodeToString(toCharArrayXor(""));
    encodedConstantM = decodeToString(toCharArrayXor(""));
    encodedConstantS = decodeToString(toCharArrayXor(""));
    encodedConstantE = decodeToString(toCharArrayXor(""));
    encodedConstantC = decodeToString(toCharArrayXor(""));
    encodedConstantJ = decodeToString(toCharArrayXor(""));
    encodedConstantI = decodeToString(toCharArrayXor(""));
    encodedConstantD = decodeToString(toCharArrayXor(""));
    encodedStrings[0] = decodeToString(toCharArrayXor(""));
    encodedStrings[1] = decodeToString(toCharArrayXor(""));
    encodedStrings[2] = decodeToString(toCharArrayXor(""));
    encodedStrings[3] = decodeToString(toCharArrayXor(""));
    encodedStrings[4] = decodeToString(toCharArrayXor(""));
    encodedStrings[5] = decodeToString(toCharArrayXor(""));
    encodedStrings[6] = decodeToString(toCharArrayXor(""));
    encodedStrings[7] = decodeToString(toCharArrayXor(""));
    encodedStrings[8] = decodeToString(toCharArrayXor(""));
    encodedStrings[9] = decodeToString(toCharArrayXor(""));
    encodedStrings[10] = decodeToString(toCharArrayXor(""));
    encodedStrings[11] = decodeToString(toCharArrayXor(""));
    encodedStrings[12] = decodeToString(toCharArrayXor(""));
    encodedStrings[13] = decodeToString(toCharArrayXor(""));
    encodedStrings[14] = decodeToString(toCharArrayXor(""));
    encodedStrings[15] = decodeToString(toCharArrayXor(""));
    encodedStrings[16] = decodeToString(toCharArrayXor(""));
    encodedStrings[17] = decodeToString(toCharArrayXor(""));
    encodedStrings[18] = decodeToString(toCharArrayXor(""));
    encodedStrings[19] = decodeToString(toCharArrayXor(""));
    encodedStrings[20] = decodeToString(toCharArrayXor(""));
    encodedStrings[21] = decodeToString(toCharArrayXor(""));
    encodedStrings[22] = decodeToString(toCharArrayXor(""));
    encodedStrings[23] = decodeToString(toCharArrayXor(""));
    encodedStrings[24] = decodeToString(toCharArrayXor(""));
    encodedStrings[25] = decodeToString(toCharArrayXor(""));
    encodedStrings[26] = decodeToString(toCharArrayXor(""));
    encodedStrings[27] = decodeToString(toCharArrayXor(""));
    encodedStrings[28] = decodeToString(toCharArrayXor(""));
    encodedStrings[29] = decodeToString(toCharArrayXor(""));
    encodedStrings[30] = decodeToString(toCharArrayXor(""));
    encodedStrings[31] = decodeToString(toCharArrayXor(""));
    encodedStrings[32] = decodeToString(toCharArrayXor(""));
    encodedStrings[33] = decodeToString(toCharArrayXor(""));
    encodedStrings[34] = decodeToString(toCharArrayXor(""));
    encodedStrings[35] = decodeToString(toCharArrayXor(""));
    encodedStrings[36] = decodeToString(toCharArrayXor(""));
    encodedStrings[37] = decodeToString(toCharArrayXor(""));
    encodedStrings[38] = decodeToString(toCharArrayXor(""));
    encodedStrings[39] = decodeToString(toCharArrayXor(""));
    encodedStrings[40] = decodeToString(toCharArrayXor(""));
    encodedStrings[41] = decodeToString(toCharArrayXor(""));
    encodedStrings[42] = decodeToString(toCharArrayXor(""));
    encodedStrings[43] = decodeToString(toCharArrayXor(""));
    encodedStrings[44] = decodeToString(toCharArrayXor(""));
    encodedStrings[45] = decodeToString(toCharArrayXor(""));
    encodedStrings[46] = decodeToString(toCharArrayXor(""));
    encodedStrings[47] = decodeToString(toCharArrayXor(""));
    encodedStrings[48] = decodeToString(toCharArrayXor(""));
    encodedStrings[49] = decodeToString(toCharArrayXor(""));
    encodedStrings[50] = decodeToString(toCharArrayXor(""));
    encodedStrings[51] = decodeToString(toCharArrayXor(""));
    encodedStrings[52] = decodeToString(toCharArrayXor(""));
    encodedStrings[53] = decodeToString(toCharArrayXor(""));
    encodedStrings[54] = decodeToString(toCharArrayXor(""));
    encodedStrings[55] = decodeToString(toCharArrayXor(""));
    encodedStrings[56] = decodeToString(toCharArrayXor(""));
    encodedStrings[57] = decodeToString(toCharArrayXor(""));
    encodedStrings[58] = decodeToString(toCharArrayXor(""));
    encodedStrings[59] = decodeToString(toCharArrayXor(""));
    encodedStrings[60] = decodeToString(toCharArrayXor(""));
    encodedStrings[61] = decodeToString(toCharArrayXor(""));
    encodedStrings[62] = decodeToString(toCharArrayXor(""));
    encodedStrings[63] = decodeToString(toCharArrayXor(""));
    encodedStrings[64] = decodeToString(toCharArrayXor(""));
    encodedStrings[65] = decodeToString(toCharArrayXor(""));
    encodedStrings[66] = decodeToString(toCharArrayXor(""));
    encodedStrings[67] = decodeToString(toCharArrayXor(""));
    encodedStrings[68] = decodeToString(toCharArrayXor(""));
    encodedStrings[69] = decodeToString(toCharArrayXor(""));
    encodedStrings[70] = decodeToString(toCharArrayXor(""));
    encodedStrings[71] = decodeToString(toCharArrayXor(""));
    encodedStrings[72] = decodeToString(toCharArrayXor(""));
    encodedStrings[73] = decodeToString(toCharArrayXor(""));
    encodedStrings[74] = decodeToString(toCharArrayXor(""));
    encodedStrings[75] = decodeToString(toCharArrayXor(""));
    encodedStrings[76] = decodeToString(toCharArrayXor(""));
    encodedStrings[77] = decodeToString(toCharArrayXor(""));
    encodedStrings[78] = decodeToString(toCharArrayXor(""));
    // The property name is itself produced by the same two-step routine; System.getProperty
    // returns null when the named property is absent.
    LINE_SEPARATOR = System.getProperty(decodeToString(toCharArrayXor("")));
    // Compiled once here so that every later match against line separators reuses one immutable
    // Pattern.
    lineSeparatorPattern = Pattern.compile(decodeToString(toCharArrayXor("")));
    // substitution pattern built around the system line separator
    lineSeparatorSpacePattern = decodeToString(toCharArrayXor("")) + LINE_SEPARATOR + decodeToString(toCharArrayXor(""));
  }
  
  /**
   * Applies two substitutions in sequence; the second runs on the output of the first, so swapping
   * them could change results where the first step's replacement text is matched by the second.
   */
  public static String formatToSafeHTML(final String s)
  {
    String newString = null;
    if (s != null)
    {
      newString = perl5Util.substitute(encodedStrings[27],s);
    }
    else
    {
      // Null input gives an empty string instead of null, so callers can embed the result
      // directly.
      return emptyString;
    }
    newString = perl5Util.substitute(encodedStrings[28],newString);
    return newString;
  }
  
  /**
   * Replaces every match of the shared line-separator pattern with table entry 6 via
   * Matcher.replaceAll, which treats '$' and '\' in the replacement specially.
   */
  public static String formatWithHtmlLineSeparator(String s)
  {
    if (s == null)
    {
      return emptyString;
    }
    return lineSeparatorPattern.matcher(s).replaceAll(encodedStrings[6]);
  }
  
  /**
   * Same mechanism as formatWithHtmlLineSeparator but with table entry 32 as the replacement for
   * each match.
   */
  public static String replaceAllLineSeparatorsBySpace(String s)
  {
    if (s == null)
    {
      return emptyString;
    }
    
    return lineSeparatorPattern.matcher(s).replaceAll(encodedStrings[32]);
  }
  
  /**
   * Returns true on the first match anywhere in the string; Pattern.matcher throws
   * NullPointerException for null input, since there is no null check here.
   */
  public static boolean containsLineSeparator(String s)
  {
    return lineSeparatorPattern.matcher(s).find();
  }
  
  /**
   * Runs three substitutions in the order entry 9, then entry 7, then entry 8; the indices are not
   * applied in ascending order, and each step sees the previous step's output.
   */
  public static String formatToScript(String s)
  {
    String newString = null;
    if (s != null)
    {
      newString = perl5Util.substitute(encodedStrings[9],s);
    }
    else
    {
      return emptyString;
    }
    newString = perl5Util.substitute(encodedStrings[7],newString);
    newString = perl5Util.substitute(encodedStrings[8],newString);
    return newString;
  }
  
  /**
   * Applies entries 31 and 30, then the line-separator substitution built at class load, then
   * StringUtils.collapse on the result.
   */
  public static String replaceWhiteSpaceByNonBreakableSpace(String s)
  {
    String newString = null;
    if (s != null)
    {
      newString = perl5Util.substitute(encodedStrings[31],s);
    }
    else
    {
      return emptyString;
    }
    newString = perl5Util.substitute(encodedStrings[30],newString);
    
    // This expression embeds the platform's line separator, so the same input can give different
    // output on platforms with different separators.
    newString = perl5Util.substitute(lineSeparatorSpacePattern,newString);
    
    newString = StringUtils.collapse(newString);
    return newString;
  }
  
  /**
   * Three chained substitutions, entry 5 first and then entries 3 and 4, each working on the
   * previous result; null input gives an empty string.
   */
  public static String replaceToGetReference(String s)
  {
    String newString = null;
    if (s != null)
    {
      newString = perl5Util.substitute(encodedStrings[5],s);
    }
    else
    {
      return emptyString;
    }
    newString = perl5Util.substitute(encodedStrings[3],newString);
    newString = perl5Util.substitute(encodedStrings[4],newString);
    return newString;
  }
  
  /**
   * Builds the pattern with three chained substitutions (entries 12, 18, 11) and then constructs a
   * MessageFormat from it; if construction or re-application fails, it logs the error and returns
   * a format built from a differently converted copy of the original input.
   */
  public static MessageFormat createMessageFormat(String s)
  {
    String patternString = perl5Util.substitute(encodedStrings[12],s);
    patternString = perl5Util.substitute(encodedStrings[18],patternString);
    patternString = perl5Util.substitute(encodedStrings[11],patternString);
    
    try
    {
      MessageFormat messageFormat = new MessageFormat(patternString);
      // The test is made on the caller's original string, not on the converted pattern, so the
      // extra pass depends only on the caller's input.
      if (s.indexOf(encodedStrings[14]) < 0)
      {
        return messageFormat;
      }
      // toPattern returns the pattern as MessageFormat regenerates it, so this substitution sees
      // that regenerated form rather than patternString; applyPattern then replaces the parsed
      // pattern in place.
      String pattern = perl5Util.substitute(encodedStrings[13],messageFormat.toPattern());
      messageFormat.applyPattern(pattern);
      return messageFormat;
    }
    catch (IllegalArgumentException iae)
    {
      // MessageFormat and applyPattern report a malformed pattern with IllegalArgumentException;
      // the failing input and the exception are passed to the kernel error log before the fallback
      // runs.
      VM.log.kernelError(encodedStrings[16] + s + emptyString, iae);
      
      // The fallback starts again from the original input s rather than from the partly converted
      // patternString, and applies entries 10, 15 and 17 in that order.
      String escapedString = perl5Util.substitute(encodedStrings[10],s);
      escapedString = perl5Util.substitute(encodedStrings[15],escapedString);
      escapedString = perl5Util.substitute(encodedStrings[17],escapedString);
      
      // This constructor runs outside the try block, so an IllegalArgumentException from the
      // fallback pattern reaches the caller.
      return new MessageFormat(escapedString);
    }
  }
  
  /**
   * A single substitution with table entry 29, with no null handling of its own.
   */
  public static String replaceDoubleQuoteBySingleQuote(String string)
  {
    return perl5Util.substitute(encodedStrings[29],string);
  }
  
  /**
   * A single substitution with table entry 24, with no null handling of its own.
   */
  public static String replaceSingleQuoteByTwoSingleQuotes(String string)
  {
    return perl5Util.substitute(encodedStrings[24],string);
  }
  
  /**
   * A single substitution with table entry 25, with no null handling of its own.
   */
  public static String escapeSingleQuote(String string)
  {
    return perl5Util.substitute(encodedStrings[25],string);
  }
  
  /**
   * Walks the input one char at a time and maps five markup characters to table entries 19 to 23,
   * copying every other char unchanged; for example "a<b" becomes 'a', then entry 19, then 'b'.
   */
  public static final String escapeXml(final String p)
  {
    if (p == null) {
      // Unlike the substitution helpers, null input returns null rather than an empty string.
      return null;
    }
    final StringBuilder sb = new StringBuilder();
    for (int i = 0, pLen = p.length(); i < pLen; ++i) {
      final char c = p.charAt(i);
      switch (c) {
        case '<': {
          sb.append(encodedStrings[19]);
          break;
        }
        case '>': {
          sb.append(encodedStrings[20]);
          break;
        }
        case '&': {
          sb.append(encodedStrings[21]);
          break;
        }
        case '\"': {
          sb.append(encodedStrings[23]);
          break;
        }
        case '\'': {
          sb.append(encodedStrings[22]);
          break;
        }
        default: {
          sb.append(c);
          break;
        }
      }
    }
    return sb.toString();
  }
  
  public static final String escapeAllSpecialCharToHTMLEntity(final String p)
  {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0, pLen = p.length(); i < pLen; ++i) {
      final char c = p.charAt(i);
      switch (c) {
        case '<': {
          sb.append(encodedStrings[69]);
          break;
        }
        case '>': {
          sb.append(encodedStrings[65]);
          break;
        }
        case '&': {
          sb.append(encodedStrings[63]);
          break;
        }
        case '\"': {
          sb.append(encodedStrings[54]);
          break;
        }
        case '\u00c0': {
          sb.append(encodedStrings[43]);
          break;
        }
        case '\u00c8': {
          sb.append(encodedStrings[70]);
          break;
        }
        case '\u00ca': {
          sb.append(encodedStrings[74]);
          break;
        }
        case '\u00cb': {
          sb.append(encodedStrings[60]);
          break;
        }
        case '\u00c2': {
          sb.append(encodedStrings[62]);
          break;
        }
        case '\u00c4': {
          sb.append(encodedStrings[58]);
          break;
        }
        case '\u00c5': {
          sb.append(encodedStrings[68]);
          break;
        }
        case '\u00c6': {
          sb.append(encodedStrings[72]);
          break;
        }
        case '\u00c9': {
          sb.append(encodedStrings[67]);
          break;
        }
        case '\u00c7': {
          sb.append(encodedStrings[46]);
          break;
        }
        case '\u00cf': {
          sb.append(encodedStrings[53]);
          break;
        }
        case '\u00ef': {
          sb.append(encodedStrings[71]);
          break;
        }
        case '\u00d4': {
          sb.append(encodedStrings[52]);
          break;
        }
        case '\u00d6': {
          sb.append(encodedStrings[76]);
          break;
        }
        case '\u00d9': {
          sb.append(encodedStrings[38]);
          break;
        }
        case '\u00db': {
          sb.append(encodedStrings[47]);
          break;
        }
        case '\u00dc': {
          sb.append(encodedStrings[50]);
          break;
        }
        case '\u00df': {
          sb.append(encodedStrings[49]);
          break;
        }
        case '\u00e0': {
          sb.append(encodedStrings[55]);
          break;
        }
        case '\u00e2': {
          sb.append(encodedStrings[59]);
          break;
        }
        case '\u00e4': {
          sb.append(encodedStrings[56]);
          break;
        }
        case '\u00e5': {
          sb.append(encodedStrings[66]);
          break;
        }
        case '\u00e6': {
          sb.append(encodedStrings[77]);
          break;
        }
        case '\u00e7': {
          sb.append(encodedStrings[37]);
          break;
        }
        case '\u00e8': {
          sb.append(encodedStrings[44]);
          break;
        }
        case '\u00e9': {
          sb.append(encodedStrings[73]);
          break;
        }
        case '\u00ea': {
          sb.append(encodedStrings[75]);
          break;
        }
        case '\u00eb': {
          sb.append(encodedStrings[64]);
          break;
        }
        case '\u00f4': {
          sb.append(encodedStrings[42]);
          break;
        }
        case '\u00f6': {
          sb.append(encodedStrings[61]);
          break;
        }
        case '\u00f8': {
          sb.append(encodedStrings[57]);
          break;
        }
        case '\u00f9': {
          sb.append(encodedStrings[36]);
          break;
        }
        case '\u00fb': {
          sb.append(encodedStrings[39]);
          break;
        }
        case '\u00fc': {
          sb.append(encodedStrings[41]);
          break;
        }
        case '\u00d8': {
          sb.append(encodedStrings[45]);
          break;
        }
        case '\u00a9': {
          sb.append(encodedStrings[40]);
          break;
        }
        case '\u00ae': {
          sb.append(encodedStrings[51]);
          break;
        }
        case '\u20ac': {
          sb.append(encodedStrings[48]);
          break;
        }
        // Any char not listed above, including each half of a surrogate pair, is appended
        // unchanged.
        default: {
          sb.append(c);
          break;
        }
      }
    }
    final String converted = sb.toString();
    return converted;
  }
  
  public static String escapeDoubleQuotesAndBackslashDoubleQuotes(String s)
  {
    // String.replaceAll treats its first argument as a regular expression and its second as a
    // Matcher replacement, so table entries 0 and 1 are read under those rules, not as plain text.
    return s.replaceAll(encodedStrings[1],encodedStrings[0]).replaceAll("",encodedStrings[2]);
  }
  
  public static String escapeLineSeparatorCharacters(String s)
  {
    // Both arguments are regular expressions that match a single LF or CR; LF is replaced first,
    // so "\r\n" becomes entry 34 followed by entry 33, provided entry 33 holds no carriage return.
    return s.replaceAll("\n", encodedStrings[33]).replaceAll("\r", encodedStrings[34]);
  }
  
  public static String replaceDoubleQuoteByHtmlQuote(String s)
  {
    // A single substitution with table entry 35.
    return perl5Util.substitute(encodedStrings[35],s);
  }
  
  public static String replaceAmpersandByHtmlEntity(String s)
  {
    // A single substitution with table entry 78; replaceDoubleQuoteByHtmlQuoteOneMoreTime also
    // calls it as its last step.
    return perl5Util.substitute(encodedStrings[78],s);
  }
  
  public static String replaceDoubleQuoteByHtmlQuoteOneMoreTime(String s)
  {
    // Entry 26 is applied first, so any text it inserts then passes through the ampersand
    // substitution as well.
    s = perl5Util.substitute(encodedStrings[26],s);
    return replaceAmpersandByHtmlEntity(s);
  }
  
  /**
   * Appends pattern n times; any n of zero or less gives an empty string, and times(3, "ab") gives
   * "ababab". A null pattern appends the text "null" each time, as StringBuilder does.
   */
  public static String times(int n, String pattern)
  {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < n; i++)
    {
      result.append(pattern);
    }
    return result.toString();
  }
  
  public static String joinStrings(Iterator it, String separator)
  {
    // Delegates with emptyString as both prefix and suffix, so only the separator appears between
    // items.
    return joinStrings(it,emptyString,emptyString,separator);
  }
  
  /**
   * Wraps each item in prefix and suffix and puts separator only between items; for items "a" and
   * "b" with prefix "[", suffix "]" and separator "," the result is "[a],[b]". An empty iterator
   * gives "". The iterator is consumed, and a non-String element throws ClassCastException at the
   * cast.
   */
  public static String joinStrings(Iterator it, String prefix, String suffix, String separator)
  {
    StringBuilder result = new StringBuilder();
    boolean first = true;
    while (it.hasNext())
    {
      String obj = (String)it.next();
      if (first)
      {
        first = false;
      }
      else
      {
        result.append(separator);
      }
      result.append(prefix).append(obj).append(suffix);
    }
    return result.toString();
  }
  
  /**
   * Returns a new char array from the string; only when it holds fewer than two chars is the first
   * char XORed with 0x4E, and longer strings come back unchanged.
   */
  private static char[] toCharArrayXor(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x4E);
    }
    return chars;
  }
  
  /**
   * XORs each char in place with one of five keys chosen by its index modulo 5; for example index
   * 6 gives 6 % 5 = 1, so key 7. The result is interned, so equal values produced here share one
   * String instance.
   */
  private static String decodeToString(char[] encodedChars)
  {
    int length = encodedChars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 62;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 44;
          break;
        default:
          key = 78;
          break;
      }
      encodedChars[i] = (char)(encodedChars[i] ^ key);
    }
    return new String(encodedChars).intern();
  }
}
