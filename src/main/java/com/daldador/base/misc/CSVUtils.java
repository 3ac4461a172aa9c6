/*
 * Provides CSV helpers: factory methods for the CSV reader and writer, a quoting routine that
 * wraps a value in the text delimiter when it holds the separator, the delimiter, a line break or
 * a given trigger sequence, and paired lookups that map a line break to a replacement code and
 * back again. The nested CSVContent holds rows as lists of strings. It fills them from raw lines,
 * explicit values or a stream read through CSVReader, and can turn them back into a byte stream or
 * compare them with another content, either in order or as sets. Several string constants are
 * computed at class initialization by the private helpers at the end of the class.
 */
package com.daldador.base.misc;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ExportImportCSVSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class CSVUtils
{
  /**
   * Filled by the static initializer below; escapeValue reads index 0 as the replacement for a '"'
   * delimiter, index 1 as the replacement for a '\\' delimiter and index 2 as the pattern for a
   * '\\' delimiter.
   */
  private static String[] encodedStrings;
  public static final String HIDDEN_STRING_CODE = decodeString(toXorChars(""));
  public static final String DEFAULT_LINE_SEPARATOR = decodeString(toXorChars(""));
  public static final char ALTERNATE_LINE_SEPARATOR_CHAR = '\n';
  public static final char DEFAULT_SEPARATOR = ',';
  public static final char DEFAULT_TEXT_DELIMITER = '"';
  public static final char DEFAULT_INDENTATION = ' ';
  public static final String DEFAULT_ENCODING = decodeString(toXorChars(""));
  public static final String CRNL_SEPARATOR_CODE = decodeString(toXorChars(""));
  public static final String NL_SEPARATOR_CODE = decodeString(toXorChars(""));

  /**
   * Thin factory: every argument is passed unchanged, in the same order, to the CSVWriter
   * constructor.
   */
  public static CSVWriter createCSVWriter(OutputStream stream, char separator, char delimiter, String firstString, String secondString, boolean flag) throws IOException
  {
    return new CSVWriter(stream, separator, delimiter, firstString, secondString, flag);
  }

  public static CSVReader createCSVReader(InputStream stream, ExportImportCSVSpec spec) throws IOException
  {
    return new CSVReader(stream, spec);
  }

  /**
   * True only for a list node whose type is simple; OSD_STRING_HTML and OSD_TEXT are simple types
   * but still return false.
   */
  public static boolean isSimpleTypeList(TNode node)
  {
    if (!node.isList())
      return false;
    if (!node.getType().isSimpleType())
      return false;
    if (node.getType().getXsTypeName() == SchemaTypeName.OSD_STRING_HTML)
      return false;
    if (node.getType().getXsTypeName() == SchemaTypeName.OSD_TEXT)
      return false;
    return true;
  }

  /**
   * Reports which line-break form the text contains, or null if it has neither;
   * DEFAULT_LINE_SEPARATOR is checked first, so a text containing both forms returns it.
   */
  public static String hasNewLineSeparator(String text)
  {
    if (text.indexOf(DEFAULT_LINE_SEPARATOR) != -1)
      return DEFAULT_LINE_SEPARATOR;
    if (text.indexOf("\n") != -1)
      return "\n";
    return null;
  }

  /**
   * Inverse of getNewLine: maps a line-break string to its replacement code and returns null for
   * any other string; a null argument throws NullPointerException from equals.
   */
  public static String getNewLineReplacementCode(String newLine)
  {
    if (newLine.equals(DEFAULT_LINE_SEPARATOR))
      return CRNL_SEPARATOR_CODE;
    if (newLine.equals("\n"))
      return NL_SEPARATOR_CODE;
    return null;
  }

  /**
   * Same check order as hasNewLineSeparator, but it looks for the replacement codes instead, so a
   * text containing both codes returns CRNL_SEPARATOR_CODE.
   */
  public static String hasNewLineReplacementCode(String text)
  {
    if (text.indexOf(CRNL_SEPARATOR_CODE) != -1)
      return CRNL_SEPARATOR_CODE;
    if (text.indexOf(NL_SEPARATOR_CODE) != -1)
      return NL_SEPARATOR_CODE;
    return null;
  }

  /**
   * Maps a replacement code back to its line break, undoing getNewLineReplacementCode; null for an
   * unknown code.
   */
  public static String getNewLine(String code)
  {
    if (code.equals(CRNL_SEPARATOR_CODE))
      return DEFAULT_LINE_SEPARATOR;
    if (code.equals(NL_SEPARATOR_CODE))
      return "\n";
    return null;
  }

  /**
   * Surrounds the value with the delimiter when it contains the separator, the delimiter,
   * a line break or the trigger sequence (or when quoting is forced); delimiters inside are escaped.
   */
  protected static String escapeValue(String value, char separator, char delimiter, String triggerSequence, boolean alwaysQuote)
  {
    int flag = EbxRuntimeException.controlFlag;
    // A null value is treated like an empty one: it returns an empty string, or just two
    // delimiters when quoting is forced.
    if (value == null)
    {
      if (alwaysQuote)
        return new StringBuffer().append(delimiter).append("").append(delimiter).toString();
      return "";
    }
    if (value.length() == 0)
    {
      if (alwaysQuote)
        return new StringBuffer().append(delimiter).append(value).append(delimiter).toString();
      return value;
    }
    boolean hasSeparator = false;
    boolean hasDelimiter = false;
    // triggerSequence must be non-empty, otherwise charAt(0) throws
    // StringIndexOutOfBoundsException.
    char firstChar = triggerSequence.charAt(0);
    int sequenceLength = triggerSequence.length();
    boolean singleChar = sequenceLength == 1;
    boolean needsQuotes = false;
    int length = value.length();
    // The scan covers the whole value, so the flags record whether each kind of character appears
    // anywhere in it, not only at the start.
    for (int index = 0; index < length; index++)
    {
      char current = value.charAt(index);
      if (current == separator)
        hasSeparator = true;
      if (current == delimiter)
        hasDelimiter = true;
      // A carriage return or newline inside a field always needs quotes, because an unquoted one
      // would split the record.
      if ((current == '\r') || (current == '\n'))
      {
        needsQuotes = true;
        if (flag == 0)
          continue;
      }
      // For a multi-character trigger, matchesAt checks the full sequence at this position; e.g.
      // trigger "ab" in value "xaby" matches at index 1 and sets needsQuotes.
      if (current == firstChar)
      {
        if (singleChar)
        {
          needsQuotes = true;
          if (flag != 0)
            needsQuotes = matchesAt(triggerSequence, value, index, length, sequenceLength);
        }
        else
        {
          needsQuotes = matchesAt(triggerSequence, value, index, length, sequenceLength);
        }
      }
      if (flag != 0)
        break;
    }
    // Example: value "x1" with separator ',', delimiter '"' and trigger "#" has nothing special,
    // so it returns x1, or "x1" wrapped in quotes when alwaysQuote is true.
    if ((!hasSeparator) && (!hasDelimiter) && (!needsQuotes))
    {
      if (alwaysQuote)
        return new StringBuffer().append(delimiter).append(value).append(delimiter).toString();
      return value;
    }
    String escaped = value;
    // Inner delimiters are escaped before wrapping; with delimiter '\'' the value it's becomes
    // 'it''s'. Quote and backslash delimiters take their pattern and replacement from
    // encodedStrings.
    if (hasDelimiter)
    {
      Pattern pattern = Pattern.compile(delimiter == '"' ? "" : delimiter == '\\' ? encodedStrings[2] : String.valueOf(delimiter));
      String replacement = delimiter == '"' ? encodedStrings[0] : delimiter == '\\' ? encodedStrings[1] : new StringBuffer().append(String.valueOf(delimiter)).append(String.valueOf(delimiter)).toString();
      escaped = pattern.matcher(escaped).replaceAll(replacement);
    }
    return new StringBuffer().append(delimiter).append(escaped).append(delimiter).toString();
  }

  /**
   * True when sequence occurs in text starting at start. Example: sequence "ab", text "xa", start
   * 1: 'a' matches at 1, then position 2 equals textLength, so it returns false.
   */
  private static boolean matchesAt(String sequence, String text, int start, int textLength, int sequenceLength)
  {
    int i = 0;
    while (i < sequenceLength)
    {
      int position = start + i;
      if (position == textLength)
        return false;
      char textChar = text.charAt(position);
      char sequenceChar = sequence.charAt(i);
      if (textChar != sequenceChar)
        return false;
      i++;
      if (EbxRuntimeException.controlFlag != 0)
        break;
    }
    return true;
  }

  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x36);
    return chars;
  }

  /**
   * XORs each char in place with one of five keys, picked by index mod 5, and returns the interned
   * result; the caller's array is overwritten.
   */
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 97;
        break;
      case 1:
        key = 114;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 29;
        break;
      default:
        key = 54;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Runs after the constant field initializers above, in textual order, and must finish before
   * escapeValue reads encodedStrings.
   */
  static
  {
    encodedStrings = new String[] { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  }

  /**
   * Rows are lists of strings kept in insertion order; both equality checks compare them with
   * List.equals.
   */
  public static class CSVContent
  {
    private final List rows = new ArrayList();
    /**
     * Appended after every row, including the last, in getCSVInputStream.
     */
    private static String lineSeparator = decodeString(toXorChars(""));
    private String csvText = "";

    public CSVContent()
    {
    }

    public CSVContent(ByteArrayOutputStream stream)
      throws IOException
    {
      addContent(stream);
    }

    /**
     * Each array element becomes one row, split on commas by addLine.
     */
    public CSVContent(String[] lines)
    {
      for (int i = 0; i < lines.length; i++)
      {
        addLine(lines[i]);
        if (EbxRuntimeException.controlFlag != 0)
          break;
      }
    }

    public List getRows()
    {
      return this.rows;
    }

    public void addRow(String first, String second)
    {
      addRow(first, second, null);
    }

    /**
     * Null second and third values are skipped rather than stored, so a row holds one to three
     * values; e.g. addRow("a", null, "c") yields [a, c]. The first value is added even when it is
     * null.
     */
    public void addRow(String first, String second, String third)
    {
      ArrayList row = new ArrayList();
      row.add(first);
      if (second != null)
        row.add(second);
      if (third != null)
        row.add(third);
      this.rows.add(row);
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not affect the stored
     * row; a non-String element throws ClassCastException.
     */
    public void addRow(List values)
    {
      ArrayList row = new ArrayList();
      Iterator iterator = values.iterator();
      while (iterator.hasNext())
      {
        String value = (String)iterator.next();
        row.add(value);
        if (EbxRuntimeException.controlFlag != 0)
          break;
      }
      this.rows.add(row);
    }

    /**
     * Appends each row to csvText: the first value directly, every later value after a join
     * string, then lineSeparator. The bytes use the platform default charset.
     */
    public InputStream getCSVInputStream()
    {
      int flag = EbxRuntimeException.controlFlag;
      Iterator rowIterator = this.rows.iterator();
      while (rowIterator.hasNext())
      {
        List row = (List)rowIterator.next();
        boolean first = true;
        Iterator valueIterator = row.iterator();
        while (valueIterator.hasNext())
        {
          String value = (String)valueIterator.next();
          if (first)
            this.csvText = new StringBuffer().append(this.csvText).append(value).toString();
          if ((!first) || (flag != 0))
            this.csvText = new StringBuffer().append(this.csvText).append("").append(value).toString();
          first = false;
          if (flag != 0)
            break;
        }
        this.csvText = new StringBuffer().append(this.csvText).append(lineSeparator).toString();
        if (flag != 0)
          break;
      }
      ByteArrayInputStream stream = new ByteArrayInputStream(this.csvText.getBytes());
      return stream;
    }

    /**
     * Parses the whole stream with a default ExportImportCSVSpec; every line readCSVLine returns
     * until null is then split on commas by addLine.
     */
    public void addContent(ByteArrayOutputStream stream)
      throws IOException
    {
      ExportImportCSVSpec spec = new ExportImportCSVSpec();
      CSVReader reader = CSVUtils.createCSVReader(new ByteArrayInputStream(stream.toByteArray()), spec);
      String line = null;
      while ((line = reader.readCSVLine()) != null)
      {
        addLine(line);
        if (EbxRuntimeException.controlFlag != 0)
          break;
      }
    }

    /**
     * Splits on plain commas with no quote handling, so a quoted field containing a comma becomes
     * two values; e.g. "a,,b" gives [a, "", b].
     */
    public void addLine(String line)
    {
      ArrayList row = new ArrayList();
      List values = splitLine(line, ',');
      for (int i = 0; i < values.size(); i++)
      {
        row.add(values.get(i));
        if (EbxRuntimeException.controlFlag != 0)
          break;
      }
      this.rows.add(row);
    }

    /**
     * Always returns at least one element: a trailing separator yields a trailing empty string, so
     * "a,b," gives [a, b, ""], and an empty line gives [""].
     */
    private List splitLine(String line, char separator)
    {
      ArrayList parts = new ArrayList();
      int index = 0;
      int start = 0;
      while ((index = line.indexOf(separator, start)) != -1)
      {
        parts.add(line.substring(start, index));
        start = index + 1;
        if (EbxRuntimeException.controlFlag != 0)
          break;
      }
      parts.add(line.substring(start));
      return parts;
    }

    public boolean isEqual(CSVContent content)
    {
      if (content == null)
        return false;
      return this.rows.equals(content.rows);
    }

    /**
     * Compares the rows as sets, so both order and duplicate rows are ignored; [[a],[a],[b]]
     * equals [[b],[a]].
     */
    public boolean isEqualInAnyOrder(CSVContent content)
    {
      if (content == null)
        return false;
      HashSet otherRows = new HashSet(content.rows);
      HashSet ownRows = new HashSet(this.rows);
      return otherRows.equals(ownRows);
    }

    /**
     * Writes one output line per row, each ending in "\n", with a join string between values but
     * none after the last.
     */
    public String debugString()
    {
      int flag = EbxRuntimeException.controlFlag;
      StringBuffer buffer = new StringBuffer();
      int rowCount = this.rows.size();
      for (int i = 0; i < rowCount; i++)
      {
        List row = (List)this.rows.get(i);
        int valueCount = row.size();
        for (int j = 0; j < valueCount; j++)
        {
          buffer.append((String)row.get(j));
          if (j < valueCount - 1)
            buffer.append("");
          if (flag != 0)
            break;
        }
        buffer.append("\n");
        if (flag != 0)
          break;
      }
      return buffer.toString();
    }

    private static char[] toXorChars(String text)
    {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] = (char)(chars[0] ^ 0x45);
      return chars;
    }

    /**
     * Same scheme as the outer decodeString, but with a different set of five keys.
     */
    private static String decodeString(char[] chars)
    {
      int length = chars.length;
      for (int i = 0; i < length; i++)
      {
        int key;
        switch (i % 5)
        {
        case 0:
          key = 38;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 69;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }
}
