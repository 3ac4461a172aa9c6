/*
 * Key for a header menu item made of a module name and a key value, both final, with a text form
 * written by format and read back by parse. Equality compares module names exactly but key values
 * case-insensitively, and toString renders both fields through OToString.
 */
package com.valbenia.ui.header;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.ModuleName;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class HeaderMenuItemKey
{
  private final ModuleName moduleName;
  private final String keyValue;
  /**
   * Joins the module name and key value in format and is the split point in parse.
   */
  private static final String SEPARATOR = "";
  public static int callCount;
  /**
   * Field labels for toString, built once at class load through toChars and toText; index 1 labels
   * the module name and index 0 the key value.
   */
  private static final String[] keyNames = { toText(toChars("")), toText(toChars("")) };
  
  public HeaderMenuItemKey(ModuleName moduleName, String keyValue)
  {
    this.moduleName = moduleName;
    this.keyValue = keyValue;
  }
  
  /**
   * Returns null unless the separator occurs after the first character; otherwise the text before
   * the first separator becomes the module name and the next part the key value, with later parts
   * ignored. String.split treats the separator as a regular expression, and a null argument
   * throws.
   */
  public static HeaderMenuItemKey parse(String keyAsString)
  {
    if (keyAsString.indexOf(SEPARATOR) <= 0) {
      return null;
    }
    String[] parts = keyAsString.split(SEPARATOR);
    return new HeaderMenuItemKey(ModuleName.forString(parts[0]), parts[1]);
  }
  
  /**
   * Joins the module's string name and the key value with SEPARATOR, the layout parse expects.
   */
  public String format()
  {
    return this.moduleName.getStringName() + SEPARATOR + this.keyValue;
  }
  
  protected ModuleName getModuleName()
  {
    return this.moduleName;
  }
  
  @Override
  public boolean equals(Object anObject)
  {
    // isInstance also rejects null, so equals(null) returns false; subclass instances are
    // accepted.
    if (!HeaderMenuItemKey.class.isInstance(anObject)) {
      return false;
    }
    HeaderMenuItemKey other = (HeaderMenuItemKey) anObject;
    if (!this.moduleName.equals(other.moduleName)) {
      return false;
    }
    // Key values match regardless of case, e.g. "Admin" equals "admin" when the module names are
    // equal.
    return this.keyValue.equalsIgnoreCase(other.keyValue);
  }
  
  @Override
  public String toString()
  {
    int callCount = HeaderMenuItemKey.callCount;

    OToString oToString = new OToString(this);
    oToString.appendKeyValue(keyNames[1], this.moduleName.getStringName());
    oToString.appendKeyValue(keyNames[0], this.keyValue);
    String stringValue = oToString.finishWithHashCode();
    if (callCount != 0) {
      int counter = MdpEntityOnOccurrence.counter;
      counter++;
      MdpEntityOnOccurrence.counter = counter;
    }
    return stringValue;
  }
  
  @Override
  public int hashCode()
  {
    // Sum of both field hashes; int addition wraps silently on overflow.
    return this.moduleName.hashCode() + this.keyValue.hashCode();
  }
  
  /**
   * Returns the string's characters, flipping bit 0x10 of the first one when the string has fewer
   * than two characters.
   */
  private static char[] toChars(String strvalue)
  {
    char[] cars = strvalue.toCharArray();
    if (cars.length < 2) {
      cars[0] = ((char)(cars[0] ^ 0x10));
    }
    return cars;
  }
  
  /**
   * XORs each character in place with a value picked by its index modulo 5, using 16 when the
   * remainder is 4, then interns the resulting string.
   */
  private static String toText(char[] cars)
  {
    int i = 0;
    for (int l = cars.length; i < l; i++)
    {
      int lc = 16;
      switch (i % 5)
      {
      case 0: 
        lc = 60;
        break;
      case 1: 
        lc = 58;
        break;
      case 2: 
        lc = 5;
        break;
      case 3: 
        lc = 27;
      }
      cars[i] = ((char)(cars[i] ^ lc));
    }
    return new String(cars).intern();
  }
}
