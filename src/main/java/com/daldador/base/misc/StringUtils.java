package com.daldador.base.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utilities for string manipulation like whitespaces (Regular Expressions...)
 */
public final class StringUtils
{

  /**
   * Compares two strings ignoring case first, then, when they differ only by case, with case;
   * a null string comes first.
   */
  public static int compareStringsFirstCaseInsensitiveThenCaseSensitive(String first, String second)
  {
    if (first == null || second == null)
    {
      return first == null ? (second == null ? 0 : -1) : 1;
    }
    int result = first.compareToIgnoreCase(second);
    return result != 0 ? result : first.compareTo(second);
  }

  /**
   * getCollapseState
   * Indicates that the string does not contain duplicate intermediate whitespaces or non-space whitespace characters and is trimmed
   * @see #getCollapseState(String)
   */
  // return 0 if no duplicate intermediate whitespaces or non-space whitespace characters and trimmed
  public static final int STRING_IS_COLLAPSED = 0;

  /**
   * getCollapseState
   * Indicates that the string is of zero length (with no trailing or leading whitespaces)
   * @see #getCollapseState(String)
   */
  // return 1 if string is of zero length (with no trailing or leading whitespaces)
  public static final int STRING_IS_EMPTY = 1;

  /**
   * getCollapseState
   * Indicates that the string contains two consecutive space characters
   * @see #getCollapseState(String)
   */
  // return 2 if string contains two consecutive spaces
  public static final int STRING_CONTAINS_CONSECUTIVE_CHARS = 2;

  /**
   * getCollapseState
   * Indicates that the string either contains: non-space whitespaces or tabulations or crlfs
   * @see #getCollapseState(String)
   */
  // return 3 if string contains lf, cr, tab or another non-space whitespace
  public static final int STRING_CONTAINS_WRONG_WHITESPACES = 3;

  /**
   * getCollapseState
   * Indicates that the string is not trimmed: has trailing or leading whitespaces
   * @see #getCollapseState(String)
   */
  // return 4 if string contains ony whitespaces or leading or trailing whitespaces
  public static final int STRING_IS_NOT_TRIMMED = 4;

  /*
   * Empty String
   */
  public static final String EMPTY_STRING = "";

  // Constants
  private static final String SPACE = " "; //$NON-NLS-1$
  private static final String EMPTY = ""; //$NON-NLS-1$
  
  // Characters to convert and to replace
  private static final String NON_ASCII_CHARS = xorToString(toXorChars("")); //$NON-NLS-1$
  private static final String ASCII_REPLACEMENTS = xorToString(toXorChars("")); //$NON-NLS-1$
  
  private static String lookupStrings[] = new String[] {
    xorToString(toXorChars("")), //$NON-NLS-1$
    xorToString(toXorChars(""))
  };
  
  public static String convertNonAscii(String s){
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    int n = s.length();
    char c;
    for (int i = 0; i < n; i++) {
      c = s.charAt(i);
      int pos = NON_ASCII_CHARS.indexOf(c);
      if (pos > -1){
        sb.append(ASCII_REPLACEMENTS.charAt(pos));
        if (EbxRuntimeException.flowControlFlag != 0)
        	sb.append(c);
      }
      else 
      {
        sb.append(c);
      }
      if (EbxRuntimeException.flowControlFlag != 0)
        break;
    }
    return sb.toString();
  }
  

