package com.daldador.base.schema.applyLastModification;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class ApplyLastModificationPolicy
{
  public static final ApplyLastModificationPolicy DEFAULT = new ApplyLastModificationPolicy(
    decrypt(decodeChars("")), UserMessages.get_OsdApplyLastModification_Default_Label());

  public static final ApplyLastModificationPolicy IGNORED = new ApplyLastModificationPolicy(
    decrypt(decodeChars("")),
    UserMessages.get_OsdApplyLastModification_Ignored_Label());
  
  private final String flag;  

  private final UserMessage label;  

  private ApplyLastModificationPolicy(String s, UserMessage label)
  {
    this.flag = s;
    this.label = label;
  }

  /**
   * Returns the String flag associated to this policy.
   * @return The String flag associated to this policy.
   */
  public String getFlag()
  {
    return this.flag;
  }  
  
  /**
   * Parses the given String.
   * @param s String to parse : either the flag of {@link #DEFAULT} or the flag of {@link #IGNORED} (case insensitive).
   * @return the ApplyLastModificationPolicy instance to which the given String refers.
   * @throws IllegalArgumentException If the given String cannot be parsed.
   */
  public static ApplyLastModificationPolicy parseString(String s)
  {
    if(StringUtils.isEmpty(s)) 
    {    
      throw new IllegalArgumentException(strings[0] + SchemaConstants.OSD_ATTR_APPLY_LAST_MODIFICATION.getName() + strings[4]);
    }
       
    s = s.trim();
    if (DEFAULT.getFlag().equalsIgnoreCase(s))
    {
      return DEFAULT;
    } 
    else if (IGNORED.getFlag().equalsIgnoreCase(s))
    {
      return IGNORED;
    } 
    throw new IllegalArgumentException(strings[2] + s + strings[3] + SchemaConstants.OSD_ATTR_APPLY_LAST_MODIFICATION.getName() + strings[1]);
  }

  /**
   * Returns <code>true</code> if this is the {@link #DEFAULT ApplyLastModificationPolicy.DEFAULT} instance.
   * @return <code>true</code> if this is the {@link #DEFAULT ApplyLastModificationPolicy.DEFAULT} instance.
   */
  public boolean isDefault()
  {
    return this == DEFAULT;
  }
  
  /**
   * Returns <code>true</code> if this is the {@link #IGNORED ApplyLastModificationPolicy.IGNORED} instance.
   * @return <code>true</code> if this is the {@link #IGNORED ApplyLastModificationPolicy.IGNORED} instance.
   */
  public boolean isIgnored()
  {
    return this == IGNORED;
  }

  public UserMessage getLabel()
  {
    return this.label;
  }
  
  
  public static int counter=0;
  private static final String[] strings = {decrypt(decodeChars("")), decrypt(decodeChars("")), decrypt(decodeChars("")), decrypt(decodeChars("")), decrypt(decodeChars(""))};
  private static char[] decodeChars(final String string)
  {
    char[] xorChars;

    xorChars = string.toCharArray();
    if (xorChars.length < 2) xorChars[0] ^= 3;
    return xorChars;
  }

  private static String decrypt(final char[] chars)
  {
    int length;
    char[] targetChars;

    length = chars.length;
    targetChars = chars;
    for (int i = 0; i < length; ++i) targetChars[i] ^= (char)(i % 5 == 0 ? 1 : i % 5 == 1 ? 23 : i % 5 == 2 ? 102 : i % 5 == 3 ? 119 : 3);
    return new String(targetChars).intern();
  }
}
