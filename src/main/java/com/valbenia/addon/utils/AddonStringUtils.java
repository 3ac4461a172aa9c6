package com.valbenia.addon.utils;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

/**
 * Every method in this class forwards its arguments unchanged to StringUtils or TextUtils, so null
 * handling, exceptions and exact output are whatever those classes do. Keeping the calls here
 * gives add-on code a single place to switch implementations.
 */
public final class AddonStringUtils {

  /**
   * This function capitalizes given string starting with a capital letter. If capitalizeFirstOnly
   * is false, all words will be capitalized.
   * 
   * @param stringToCapitalize the original string value
   * @param capitalizeFirstOnly if true, only the first word is capitalized
   * @return the capitalized string value
   */
  public static String capitalize(String stringToCapitalize, boolean capitalizeFirstOnly) {
    // The result depends only on the flag: when true only the first word is capitalized, when
    // false every word is.
    return StringUtils.capitalize(stringToCapitalize, capitalizeFirstOnly);
  }

  /**
   * <p>
   * Replace all contiguous white spaces by a single white space.
   * </p>
   * 
   * @param stringToReplace the string that must be collapsed
   * 
   * @return the collapsed string
   */
  public static String collapse(String stringToReplace) {
    // Use isCollapsed on the result to check it; the two methods are paired and should agree on
    // what counts as white space.
    return StringUtils.collapse(stringToReplace);
  }

  /**
   * Returns true if the String contains a Line Separator.
   * 
   * @param text the String to test
   * @return true if the String contains a Line Separator
   */
  public static boolean containsLineSeparator(String text) {
    // This only reports whether a separator is present. Use replaceAllLineSeparatorsBySpace or
    // formatWithHtmlLineSeparator to change it.
    return TextUtils.containsLineSeparator(text);
  }

  /**
   * Convert non-ASCII characters in the specified {@code String} by a DataServices into
   * corresponding \U codes.
   * 
   * @param aString the string to be converted
   * @return the converted string
   */
  public static String convertNonAscii(String aString) {
    // The result is meant for places that accept only ASCII. Non-ASCII characters come back as \U
    // codes, so the result can be longer than the input.
    return StringUtils.convertNonAscii(aString);
  }

  /**
   * <p>
   * Creates a message format from the given final format.
   * <p>
   * <ul>
   * <li>Removes the '\n' Line Feed character (that must be converted outside of messages bundles as
   * specified in
   * section 4.1.1.1 of J2SE 1.5 javaDoc)</li>
   * <li>Make all '\t' Tabulation characters single quoted to prevent a side effect occuring in J2SE
   * 1.5 and 1.6.</li>
   * <li>Replaces two successive single quotes by a single quote in the final format before
   * creating the MessageFormat (otherwise the behavior is changed because quotes can be introduced
   * only one by one).</li>
   * </ul>
   * 
   * @param aFormat the final format
   * 
   * @return a message format
   */
  public static MessageFormat createMessageFormat(String aFormat) {
    // The format is preprocessed before the MessageFormat is built. Callers should pass the final
    // text as it appears in the bundle, not text whose quotes are already doubled, or the quoting
    // changes.
    return TextUtils.createMessageFormat(aFormat);
  }

  /**
   * <p>
   * Double each occurrence of a '<b><i>single quote</i></b>' character. Do the same for backslash
   * (to be see as an escape character later, for instance when call for instance something
   * as Procedures.execute("""
   * + metadata + """
   * , "");).
   * </p>
   * 
   * <p>
   * Useful when we need to build some Mashup parameters. A simple single quote is sufficient to
   * escape a single quote (a pair of double quotes would be better for readability but Mashup is
   * not compatible with it).
   * </p>
   * 
   * @param aString a String that must not be null
   * 
   * @return copy of aString escaped
   */
  public static String escapeSingleQuote(String aString) {
    // The documented contract requires a non-null argument. Both single quotes and backslashes are
    // doubled, so one quote becomes two characters and one backslash becomes two.
    return TextUtils.escapeSingleQuote(aString);
  }

  /**
   * Replaces escapable HRI path characters '/', ';', '[', and ']' with
   * escaped versions in order to minimize XPATH problems.
   * 
   * @param hriPath the HRI path to be escaped
   * 
   * @return the string with escaped characters
   */
  public static String escapeSpecialCharactersForHriPath(String hriPath) {
    // Only '/', ';', '[' and ']' are listed as escaped. Other characters reach the HRI path as
    // given.
    return StringUtils.escapeSpecialCharactersForHriPath(hriPath);
  }

