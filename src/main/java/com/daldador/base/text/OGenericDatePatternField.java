/*
 * Describes one run of a letter in a date pattern: its symbol, run length, start index, a numeric
 * field code and a suffix chosen from the symbol. The constructor sets the code and suffix through
 * a switch and starts some symbols hidden, and collectVisibleFields in OGenericDateFormat may hide
 * more later through setHidden. Suffixes come from a string table filled during class
 * initialization and interned, so equal suffixes are the same object.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;

public class OGenericDatePatternField extends OGenericDatePattern
{
  /**
   * The pattern letter, such as 'y' or 'M'.
   */
  protected char symbol = '\000';
  /**
   * Number of times the letter repeats, so "yyyy" gives 4.
   */
  protected int length = 0;
  /**
   * Index handed in by the pattern parser when the run was stored.
   */
  protected int startIndex = 0;
  /**
   * Hidden fields are left out of the visible list. Some symbols start hidden, and others are
   * hidden when an earlier field shares their suffix.
   */
  protected boolean hidden = false;
  protected String suffix = null;
  /**
   * Numeric code picked by the constructor's switch. It stays 0 for unlisted letters, the same
   * value given to 'G'.
   */
  protected int calendarField = 0;
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (!(obj instanceof OGenericDatePatternField)) return false;
    OGenericDatePatternField groundTruth = (OGenericDatePatternField)obj;
    
    // All six properties must match; the suffix is compared with equals, and null matches only
    // null.
    return (this.startIndex == groundTruth.startIndex) && (this.calendarField == groundTruth.calendarField) && (this.symbol == groundTruth.symbol) && (this.hidden == groundTruth.hidden) && (this.length == groundTruth.length) && (this.suffix == null ? groundTruth.suffix == null : this.suffix.equals(groundTruth.suffix));
  }
  
  public int getCalendarField()
  {
    return this.calendarField;
  }
  
  public int getLen()
  {
    return this.length;
  }
  
  public String getSuffix()
  {
    return this.suffix;
  }
  
  @Override
  public boolean isField()
  {
    return true;
  }
  
  public boolean isHidden()
  {
    return this.hidden;
  }
  
  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
  }
  
  @Override
  public String toString()
  {
    // Reports only the suffix, under a fixed label from the string table.
    return new OToString(encodedStrings[0]).appendItem(this.suffix).finish();
  }
  
  /**
   * Public suffix constants, each built once during class initialization and interned by
   * unscrambleString.
   */
  public static final String SuffixMilliSecond = unscrambleString(toScrambledChars(""));
  public static final String SuffixSecond = unscrambleString(toScrambledChars(""));
  public static final String SuffixMinute = unscrambleString(toScrambledChars(""));
  public static final String SuffixAmPm = unscrambleString(toScrambledChars(""));
  public static final String SuffixHour = unscrambleString(toScrambledChars(""));
  public static final String SuffixDay = unscrambleString(toScrambledChars(""));
  public static final String SuffixWeek = unscrambleString(toScrambledChars(""));
  public static final String SuffixMonth = unscrambleString(toScrambledChars(""));
  public static final String SuffixYear = unscrambleString(toScrambledChars(""));
  public static final String SuffixEra = unscrambleString(toScrambledChars(""));
  public static final String SuffixTimeZone = unscrambleString(toScrambledChars(""));
  public static final String SuffixUnknown = unscrambleString(toScrambledChars(""));
  
 static {
    // Fills the lookup table that the constructor and toString read. This runs during class
    // initialization, before any constructor can use the table.
    String[] s = new String[17];
    s[14] = unscrambleString(toScrambledChars(""));
    s[13] = unscrambleString(toScrambledChars(""));
    s[12] = unscrambleString(toScrambledChars(""));
    s[11] = unscrambleString(toScrambledChars(""));
    s[10] = unscrambleString(toScrambledChars(""));
    s[9] = unscrambleString(toScrambledChars(""));
    s[8] = unscrambleString(toScrambledChars(""));
    s[7] = unscrambleString(toScrambledChars(""));
    s[6] = unscrambleString(toScrambledChars(""));
    s[5] = unscrambleString(toScrambledChars(""));
    s[4] = unscrambleString(toScrambledChars(""));
    s[3] = unscrambleString(toScrambledChars(""));
    s[2] = unscrambleString(toScrambledChars(""));
    s[1] = unscrambleString(toScrambledChars(""));
    s[0] = unscrambleString(toScrambledChars(""));
    s[16] = unscrambleString(toScrambledChars(""));
    s[15] = unscrambleString(toScrambledChars(""));
    encodedStrings = s;
  }
  
  private static final String[] encodedStrings;

  public OGenericDatePatternField(char symbol, int length, int startIndex)
  {
    this.symbol = symbol;
    this.length = length;
    this.startIndex = startIndex;
    
    // Each symbol selects its code and suffix. 'H', 'K', 'h' and 'k' share one code and suffix, so
    // only the first hour run in a pattern stays visible. 'a', 'G' and 'z' start hidden, so
    // collectVisibleFields skips them.
    switch (this.symbol)
    {
    case 'M': 
      this.calendarField = 2;
      this.suffix = encodedStrings[16];
      break;
    case 'W': 
      this.calendarField = 4;
      this.suffix = encodedStrings[14];
      break;
    case 'w': 
      this.calendarField = 3;
      this.suffix = encodedStrings[9];
      break;
    case 'd': 
      this.calendarField = 5;
      this.suffix = encodedStrings[4];
      break;
    case 'D': 
      this.calendarField = 6;
      this.suffix = encodedStrings[2];
      break;
    case 'E': 
      this.calendarField = 7;
      this.suffix = encodedStrings[7];
      break;
    case 'F': 
      this.calendarField = 8;
      this.suffix = encodedStrings[10];
      break;
    case 'a': 
      this.calendarField = 9;
      this.suffix = encodedStrings[1];
      this.hidden = true;
      break;
    case 'H': 
    case 'K': 
    case 'h': 
    case 'k': 
      this.calendarField = 11;
      this.suffix = encodedStrings[15];
      break;
    case 'm': 
      this.calendarField = 12;
      this.suffix = encodedStrings[3];
      break;
    case 's': 
      this.calendarField = 13;
      this.suffix = encodedStrings[5];
      break;
    case 'S': 
      this.calendarField = 14;
      this.suffix = encodedStrings[6];
      break;
    case 'G': 
      this.calendarField = 0;
      this.suffix = encodedStrings[11];
      this.hidden = true;
      break;
    case 'z': 
      this.calendarField = 15;
      this.suffix = encodedStrings[8];
      this.hidden = true;
      break;
    case 'y': 
      this.calendarField = 1;
      this.suffix = encodedStrings[13];
      break;
    // Any other letter, for example 'Q', keeps code 0, takes table entry 12 as its suffix and
    // starts hidden.
    default: 
      this.suffix = encodedStrings[12];
      this.hidden = true;
    }
  }
  
  private static char[] toScrambledChars(String input)
  {
    char[] tab = input.toCharArray();
    if (tab.length < 2) {
      tab[0] = ((char)(tab[0] ^ '$'));
    }
    return tab;
  }
  
  // Decodes a string constant with a repeating five-value XOR key.
  private static String unscrambleString(char[] tab)
  {
    for (int i = 0; i < tab.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 61;
        break;
      case 1: 
        key = 104;
        break;
      case 2: 
        key = 112;
        break;
      case 3: 
        key = 64;
        break;
      default: 
        key = 36;
      }
      tab[i] = ((char)(tab[i] ^ key));
    }
    // Interning lets callers compare these strings with ==, as collectVisibleFields does.
    return new String(tab).intern();
  }
}