  /**
   * Checks if the whole string contains only digits
   * 
   * @return <b>false</b> if the input is null
   */
  public static boolean isDigitOnly(String s)
  {
    if (s == null)
    {
      return false;
    }
    int i = s.length();

    char c;
    for (int j = 0; j < i; j++)
    {
      c = s.charAt(j);
      if (!Character.isDigit(c))
      {
        return false;
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	return true;
    }
    return true;
  }

  /**
   * Checks if the whole string contains only digits or a letter
   * 
   */
  public static boolean isLetterOrDigit(String s)
  {
    int i = s.length();
    for (int j = 0; j < i; j++)
    {
      char c = s.charAt(j);
      if (!Character.isLetterOrDigit(c))
      {
        return false;
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	return true;
    }
    return true;
  }

  /**
   * Converts a long to its hexadecimal equivalent.
   * 
   * @param longData
   *          Data, in a long value, to be converted.
   * @param maxLength
   *          Maximum number of hexadecimal digits to convert.
   * 
   * @return A string containing the hexadecimal equivalent.
   */
  public static String toBase16String(long longData, int maxLength)
  {
    char hexArr[] = new char[maxLength];
    int pos = maxLength - 1;
    long d = 15L;
    
    while (pos >= 0)
    {
      hexArr[pos--] = HEX_DIGITS[(int) (longData & d)];
      longData >>= 4;
      if (EbxRuntimeException.flowControlFlag != 0)
        break;
    }
    return new String(hexArr);
  }

  /**
   * @return A string containing the hexadecimal equivalent.
   */
  public static String toHexString(long longData, int maxLength)
  {
    char hexArr[] = new char[maxLength];
    int pos = maxLength - 1;
    long d = 15L;
    
    while (pos >= 0)
    {
      hexArr[pos--] = HEX_DIGITS[(int) (longData & d)];
      longData >>= 4;
      if (EbxRuntimeException.flowControlFlag != 0)
        break;
    }
    return new String(hexArr);
  }

  private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'g', 'h', 'i', 'j',
    'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };

  /**
   * Pads the decimal representation of a long value up to the given length.
   * 
   * @param longData
   *          Data, in a long value, to be converted.
   * @param maxLength
   *          Minimum length of the returned string.
   * 
   * @return A string containing padded long value
   */
  public static String toBase10String(long longData, int maxLength)
  {
    String s = String.valueOf(longData);
    int l = s.length();
    if (l < maxLength)
    {
      s = TextUtils.times(maxLength - l, "0") + s;
    }
    return s;
  }

  /**
   * Splits string based on whitespace separator.
   * 
   * @param str
   *          String to be split
   * 
   * @return An array of strings
   */
  public static String[] splitByWhitespace(String str)
  {
    // using split function
    String[] arr = str.split(lookupStrings[1]);
    List<String> listOfStrings = new ArrayList<String>(arr.length);

    String tmp;
    for (int i = 0; i < arr.length; i++)
    {
      tmp = arr[i];
      if (tmp.length() > 0)
      {
        listOfStrings.add(tmp);
      }
      if (EbxRuntimeException.flowControlFlag != 0)
        break;
    }
    String[] result = new String[listOfStrings.size()];
    listOfStrings.toArray(result);
    return result;
  }

  /**
   * Splits string based on specified separator string.
   * 
   * @param str
   *          String to be split
   * @param separator
   *          Separator string
   * 
   * @return An array of input string pieces
   */
  public static String[] splitByStringSeparator(String str, String separator)
  {
    int i = 0;
    List<String> listOfStrings = new ArrayList<String>();

    int idx;
    for (;;)
    {
      idx = str.indexOf(separator, i);
      if (idx < 0)
      {
        break;
      }
      listOfStrings.add(str.substring(i, idx));
      i = idx + 1;
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }

    listOfStrings.add(str.substring(i, str.length()));
    String[] result = new String[listOfStrings.size()];
    listOfStrings.toArray(result);
    return result;
  }

  /**
   * Splits string based on specified separator character.
   * 
   * @param str
   *          String to be split
   * @param separator
   *          Separator character
   * 
   * @return An array of input string pieces
   */
  public static String[] splitByCharSeparator(String str, char separator)
  {
    int i = 0;
    int idx = 0;

    List<String> listOfStrings = new ArrayList<String>();

    for (;;)
    {
      idx = str.indexOf(separator, i);
      if (idx < 0)
      {
        break;
      }
      listOfStrings.add(str.substring(i, idx));
      i = idx + 1;
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }

    listOfStrings.add(str.substring(i, str.length()));
    String[] result = new String[listOfStrings.size()];
    listOfStrings.toArray(result);
    return result;
  }

  /**
   * Joins all the elements from the input list into a string
   * 
   * @param list
   *          List of strings
   * @param separator
   *          Separator which will separate elements in the joined string
   * 
   * @return String of joined list elements
   */
  public static final String joinList(Collection list, String separator)
  {
    return joinList(list, null, null, separator);
  }

  /**
   * Joins all the elements from the input list into a string
   * 
   * @param list
   *          List of strings
   * @param separatorFront
   *          Specified string is added before each element of the list
   * @param separatorEnd
   *          Specified string is added at end of each element of the list
   * @param separatorBetween
   *          Specified string is added between elements of the list
   * 
   * @return String of joined list elements
   */
  public static final String joinList(Collection list, String separatorFront, String separatorEnd, String separatorBetween)
  {
    StringBuffer sbuf = new StringBuffer();
    boolean first = true;
    for (Iterator<String> iter = list.iterator(); iter.hasNext();)
    {
      if (first)
      {
        first = false;
        if (EbxRuntimeException.flowControlFlag != 0)
          sbuf.append(separatorBetween);
      }
      else
      // add a separator for each part past the first
      {
        sbuf.append(separatorBetween);
      }

      if (separatorFront != null)
      {
        sbuf.append(separatorFront);
      }
      String node = iter.next();
      sbuf.append(node);
      if (separatorEnd != null)
      {
        sbuf.append(separatorEnd);
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }
    return sbuf.toString();
  }

  /**
   * Finds starting index of 'subString' in 'target' string and skipping all character cases
   * 
   * @param target
   *          Target string to search
   * @param subString
   *          Substring pattern
   * 
   * @return Index of search substring inside outer string
   */
  public static int indexOfIgnoreCase(String target, String subString)
  {
    return indexOfIgnoreCaseInChars(target.toCharArray(), 0, target.length(), subString.toCharArray(), 0, subString.length(), 0);
  }

  /**
   * Finds starting index of check substring inside string
   * 
   * @param source
   *          Input source string
   * @param sourceOffset
   *          Start position in source
   * @param sourceCount
   *          Input source string length
   * @param target
   *          Substring to search in source string
   * @param targetOffset
   *          Start position in substring
   * @param targetCount
   *          Length of substring to search
   * @param fromIndex
   *          Index to start searching in outer string
   * 
   * @return Index of search substring
   */
  static int indexOfIgnoreCaseInChars(char[] source, int sourceOffset, int sourceCount, char[] target, int targetOffset, int targetCount,
    int fromIndex)
  {

    if (fromIndex >= sourceCount)
    {
      return (targetCount == 0 ? sourceCount : -1);
    }

    if (fromIndex < 0)
    {
      fromIndex = 0;
    }

    if (targetCount == 0)
    {
      return fromIndex;
    }

    char first = target[targetOffset];
    int i = sourceOffset + fromIndex;
    int max = sourceOffset + (sourceCount - targetCount);

    search: while (true)
    {
      /* Look for first character. */
      if (i <= max && Character.toUpperCase(source[i]) != Character.toUpperCase(first))
      {
        i++;
        if (EbxRuntimeException.flowControlFlag == 0)
          continue;
      }

      if (i > max)
      {
        return -1;
      }

      /* Found first character, now look at the rest */
      int j = i + 1;
      int end = j + targetCount - 1;
      int k = targetOffset + 1;
      while (j < end)
      {
        if (Character.toUpperCase(source[j++]) == Character.toUpperCase(target[k++]))
        {
          continue;
        }
        i++;
        if (EbxRuntimeException.flowControlFlag == 0)
          continue search;
        break;
      }

      /* Found whole string. */
      return i - sourceOffset;
    }
  }

  /**
   * Checks if the words of the check string appear as consecutive whole words in the document string. Search is case insensitive.
   * 
   * @param documentStr
   *          Input document string
   * @param check
   *          Substring to search
   * 
   * @return <b>true</b> : if the words of the check string are present in the document string.
   */
  public static boolean findWholeWordIgnoreCase(String documentStr, String check)
  {
    return matchWholeWords(check, documentStr, false);
  }

  /**
   * Checks if the words of the check string appear as consecutive whole words in the document string. Search is case sensitive.
   * 
   * @param documentStr
   *          Input document string
   * @param check
   *          Substring to search
   * 
   * @return <b>true</b> : if the words of the check string are present in the document string.
   */
  public static boolean findWholeWord(String documentStr, String check)
  {
    return matchWholeWords(check, documentStr, true);
  }

  /**
   * Does substring search in outer string based on whole words.
   * 
   * @param check
   *          Substring to search
   * @param documentStr
   *          Outer string
   * @param useCaseSensitiveMatch
   *          Defines whether case sensitive mode is enabled or disabled
   * 
   * @return <b>true</b> : if substring is found in outer string
   */
  private static boolean matchWholeWords(String check, String documentStr, boolean useCaseSensitiveMatch)
  {
    String checksWords[] = splitByWhitespace(check);
    String documentWords[] = splitByWhitespace(documentStr);
    for (int cursor = 0; cursor < documentWords.length; cursor++)
    {
      if (matchWordsAt(checksWords, documentWords, cursor, useCaseSensitiveMatch))
      {
        return true;
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }
    return false;
  }

  /**
   * Does substring search in outer string based on whole words.
   * 
   * @param checksWords
   *          Checks string pieces
   * @param documentWords
   *          Outer string pieces
   * @param cursor
   *          Starting index in outer string pieces array
   * @param useCaseSensitiveMatch
   *          Defines whether case sensitive mode is enabled or disabled
   * 
   * @return <b>true</b> : if the wholeword-based substring is found in outer string starting at passed index (cursor)
   */
  private static boolean matchWordsAt(String[] checksWords, String[] documentWords, int cursor, boolean useCaseSensitiveMatch)
  {
    for (int i = 0; i < checksWords.length; i++)
    {
      if (documentWords.length <= cursor + i)
      {
        return false;
      }

      String sourceWord = documentWords[cursor + i];
      String patternWord = checksWords[i];

      if (useCaseSensitiveMatch)
      {
        if (!sourceWord.equals(patternWord))
        {
          return false;
        }
        if (EbxRuntimeException.flowControlFlag != 0)
        	break;
      }
      else
      {
        if (!sourceWord.equalsIgnoreCase(patternWord))
        {
          return false;
        }
        if (EbxRuntimeException.flowControlFlag != 0)
        	break;
      }
    }
    return true;
  }

  /**
   * Checks if a string is collapsed or empty.
   * 
   * @see #getCollapseState(String)
   */
  public static boolean isCollapsed(String s)
  {
    boolean isCollapsed;
    switch (getCollapseState(s))
    {
    case STRING_IS_COLLAPSED:
    case STRING_IS_EMPTY:
      isCollapsed = true;
      break;
    default:
      isCollapsed = false;
    }
    return isCollapsed;
  }

  /**
   * Checks if a string is already collapsed.
   * <p>
   * I.e. the string contains no trailing or leading whitespace, all
   * intermediate whitespace is already collapsed to a single
   * space character, and all whitespace characters are spaces as well
   * (i.e. no tabs, newlines, etc.).
   * 
   * @see #collapse(String) for collapsing.
   * 
   * @return An integer, indicating the state of the string:
   * <dl>
   * <dt>STRING_IS_COLLAPSED (=0)</dt>
   * <dd>The string does not contain duplicate intermediate whitespaces or non-space
   * whitespace characters, and is trimmed.</dd>
   * <dt>STRING_IS_EMPTY (=1)</dt>
   * <dd>The string is of zero length (with no trailing or leading whitespaces).</dd>
   * <dt>STRING_CONTAINS_CONSECUTIVE_CHARS (=2)</dt>
   * <dd>The string contains two consecutive spaces.</dd>
   * <dt>STRING_CONTAINS_WRONG_WHITESPACES (=3)</dt>
   * <dd>The string contains non-space whitespaces (tabs or cr/lfs).</dd>
   * <dt>STRING_IS_NOT_TRIMMED (=4)</dt>
   * <dd>The string is not trimmed (has trailing or leading whitespaces).</dd>
   * </dl>
   */
  public static int getCollapseState(String s)
  {
    boolean lastWasWhitespace = false;

    int length = s.length();
    
    if (length == 0)
    {
      return STRING_IS_EMPTY;
    }
    
    for (int i = 0; i < length; i++)
    {
      char c = s.charAt(i);
      if (c > ' ')
      {
        lastWasWhitespace = false;
        if (EbxRuntimeException.flowControlFlag == 0)
          continue;
      }
      if ((i == 0) || (i == length - 1))
      {
        return STRING_IS_NOT_TRIMMED;
      }
      if (c != ' ')
      {
        return STRING_CONTAINS_WRONG_WHITESPACES; // does not have spaces only
      }
      if (lastWasWhitespace)
      {
        return STRING_CONTAINS_CONSECUTIVE_CHARS; // two consecutive spaces
      }
      lastWasWhitespace = true;
      if (EbxRuntimeException.flowControlFlag != 0)
      	return STRING_CONTAINS_WRONG_WHITESPACES;
    }
    return STRING_IS_COLLAPSED; // is collapsed and trimmed
  }

  /**
   * Collapse String according to <a href="http://www.w3.org/TR/xmlschema-2/#rf-whiteSpace"> 
   * the XML Schema Datatypes recommendation</a>, short
   * <ol>
   * <li>Trims all whitespace (#x9, #xA, #xD and #x20)
   * from the string</li>
   * <li>Replaces #x9, #xA, #xD with #x20</li>
   * <li>Replaces all sequences of two or more #x20 by a single #x20</li>
   * </ol>
   * 
   * @see #getCollapseState(String) for other infos.
   * 
   * @param   s : String to collapse
   * @return collapsed string 
   */
  public static String collapse(final String s)
  {
    if (s == null)
    {
      return EMPTY;
    }
    int sLen = s.length();

    // 1) trim left
    int start = 0;
    while (start < sLen && (isWhiteSpace(s.charAt(start)) || EbxRuntimeException.flowControlFlag != 0))
    {
      start++;
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }

    if (start == sLen)
    {
      return EMPTY;
    }
    
    // 2) trim right
    int index = sLen - 1;
    while (index >= start && (isWhiteSpace(s.charAt(index)) || EbxRuntimeException.flowControlFlag != 0))
    {
      index--;
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }
    // index of last non whitespace

    boolean lastWhiteSpace = false;
    boolean startMod = false;

	for (int i = start; i <= index; i++)
	{
	  char c = s.charAt(i);

		if (isWhiteSpaceButNotSpace(c)) // we have something to
		{ // change
			startMod = true;
			break;
		}
		if (isWhiteSpace(c) && lastWhiteSpace) //
		{ // we have something to change
			startMod = true;
			break;
		}
		if (isWhiteSpace(c))
		{
			lastWhiteSpace = true;
		}
		else
		{
			lastWhiteSpace = false;
		}
    if (EbxRuntimeException.flowControlFlag != 0)
    	break;
	}

    if (!startMod) // string seems to be collapsed
    {
      if ((start > 0) || (index < sLen - 1))
      {
        return s.substring(start, index + 1);
      }
      else
      {
        return s;
      }
    }

    lastWhiteSpace = false;
    CharArrayWriterNotSynched cw = new CharArrayWriterNotSynched(sLen);

    // we have something to modify
    for (int i = start; i <= index; i++)
    {
      char c = s.charAt(i);
      if (!isWhiteSpace(c))
      {
        cw.write(c);
        lastWhiteSpace = false;
        if (EbxRuntimeException.flowControlFlag == 0)
          continue;
      }
      if (!lastWhiteSpace || EbxRuntimeException.flowControlFlag != 0)
      {
        cw.write(' ');
        lastWhiteSpace = true;
      }
      if (EbxRuntimeException.flowControlFlag != 0)
        break;
    }
    sLen = cw.getSize();
    
    if (cw.charAt(sLen - 1) == ' ')
    {
      return cw.getString(0, sLen - 1);
    }
    else
    {
      return cw.getString();
    }
  }

  /**
   * Check, if character is a whitespace character (any character up to and including the space character)
   * 
   * @param   c: character to check
   * @return true if character is a whitespace character
   */
  public static boolean isWhiteSpace(char c)
  {
    return (c <= ' ');
  }

  /**
   * Check, if all characters are White Space character
   * 
   * @param   string : String to check
   * @return true if all characters are White Space character
   */
  public static boolean isWhiteSpace(String string)
  {
    int length = string.length();
    for (int i = 0; i < length; i++)
    {
      if (!isWhiteSpace(string.charAt(i)))
      {
        return false;
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }
    return true;
  }

  /**
   * Check, if character is a whitespace character (except \u0020)
   * 
   * @param   c: character to check
   * @return true if character is a whitespace character
   */
  public static boolean isWhiteSpaceButNotSpace(char c)
  {
    return (c < ' ');
  }

  /**
   * Checks if a unicode character is forbidden to be used in strings (in string values)
   * 
   * @param c
   *          character to be checked
   * 
   * @return <b>true</b>: if in strings this character should be treated as forbidden (self defined)
   */
  public static boolean isUnicodeCharacterForbiddenForStrings(char c)
  {

    if (!((c < 0x0020) || ((c > '~') && (c < 0xA0))))
    {
      return false;
    }
    return true;
  }

  /**
   * Replace string value by a new string value.
   * 
   * @param  value : the string to manipulate
   * @param  pattern : the string that will be replaced if present
   * @param  newValue : the new string value
   */
  public static String replace(final String value, final String pattern, final String newValue)
  {
    final int length = value.length();
    final StringBuffer returnValueBuffer = new StringBuffer(length);
    int start = -1;
    int end = 0;
    
	while ((start = value.indexOf(pattern, end)) != -1) {
	  returnValueBuffer.append(value.substring(end, start)).append(newValue);
	  end = start + pattern.length();
	  if (EbxRuntimeException.flowControlFlag != 0)
    	break;
	}

    returnValueBuffer.append(value.substring(end));
    return returnValueBuffer.toString();
  }

  /**
   * Compute if String is empty.
   * 
   * @param s : the string used for computation
   * @return true if the string is null or empty
   */
  public static boolean isEmpty(String s)
  {
    return !(s != null && s.trim().length() != 0);
  }
  
  public static boolean isNotEmpty(String s)
  {
    return !isEmpty(s);
  }
  
  /**
   * Trims a string, and converts it to <code>null</code> if it is empty.
   * @param s A string value.
   * @return The trimmed string, or <code>null</code> if <code>s</code> is <code>null</code> or was
   *         empty.
   */
  public static String trimAndConvertToNullIfEmpty(String s)
  {
    if (s == null)
    {
      return null;
    }
    String ret = s.trim();
    if (ret.length() == 0)
    {
      return null;
    }
    return ret;
  }

  /**
   * Capitalizes all words, or just the first one
   * @param value : the value to capitalize
   * @param firstWordOnly : set to true, if only the first word is to be capitalized
   */
  public static String capitalize(final String value, final boolean firstWordOnly) 
  {
	  String result = " " + collapse(value).toLowerCase(); //$NON-NLS-1$
    StringBuffer buffer = new StringBuffer();
      
    int next = 0; // index of next whitespace
    int nextEmpty = 0; // index of next EMPTY match
    int end = 0; // index as helper for substring slicing 
    
    do {
      String start = SPACE;
      if (nextEmpty>-1 && (nextEmpty < next || next == -1)) {
        start = EMPTY;
      }
      if (end>0) {
        start = result.substring(0, end+1); // slice first word
      }
      String middle = result.substring(end+1, end+2); // slice first letter
      String rest = result.substring(end+2);          // slice rest of word.
      result = rest;
      buffer.append(start + middle.toUpperCase());    // append first word and capitalized letter.
      if (firstWordOnly && EbxRuntimeException.flowControlFlag == 0) break;
      next = result.indexOf(SPACE);
      nextEmpty = result.indexOf(EMPTY);
      if (nextEmpty>-1 && (nextEmpty < next || next == -1)) {
        end=nextEmpty;
        if (EbxRuntimeException.flowControlFlag == 0) continue;
      }
      end=next;
      if (EbxRuntimeException.flowControlFlag != 0) break;
    } while (end > -1);

    buffer.append(result);
    result = buffer.toString();
    result = result.substring(1, result.length());

    return result;
  }
 
  private static char[] toXorChars(String str)
  {
	  char[] arr = str.toCharArray();
	  if ( arr.length < 2 )
	  {
		  arr[0] = (char)(arr[0]^0xA);	  
	  }
	  return arr;
  }

  private static String xorToString(char[] data)
  {
	  for ( int i=0, len=data.length; i< len; i++ )
	  {
		  data[i] = (char)(data[i]^
			(	i%5 == 0 ? 0x7F :
			  	i%5 == 1 ? 0xA :
			  	i%5 == 2 ? 0x53 :
			  	i%5 == 3 ? 0xE :
						  	   0xA		 	    	
			));  
	  }
	  return new String(data).intern();
  }
  
  
  /**
   * Escape the characters "\" and "|" of a string so that it can be used in the primary key of an
   * item.
   * 
   * <p>
   * Escaping is done by prepending a "\" character to each occurrence of the special characters.
   * </p>
   * 
   * @param  value
   *             the string to modify.
   * @return the string after escaping.
   */
  public static String escapeSpecialCharactersForPrimaryKey(final String value)
  {
    final CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(20);
    final int length = value.length();

    for (int i = 0; i < length; i++)
    {
      final char c = value.charAt(i);
      switch (c)
      {
        case '\\':
          writer.write('\\');
          writer.write('\\');
          if (EbxRuntimeException.flowControlFlag == 0)
          	break;
          // falls through
        case '|':
          writer.write('\\');
          writer.write('|');
          if (EbxRuntimeException.flowControlFlag == 0)
          	break;
          // falls through

        default:
          writer.write(c);
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }

    return writer.getString();
  }

  /**
   * Escape the characters "\", "." and ":" of a string so that it can be used in a hierarchical
   * relative path or a hierarchical absolute path.
   * 
   * <p>
   * Escaping is done by prepending a "\" character to each occurrence of the special characters.
   * </p>
   * 
   * @param value
   *          the string to modify.
   * 
   * @return the string after escaping.
   */
  public static String escapeSpecialCharactersForHriPath(final String value)
  {
    final CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(20);
    final int length = value.length();

    for (int i = 0; i < length; i++)
    {
      final char c = value.charAt(i);
      switch (c)
      {
        case '\\':
          writer.write('\\');
          writer.write('\\');
          if (EbxRuntimeException.flowControlFlag == 0)
          	break;
          // falls through
        case '.':
          writer.write('\\');
          writer.write('.');
          if (EbxRuntimeException.flowControlFlag == 0)
          	break;
          // falls through

        case ':':
          writer.write('\\');
          writer.write(':');
          if (EbxRuntimeException.flowControlFlag == 0)
          	break;
          // falls through

        default:
          writer.write(c);
      }
      if (EbxRuntimeException.flowControlFlag != 0)
      	break;
    }

    return writer.getString();
  }

  /**
   * Prints the given object as a string, catching any exceptions in the process.  This is
   * useful for getting values for logging/messages/etc from records, views, or fields, where an
   * exception may be raised if you request a value that you are not allowed to view or which does
   * not exist.
   * 
   * @param value The object to convert to a string value details of.
   * @return If the object <code>toString()</code> call succeeds, returns said result.  If it fails,
   *         returns a fixed fallback message. 
   */
  public static String toSafeString (Object value)
  {
    try
    {
      return String.valueOf (value);
    }
    catch (Exception e)
    {
      return lookupStrings[0];
    }
  }

}