  /**
   * <p>
   * Escape specials characters for primary key contained in string.
   * </p>
   * 
   * @param s the string to escape.
   * @return the string with escaped special characters
   */
  public static String escapeSpecialCharactersForPrimaryKey(String s) {
    // Escaping a string twice may not give the same result as escaping it once, so apply this once
    // per key value.
    return StringUtils.escapeSpecialCharactersForPrimaryKey(s);
  }

  /**
   * <p>
   * Find the <code>pattern</code> string into the <code>textSearched</code> string as a whole word.
   * </p>
   * 
   * @param textSearched A string where to search
   * @param pattern The pattern to search
   * 
   * @return true if the pattern are found and it's a whole word
   * 
   * @see com.daldador.base.misc.StringUtils#findWholeWord(java.lang.String, java.lang.String)
   */
  public static boolean findWholeWord(String textSearched, String pattern) {
    // The match must be a whole word and is case-sensitive. findWholeWordIgnoreCase is the
    // case-insensitive counterpart.
    return StringUtils.findWholeWord(textSearched, pattern);
  }

  /**
   * 
   * This function searches first occurrence of pattern in textSearched, the case being ignored.
   * 
   * @param textSearched the textSearched which is scaned
   * @param pattern the pattern which is searched
   * @return true if a match is found
   */
  public static boolean findWholeWordIgnoreCase(String textSearched, String pattern) {
    // This is the case-insensitive counterpart of findWholeWord.
    return StringUtils.findWholeWordIgnoreCase(textSearched, pattern);
  }

  /**
   * <p>
   * Cleans up the given data, escaping special HTML caracters like &lt; for example, and removing
   * potentially malicious intructions.
   * </p>
   * 
   * @param format the original format
   * 
   * @return the cleaned format
   */
  public static String formatToHtml(String format) {
    // This delegates to the same TextUtils.formatToSafeHTML call as formatToSafeHtml, so both
    // methods always return the same result for the same input.
    return TextUtils.formatToSafeHTML(format);
  }

  /**
   * <p>
   * Cleans up the given data, escaping special HTML caracters like &lt; for example, and removing
   * potentially malicious intructions.
   * </p>
   * 
   * @param format the original format
   * 
   * @return the cleaned format
   */
  public static String formatToSafeHtml(String format) {
    // This is the same call as formatToHtml; both names map to TextUtils.formatToSafeHTML.
    return TextUtils.formatToSafeHTML(format);
  }

  /**
   * <p>
   * Cleans up the given data, escaping special Script caracters like &lt; for example.
   * </p>
   * 
   * @param format the original format
   * 
   * @return the cleaned format
   */
  public static String formatToScript(String format) {
    // The escaping targets script contexts. The output is not the same as formatToSafeHtml, so
    // pick the method that matches where the text is inserted.
    return TextUtils.formatToScript(format);
  }

  /**
   * <p>
   * Replaces all line separators in the <code>format</code> by <code>&lt;br/&gt;</code> This method
   * is used instead of {@link #replaceAllLineSeparatorsBySpace(String)} when we want to specify
   * multi-lines resources, because carriage return and line feed specified into <code>i18n.xml</code>
   * files or <code>.properties</code> files are changed to space characters by Ant task
   * <code>native2ascii</code>.
   * </p>
   * <p>
   * The <code>format</code> have to contain carriage return and line feed characters, but not
   * '<code>&amp;#0013;</code>' retrun character and '<code>&amp;#0010;</code>' line feed
   * character.
   * </p>
   * 
   * @param format initial string contained carriage return and line feed characters
   * 
   * @return a string with <code>&lt;br/&gt;</code> in the place of '\r\n'
   */
  public static String formatWithHtmlLineSeparator(String format) {
    // Use this for multi-line resources shown as HTML. Each CR/LF pair becomes a <br/> tag,
    // whereas replaceAllLineSeparatorsBySpace turns it into a space.
    return TextUtils.formatWithHtmlLineSeparator(format);
  }

  /**
   * <p>
   * Test if the given string is collapsed or not.
   * </p>
   * 
   * @param param string to test
   * @return true if <code>param</code> is collapsed, false otherwise.
   */
  public static boolean isCollapsed(String param) {
    // This is the test paired with collapse: a collapsed string is expected to pass it.
    return StringUtils.isCollapsed(param);
  }

  /**
   * <p>
   * Returns <code>true</code> if string represents a number containing only arabic digits.
   * 
   * @param aString the string to check
   * 
   * @return <code>true</code> is the string is only composed of arabic digits, <code>false</code>
   * otherwise
   */
  public static boolean isDigitOnly(String aString) {
    // Only arabic digits count. A sign, decimal point or space makes the result false.
    return StringUtils.isDigitOnly(aString);
  }

