/*
 * Holds one XML attribute as an immutable prefix, local name and value, built only through a
 * static factory. getQualifiedName joins the prefix and local name with NamespaceUtils.SEPARATOR,
 * and toString renders whichever parts are non-null between fixed text pieces held in a static
 * table.
 */
package com.valbenia.dataservices.serializer;

final class Attribute
{
  private final String localName;
  private final String prefix;
  private final String value;
  
  /**
   * The constructor is private, so every instance is made here; the arguments are stored as given,
   * without checks.
   */
  protected static Attribute createForXMLWriter(String pPrefix, String pLocalName, String pValue)
  {
    return new Attribute(pPrefix, pLocalName, pValue);
  }
  
  private Attribute(String pPrefix, String pLocalName, String pValue)
  {
    this.prefix = pPrefix;
    this.localName = pLocalName;
    this.value = pValue;
  }
  
  public String getLocalName()
  {
    return this.localName;
  }
  
  public String getPrefix()
  {
    return this.prefix;
  }
  
  /**
   * A null prefix yields the bare local name; otherwise prefix "a" and local name "b" yield "a",
   * then SEPARATOR, then "b".
   */
  public String getQualifiedName()
  {
    if (this.prefix == null) {
      return this.localName;
    }
    return this.prefix + NamespaceUtils.SEPARATOR + this.localName;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  /**
   * Each part is checked for null separately, so any missing part is simply left out. The pieces
   * come from literals in the index pairs 3/4, 2/0 and 5/1.
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder();
    if (this.prefix != null) {
      buf.append(literals[3]).append(this.prefix).append(literals[4]);
    }
    if (this.localName != null) {
      buf.append(literals[2]).append(this.localName).append(literals[0]);
    }
    if (this.value != null) {
      buf.append(literals[5]).append(this.value).append(literals[1]);
    }
    return buf.toString();
  }
  
  /**
   * Built once when the class loads; toString depends on this order of entries.
   */
  private static final String[] literals = { 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")) };
  
  /**
   * A one-character input has its first char XORed with the same key as position 4 before
   * toDecodedString runs.
   */
  private static char[] toCharArray(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 'T'));
    }
    return chars;
  }
  
  // Decodes an XOR-encoded string literal
  private static String toDecodedString(char[] chars)
  {
    // The key cycles every five positions by i % 5. The result is interned, so equal results share
    // one String instance.
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(c ^ 0x1C));
        break;
      case 1: 
        chars[i] = ((char)(c ^ 'E'));
        break;
      case 2: 
        chars[i] = ((char)(c ^ '<'));
        break;
      case 3: 
        chars[i] = ((char)(c ^ '`'));
        break;
      default: 
        chars[i] = ((char)(c ^ 'T')); }
    }
    String str = new String(chars);
    return str.intern();
  }
}
