/*
 * Supplies error-severity message references for menu item and perspective checks, plus public
 * string constants and a base name. Each get_ method builds a new UserMessageRefXML from two
 * entries of the shared private messages table, an empty argument array and this class's loader.
 * Every string, the table included, is produced at class initialization by passing decodeChars
 * output to decodeString.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class PpvErrorMessages
{
  public static final String BASE_NAME;
  
  static
  {
    String value = decodeString(decodeChars(""));
    BASE_NAME = value;
  }
  
  public static UserMessageRef get_Menu_Item_Action_Mandatory()
  {
    // The empty array means no arguments travel with the message; a new reference is built on
    // every call, so callers never share an instance.
    Object[] arguments = new Object[0];
    // Passes messages[5] before messages[4]; the order of the two table entries differs between
    // methods, so an index pair must be kept in the same order when a message is copied or added.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[5], messages[4], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Action_Parent()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[3], messages[2], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Action_Service_Invalid()
  {
    Object[] arguments = new Object[0];
    // Uses the pair 11 and 10; across the ten get_ methods each of the twenty table indices
    // appears exactly once.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[11], messages[10], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Action_Service_Mandatory()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[19], messages[18], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Icon_Url_Format()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[13], messages[12], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Icon_Url_Mandatory()
  {
    Object[] arguments = new Object[0];
    // Here the lower index comes first, messages[0] then messages[1], as it also does in
    // get_Menu_Item_Label_Mandatory and get_Menu_Item_Parent_Mandatory.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[0], messages[1], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Label_Mandatory()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[8], messages[9], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Parent_Itself()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[17], messages[16], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Parent_Mandatory()
  {
    Object[] arguments = new Object[0];
    // Lower index first again, messages[6] then messages[7].
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[6], messages[7], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Perspective_Child()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.ERROR, messages[15], messages[14], arguments, PpvErrorMessages.class
      .getClassLoader());
    return message;
  }
  
  /**
   * The P-prefixed constants are decoded by their own calls, separate from the messages table, so
   * changing one does not change what any get_ method returns.
   */
  public static final String PMenu_Item_Action_Mandatory;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Action_Mandatory = value;
  }
  
  public static final String PMenu_Item_Action_Parent;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Action_Parent = value;
  }
  
  public static final String PMenu_Item_Action_Service_Invalid;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Action_Service_Invalid = value;
  }
  
  public static final String PMenu_Item_Icon_Url_Mandatory;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Icon_Url_Mandatory = value;
  }
  
  public static final String PMenu_Item_Action_Service_Mandatory;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Action_Service_Mandatory = value;
  }
  
  public static final String PMenu_Item_Icon_Url_Format;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Icon_Url_Format = value;
  }
  
  public static final String PMenu_Item_Parent_Mandatory;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Parent_Mandatory = value;
  }
  
  public static final String PPerspective_Child;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PPerspective_Child = value;
  }
  
  public static final String PMenu_Item_Label_Mandatory;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Label_Mandatory = value;
  }
  
  public static final String PMenu_Item_Parent_Itself;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Parent_Itself = value;
  }
  
  /**
   * Declared after the methods and constants but read only when a get_ method runs, which happens
   * after class initialization has filled it; inserting an entry would shift every later index the
   * methods rely on.
   */
  private static final String[] messages =
  {
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  // Turns an encoded string into characters, flipping the first one when it stands alone.
  private static char[] decodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    // A single character gets this key 0x74 and then decodeString's index 0 key 0x27, a net XOR of
    // 0x53; strings of two or more characters are returned as their raw characters.
    if (chars.length < 2)
    {
      char c = chars[0];
      c ^= 0x74;
      chars[0] = c;
    }
    return chars;
  }
  
  // XOR-decodes the characters in place with a five-value key cycle.
  private static String decodeString(final char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      // Index modulo 5 picks the key: index 6 gives 6 % 5 = 1 and so 0x5F, while index 4 falls to
      // the default 0x74.
      switch (index % 5)
      {
      case 0: 
        c ^= 0x27;
        break;
      case 1: 
        c ^= 0x5F;
        break;
      case 2: 
        c ^= 0x24;
        break;
      case 3: 
        c ^= 0x25;
        break;
      default: 
        c ^= 0x74;
      }
      // The array is changed in place, so it holds decoded data afterwards; each caller hands over
      // its own array from toCharArray in decodeChars.
      chars[index] = c;
    }
    // Interning makes equal decoded strings share one pooled instance.
    String decoded = new String(chars).intern();
    return decoded;
  }
}