  /**
   * <p>
   * Returns true is the input String is either empty or <code>null</code>.
   * </p>
   * 
   * @param aString the string to test
   * @return <code>true</code> if the string is <code>null</code> or empty, <code>false</code>
   * otherwise
   */
  public static boolean isEmpty(String aString) {
    // Null and the empty string are treated the same. A string of only spaces is not empty here;
    // use isWhiteSpace(String) for that case.
    return StringUtils.isEmpty(aString);
  }

  /**
   * <p>
   * Checks whether <code>aString</code> is made of letters or digits only.
   * </p>
   * 
   * @param aString the instance where the search is done.
   * @return the result of the letter-or-digit check on <code>aString</code>
   */
  public static boolean isLetterOrDigit(String aString) {
    // The check applies to the whole string, not to a single character.
    return StringUtils.isLetterOrDigit(aString);
  }

  /**
   * <p>
   * Checks if an Unicode character is compliant with DataServices (accepted or not).
   * </p>
   * 
   * @param c the character to test
   * 
   * @return <code>true</code> if the character is invalid, <code>false</code> if it is acceptable.
   */
  public static boolean isUnicodeCharacterForbiddenForStrings(char c) {
    // The result is inverted relative to the method name's "is valid" reading: true means the
    // character is rejected.
    return StringUtils.isUnicodeCharacterForbiddenForStrings(c);
  }

  /**
   * <p>
   * Checks if given character is either a blank, a tab, a line feed, a carriage return
   * </p>
   * 
   * @param c character to check
   * 
   * @return true is character is white space.
   */
  public static boolean isWhiteSpace(char c) {
    // This overload tests a single character. The String overload tests a whole string.
    return StringUtils.isWhiteSpace(c);
  }

  /**
   * <p>
   * Checks if given string is either null or empty or contains only whitespace characters.
   * </p>
   * 
   * @param s string to check.
   * 
   * @return <code>true</code> if <code>s</code> contains only whitespace, <code>false</code>
   * otherwise.
   * 
   * @see StringUtils#isWhiteSpace(String)
   */
  public static boolean isWhiteSpace(String s) {
    // The documented contract returns true for null, for an empty string and for strings
    // containing only white space.
    return StringUtils.isWhiteSpace(s);
  }

  /**
   * <p>
   * Checks if given character is either a tab, a line feed, a carriage return.
   * </p>
   * 
   * @param c character to check
   * 
   * @return <code>true</code> if <code>c</code> is a whitespace character other than a space,
   * <code>false</code> otherwise.
   */
  public static boolean isWhiteSpaceButNotSpace(char c) {
    // This is true for white space other than the plain space character, for example a tab.
    return StringUtils.isWhiteSpaceButNotSpace(c);
  }

  /**
   * <p>
   * Convenience function to concatenating elements taken from a Collection to its string
   * representation and using a delimiter String.
   * </p>
   * 
   * @param aCollection Objects of this collection will be converted to String.
   * @param delimiter a String which will be used as delimiter between the elements.
   * @return the list of element of the collection joined by the delimiter.
   */
  public static final String joinList(Collection aCollection, String delimiter) {
    // The raw Collection is joined using each element's string form.
    return StringUtils.joinList(aCollection, delimiter);
  }

  /**
   * <p>
   * Convenience function to concatenating elements taken from an {@link java.util.Iterable} to its
   * string representation and using a delimiter String. The element descriptions will be prepended by
   * the prefix and appended by the suffix.
   * </p>
   * 
   * @param aCollection objects of this collection will be converted to String.
   * @param delimiter a String which will be used as delimiter between the elements.
   * @param prefix the prefix to prepend each element
   * @param suffix the suffix to append each element
   * @return the list of element of the collection joined by the delimiter.
   * @see #joinStrings(Iterator, String, String, String)
   */
  public static final String joinList(
      Collection aCollection, String delimiter, String prefix, String suffix) {
    // The prefix and suffix wrap every element, not the whole result. For example, elements a and
    // b with delimiter ",", prefix "[" and suffix "]" give "[a],[b]".
    return StringUtils.joinList(aCollection, delimiter, prefix, suffix);
  }

  /**
   * <p>
   * Concatenates a set of strings into a big one, updating only once.
   * </p>
   * 
   * @param iter an iterator containing the strings to concatenate
   * @param delimiter a String which will be used as delimiter between the elements. Can be
   * <code>null</code>.
   * 
   * @return the concatenated string
   */
  public static String joinStrings(Iterator iter, String delimiter) {
    // The iterator is consumed by this call. The delimiter may be null.
    return TextUtils.joinStrings(iter, delimiter);
  }

