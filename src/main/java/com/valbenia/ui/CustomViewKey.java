/*
 * Immutable key naming a custom view: a kind prefix, taken from a table of constant strings
 * decoded when the class loads, plus an optional name value. Factory methods pair a name with a
 * kind, format() joins kind and value into one text, and parse() splits such a text back into the
 * two parts, as the selection helper does when it reads a request parameter. Predicates compare
 * the kind against entries of the same table, and equals and hashCode use kind and value together.
 */
package com.valbenia.ui;

public final class CustomViewKey
{
  private final String kind;
  private final String keyValue;
  private static final String EMPTY = "";
  private static final String defaultMarker = decodeString(toXorChars(""));
  private static final String filterMarker = decodeString(toXorChars(""));
  private static final String xmlMarker = decodeString(toXorChars(""));
  private static final String hierarchyMarker = decodeString(toXorChars(""));
  private static final String tabularMarker = decodeString(toXorChars(""));
  /**
   * Entries are addressed only by index, so reordering them changes which kind each factory,
   * predicate and toString branch uses.
   */
  private static final String[] encodedStrings = {decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")), decodeString(
    toXorChars("")), decodeString(toXorChars("")) };
  
  /**
   * Note the parameter order: value first, kind second, unlike the field order.
   */
  private CustomViewKey(String keyValue, String kind)
  {
    this.keyValue = keyValue;
    this.kind = kind;
  }
  
  public static CustomViewKey forCustomizedHierarchy(String customizedHierarchyViewName)
  {
    return new CustomViewKey(customizedHierarchyViewName, encodedStrings[0]);
  }
  
  public static CustomViewKey forDefaultHierarchy(String defaultHierarchyViewBranchName)
  {
    return new CustomViewKey(defaultHierarchyViewBranchName, encodedStrings[8]);
  }
  
  public static CustomViewKey forDefaultHierarchyXml(String hierarchyViewBranchName)
  {
    return new CustomViewKey(hierarchyViewBranchName, encodedStrings[10]);
  }
  
  /**
   * The default key carries no name value, so format() returns the kind alone and getName()
   * returns null.
   */
  public static CustomViewKey forDefault()
  {
    return new CustomViewKey(null, "");
  }
  
  public static CustomViewKey forTabularView(String tableViewCustomizerName)
  {
    return new CustomViewKey(tableViewCustomizerName, encodedStrings[2]);
  }
  
  public static CustomViewKey forFilter(String filterId)
  {
    return new CustomViewKey(filterId, encodedStrings[4]);
  }
  
  public String format()
  {
    // A null value yields just the kind, so the default key formats without a value part.
    if (this.keyValue == null) {
      return this.kind;
    }
    return this.kind + this.keyValue;
  }
  
  public String getName()
  {
    return this.keyValue;
  }
  
  public boolean isDefault()
  {
    return this.kind.equals("");
  }
  
  /**
   * True when either hierarchy predicate holds; the XML definition kind has its own predicate and
   * is not included here.
   */
  public boolean isHierarchy()
  {
    return (isCustomizedHierarchy()) || (isDefaultHierarchy());
  }
  
  public boolean isCustomizedHierarchy()
  {
    return this.kind.equals(encodedStrings[9]);
  }
  
  public boolean isDefaultHierarchy()
  {
    // Two different kind strings both count as a default hierarchy.
    return (this.kind.equals(encodedStrings[7])) || 
      (this.kind.equals(encodedStrings[6]));
  }
  
  public boolean isHierarchyDefinitionXml()
  {
    return this.kind.equals(encodedStrings[1]);
  }
  
  public boolean isTabularView()
  {
    return this.kind.equals(encodedStrings[5]);
  }
  
  public boolean isFilter()
  {
    return this.kind.equals(encodedStrings[3]);
  }
  
  /**
   * Splits the text at the first position where the separator is found: the kind is everything up
   * to and including the character at that position, and the remainder becomes the value. Text
   * matching the default kind gives a key with no value, text without the separator gives null,
   * and a null argument throws NullPointerException from the first equals call.
   */
  public static CustomViewKey parse(String anonymous)
  {
    if (anonymous.equals("")) {
      return new CustomViewKey(null, "");
    }
    if (anonymous.indexOf("") == -1) {
      return null;
    }
    String keyValue = anonymous.substring(anonymous.indexOf("") + 1, anonymous.length());
    String kind = anonymous.substring(0, anonymous.indexOf("") + 1);
    return new CustomViewKey(keyValue, kind);
  }
  
  @Override
  public boolean equals(Object anOther)
  {
    // isInstance rejects null and objects of other classes, so equals(null) is false.
    if (!(CustomViewKey.class.isInstance(anOther))) {
      return false;
    }
    CustomViewKey other = (CustomViewKey)anOther;
    if (!(other.kind.equals(this.kind))) {
      return false;
    }
    // Two null values count as equal once the kinds already match.
    if ((other.keyValue == null) && (this.keyValue == null)) {
      return true;
    }
    return other.keyValue.equals(this.keyValue);
  }
  
  @Override
  public String toString()
  {
    // Checks run in a fixed order (customized hierarchy, default hierarchy, tabular, filter), and
    // anything else gets the generic label, so a key matching several predicates is described by
    // the first one that holds.
    if (isCustomizedHierarchy()) {
      return encodedStrings[14] + this.keyValue;
    }
    if (isDefaultHierarchy()) {
      String defaultHierarchy;
      // Within a default hierarchy, the XML variant picks a different label prefix.
      if (isHierarchyDefinitionXml()) {
        defaultHierarchy = encodedStrings[16];
      } else {
        defaultHierarchy = encodedStrings[12];
      }
      return defaultHierarchy + this.keyValue;
    }
    if (isTabularView()) {
      return encodedStrings[13] + this.keyValue;
    }
    if (isFilter()) {
      return encodedStrings[11] + this.keyValue;
    }
    return encodedStrings[15];
  }
  
  /**
   * Returns the same value as getName().
   */
  public String getKey()
  {
    return this.keyValue;
  }
  
  @Override
  public int hashCode()
  {
    // Sum of the kind hash and the value hash, with null contributing 0; equal keys share kind and
    // value, so their hashes match as equals requires.
    return this.kind.hashCode() + (this.keyValue == null ? 0 : this.keyValue.hashCode());
  }
  
  private static char[] toXorChars(String string)
  {
    // Arrays shorter than two characters get their first character XORed with 0x39 before
    // decoding; longer arrays pass through unchanged.
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x39);
    }
    return chars;
  }
  
  // Reverses the position-dependent XOR applied to the constant strings.
  private static String decodeString(char[] chars)
  {
    int i = 0; for (int m = chars.length; i < m; i++) {
      int key;
      // The key cycles every five positions: position 7 gives 7 % 5 = 2 and uses 121, and position
      // 10 gives 0 and uses 11.
      switch (i % 5) {
      case 0:
        key = 11;
        break;
      case 1:
        key = 75;
        break;
      case 2:
        key = 121;
        break;
      case 3:
        key = 83;
        break;
      default:
        key = 57;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning makes equal decoded strings one shared instance, though the kind comparisons above
    // still use equals().
    return new String(chars).intern();
  }
}
