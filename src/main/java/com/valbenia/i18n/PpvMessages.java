/*
 * Provides info-severity message references for the home label, instance labels and menu item
 * fields, along with a base name and string constants. Each get_ method pairs two entries of the
 * private twenty-two-entry messages table with an empty argument array and this class's loader in
 * a new UserMessageRefXML. Every string is decoded at class initialization through decodeChars
 * then decodeString, whose keys differ from those in PpvErrorMessages and Localization.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class PpvMessages
{
  public static final String BASE_NAME;
  
  static
  {
    String value = decodeString(decodeChars(""));
    BASE_NAME = value;
  }
  
  public static UserMessageRef get_Home_Label()
  {
    // No arguments are supplied, and a new reference is created per call, so returned objects are
    // not shared between callers.
    Object[] arguments = new Object[0];
    // Unlike PpvErrorMessages these references carry INFO severity; this one passes messages[9]
    // before messages[8].
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[9], messages[8], arguments, PpvMessages.class.getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Instance_Advanced_Label()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[12], messages[13], arguments, PpvMessages.class.getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Instance_Root_Label()
  {
    Object[] arguments = new Object[0];
    // Lower index first here, messages[0] then messages[1]; the order of each pair varies by
    // method and must be kept as is when one is copied.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[0], messages[1], arguments, PpvMessages.class.getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Group_Label()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[6], messages[7], arguments, PpvMessages.class.getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Image_Icon_Description()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[17], messages[16], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Image_Icon_Label()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[11], messages[10], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Image_Icon_Select_Label()
  {
    Object[] arguments = new Object[0];
    // Uses the last pair of the table, 21 and 20; across the eleven get_ methods each of the
    // twenty-two indices is used exactly once.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[21], messages[20], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Image_Url_Description()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[5], messages[4], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Image_Url_Label()
  {
    Object[] arguments = new Object[0];
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[15], messages[14], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Section_Label()
  {
    Object[] arguments = new Object[0];
    // Uses the pair 19 and 18, higher index first.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[19], messages[18], arguments, PpvMessages.class
      .getClassLoader());
    return message;
  }
  
  public static UserMessageRef get_Menu_Item_Service_Input_Parameters_Label()
  {
    Object[] arguments = new Object[0];
    // Higher index first, as in most methods here; only get_Instance_Advanced_Label,
    // get_Instance_Root_Label and get_Menu_Item_Group_Label put the lower index first.
    UserMessageRefXML message = new UserMessageRefXML(
      Severity.INFO, messages[3], messages[2], arguments, PpvMessages.class.getClassLoader());
    return message;
  }
  
  /**
   * The P-prefixed constants come from their own decode calls, separate from the table, so
   * changing one leaves every get_ result untouched.
   */
  public static final String PMenu_Item_Image_Icon_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Image_Icon_Label = value;
  }
  
  public static final String PMenu_Item_Image_Url_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Image_Url_Label = value;
  }
  
  public static final String PMenu_Item_Service_Input_Parameters_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Service_Input_Parameters_Label = value;
  }
  
  public static final String PMenu_Item_Image_Icon_Select_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Image_Icon_Select_Label = value;
  }
  
  public static final String PMenu_Item_Group_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Group_Label = value;
  }
  
  public static final String PMenu_Item_Image_Icon_Description;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Image_Icon_Description = value;
  }
  
  public static final String PMenu_Item_Section_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Section_Label = value;
  }
  
  public static final String PMenu_Item_Image_Url_Description;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PMenu_Item_Image_Url_Description = value;
  }
  
  public static final String PHome_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PHome_Label = value;
  }
  
  public static final String PInstance_Advanced_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PInstance_Advanced_Label = value;
  }
  
  public static final String PInstance_Root_Label;
  
  static
  {
    String value = decodeString(decodeChars(""));
    PInstance_Root_Label = value;
  }
  
  /**
   * Read only inside get_ methods, which run after class initialization has filled the array even
   * though it is declared last; inserting an entry shifts every later index the methods rely on.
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
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  // Turns an encoded string into characters, flipping the first one when it stands alone.
  private static char[] decodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    // A lone character is XORed with 0x0A here and with 0x53 in decodeString's index 0 case, a net
    // XOR of 0x59; longer inputs keep their characters until decodeString.
    if (chars.length < 2)
    {
      char c = chars[0];
      c ^= 0xA;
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
      // The key cycles every five positions: index 3 and index 8 both use 0x55, and index 9
      // reaches the default 0x0A.
      switch (index % 5)
      {
      case 0: 
        c ^= 0x53;
        break;
      case 1: 
        c ^= 0x6C;
        break;
      case 2: 
        c ^= 0x4A;
        break;
      case 3: 
        c ^= 0x55;
        break;
      default: 
        c ^= 0xA;
      }
      // Writes back into the same array, so decoding consumes its input; each call receives its
      // own array from toCharArray in decodeChars.
      chars[index] = c;
    }
    // Interning gives equal decoded strings one shared pooled instance.
    String decoded = new String(chars).intern();
    return decoded;
  }
}