  /**
   * <p>
   * Concatenates a set of strings into a big one, updating only once.
   * </p>
   * 
   * @param iter a iterator containing the strings to concatenate
   * @param delimiter a String which will be used as delimiter between the elements. Can be
   * <code>null</code>.
   * @param prefix the prefix to prepend each element
   * @param suffix the suffix to append each element
   * 
   * @return the concatenated string
   */
  public static String joinStrings(Iterator iter, String delimiter, String prefix,
      String suffix) {
    // The iterator is consumed by this call. The prefix and suffix are applied to each element.
    return TextUtils.joinStrings(iter, delimiter, prefix, suffix);
  }

  /**
   * <p>
   * Replaces all occurrences of <code>origin</code> by <code>destination</code> in
   * <code>aString</code>.
   * </p>
   * 
   * @param aString a String where to seek for occurrences of <code>origin</code>.
   * @param origin sub-String to replace.
   * @param destination sub-String used to replace occurrences of <code>origin</code>.
   * 
   * @return a new String where all occurrences of origin have been replaced by destination.
   */
  public static String replace(String aString, String origin, String destination) {
    // Matching is on plain substrings, not regular expressions.
    return StringUtils.replace(aString, origin, destination);
  }

  /**
   * <p>
   * Replaces all line separators in the <code>format</code> by space characters, like Ant task
   * <code>native2ascii</code>.
   * </p>
   * 
   * @param format initial string contained carriage return and line feed characters
   * 
   * @return a string with space in the place of '\r\n'
   */
  public static String replaceAllLineSeparatorsBySpace(String format) {
    // A CR/LF pair becomes a space, matching what native2ascii does to resource files.
    return TextUtils.replaceAllLineSeparatorsBySpace(format);
  }

  /**
   * <p>
   * Replaces all double quote characters in <code>input</code> string by <code>&amp;#034;</code> for
   * the purpose of using this string as a HTML tag attribute.
   * </p>
   * 
   * @param input a String where to seek for occurrences of '<code>"</code>'.
   * @return a new String where all occurrences of '"' have been replaced by <code>&amp;#034;</code>.
   */
  public static String replaceDoubleQuoteByHtmlQuote(String input) {
    // The result is meant for HTML attribute values.
    return TextUtils.replaceDoubleQuoteByHtmlQuote(input);
  }

  /**
   * <p>
   * Replaces one more time all html prefixes <code>&amp;#034;</code> by <code>&amp;amp;&amp;#034;</code>.
   * </p>
   * 
   * @param input a String where to seek for occurrences of '<code>'&amp;amp;&amp;#034;</code>'.
   * @return a new String where all occurrences of '&amp;#034' have been replaced by
   * <code>&amp;amp;amp;&amp;#034;</code>.
   */
  public static String replaceDoubleQuoteByHtmlQuoteOneMoreTime(String input) {
    // This escapes the output of replaceDoubleQuoteByHtmlQuote again for contexts that decode
    // entities twice. Applying it to unescaped input has a different effect.
    return TextUtils.replaceDoubleQuoteByHtmlQuoteOneMoreTime(input);
  }

  /**
   * <p>
   * Replaces all double quote characters in <code>format</code> string by single quote for the
   * purpose of using this string as a HTML tag paramater.
   * </p>
   * 
   * @param input a String where to seek for occurrences of <code>"</code>.
   * @return a new String where all occurrences of <code>"</code> have been replaced by single quotes.
   */
  public static String replaceDoubleQuoteBySingleQuote(String input) {
    // The result is meant for HTML tag parameters that are wrapped in double quotes.
    return TextUtils.replaceDoubleQuoteBySingleQuote(input);
  }

  /**
   * <p>
   * Replaces any single quote by two single quotes.
   * </p>
   * 
   * @param aString a String where to seek for occurences of quotes
   * 
   * @return a new String where any occurrence of single quote have been replaced by two of them.
   */
  public static String replaceSingleQuoteByTwoSingleQuotes(String aString) {
    // One quote becomes two, as MessageFormat expects for a literal quote.
    return TextUtils.replaceSingleQuoteByTwoSingleQuotes(aString);
  }

  /**
   * Replaces a string with escapable HRI path characters '/', ';', '[', and ']' with
   * escaped versions in order to minimize XPATH problems in a crude fashion.
   * THIS METHOD SHALL ONLY BE USED WITH HRI CREATE POLICIES!!!
   * 
   * @param hriPath the HRI path to be escaped
   * @return the string with escaped characters
   */
  public static String replaceToGetReference(String hriPath) {
    // The documented contract restricts this to HRI create policies. For general HRI paths use
    // escapeSpecialCharactersForHriPath.
    return TextUtils.replaceToGetReference(hriPath);
  }

  /**
   * <p>
   * Replace all white spaces by <code>&amp;#032;</code> in contiguous white space after the
   * first one (to be non-breaking after first space).
   * </p>
   * 
   * @param input initial string
   * 
   * @return a string with <code>&amp;#032;</code> in the place of the whitespaces.
   */
  public static String replaceWhiteSpaceByNonBreakableSpace(String input) {
    // The first space of each run is kept so that the line can still break there; the spaces after
    // it are replaced.
    return TextUtils.replaceWhiteSpaceByNonBreakableSpace(input);
  }

  /**
   * 
   * This function split a string into an array of substrings based on the separator
   * received as parameter.
   * 
   * @param value the string which must be split
   * @param separator the char which is used as separator to split the string
   * @return an array string with all the values splitted
   */
  public static String[] splitByCharSeparator(String value, char separator) {
    // The separator is a single char. Use splitByStringSeparator for separators of more than one
    // character.
    return StringUtils.splitByCharSeparator(value, separator);
  }

  /**
   * <p>
   * Split a String using a string as the separator.
   * </p>
   * 
   * @param stringToSplit the String to split
   * @param separator the separator string
   * @return an array of Strings. Each item in the array correspond to a field between separators.
   */
  public static String[] splitByStringSeparator(String stringToSplit, String separator) {
    // The separator is a whole string, not a set of characters.
    return StringUtils.splitByStringSeparator(stringToSplit, separator);
  }

  /**
   * <p>
   * Split a string at the white spaces (include '\n','\t'...). check the result with the method
   * isWhiteSpace.
   * </p>
   * 
   * @param valueToSplit The value to split
   * 
   * @return an array of string with all the splitted values
   */
  public static String[] splitByWhitespace(String valueToSplit) {
    // Any white space counts as a separator, including '\n' and '\t'.
    return StringUtils.splitByWhitespace(valueToSplit);
  }

  /**
   * <p>
   * Return a String containing a repeated number of the given String.
   * </p>
   * 
   * @param number how many times the String occurs in the result
   * @param s a String that must be repeated
   * 
   * @return a String that contains <code>number</i> times the String <i>s</code>
   */
  public static String times(int number, String s) {
    // For example, times(3, "ab") is "ababab".
    return TextUtils.times(number, s);
  }

  /**
   * <p>
   * Return a String containing the base-10 number representation of the given argument.
   * </p>
   * 
   * @param value the value that must be converted as a base-10 number
   * @param minDigits minimal number of digits in the returned string
   * 
   * @return a String containing the base-10 representation of <code>value</code>
   */
  public static String toBase10String(long value, int minDigits) {
    // minDigits sets a minimum length, not a maximum.
    return StringUtils.toBase10String(value, minDigits);
  }

  /**
   * <p>
   * Return a String containing the base-16 number representation of the given argument.
   * </p>
   * 
   * @param value the value that must be converted as a base-16 number
   * @param minDigits minimal number of digits in the returned string
   * 
   * @return a String containing the base-16 representation of <code>value</code>
   */
  public static String toBase16String(long value, int minDigits) {
    // toHexString also produces base-16 output with the same parameters.
    return StringUtils.toBase16String(value, minDigits);
  }

  /**
   * <p>
   * Converts a given integer value to a String, using Hexadecimal representation.
   * </p>
   * 
   * @param value the initial integer value to convert
   * @param minDigits the minimum count of digits for String returned
   * 
   * @return a string containing the hexadecimal representation of <code>value</code>
   */
  public static String toHexString(long value, int minDigits) {
    // This overlaps with toBase16String; both take a long and a minimum digit count.
    return StringUtils.toHexString(value, minDigits);
  }

  /**
   * Returns <i><<null value>></i> if <code>object</code> is not a String and
   * <i><<"value">></i> if it is a String so that it is safe to display the
   * string for diagnostic purpose (this is especially useful when logging variable value and
   * containging '"' characters.
   * 
   * @param object the object whose toString() must be called
   * @return <code>object.toString())</code> or <i><<null value>></i> is object is
   * null.
   */
  public static String toSafeString(Object object) {
    // The result is meant for logs and diagnostics. Null and String values get distinct markers so
    // that embedded '"' characters stay readable.
    return StringUtils.toSafeString(object);
  }
}
