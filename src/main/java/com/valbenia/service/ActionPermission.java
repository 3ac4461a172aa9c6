package com.valbenia.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.EbxMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
* Represents the different types of permission on actions and their corresponding codes.
* <br>
*/
public final class ActionPermission
{
  /**
   * The code of the permission. 
   */
  private final char flag;
  /**
   * Allows to differentiate between the permissions even when they have not been disabled.
   */
  private final String code;
  private final UserMessage disabledReason;

  private final static char ENABLED_FLAG = 'E';

  private final static char DISABLED_FLAG = 'D';

  private final static char HIDDEN_FLAG = 'H';

  /**
   * The possibility of launching the action is enabled.
   */
  private final static ActionPermission ENABLED = new ActionPermission(ENABLED_FLAG, decodeString(toWorkChars("")));

  /**
   * The possibility of launching the action is disabled.
   */
  private final static ActionPermission DISABLED = new ActionPermission(DISABLED_FLAG, decodeString(toWorkChars("")));

  /**
   * The action is not displayed.
   */
  private final static ActionPermission HIDDEN = new ActionPermission(HIDDEN_FLAG, decodeString(toWorkChars("")));

  /**
   * All possible values.
   */
  private final static ActionPermission[] all = new ActionPermission[] { ENABLED, DISABLED, HIDDEN };

  /**
   * Caches a nomenclature of all possible values, per Locale.
   */
  private final static Map<Locale, Nomenclature> nomenclatureCache = new HashMap<Locale, Nomenclature>();

  /**
   * The values offered when Record Delete or Record Occult actions
   *  are hidden due to the read-only access rights on <code>&#064;ebx_instance</code>: only the <code>HIDDEN</code> value.
   */
  private final static ActionPermission[] readOnlyValues = new ActionPermission[] { HIDDEN };

  /**
   * Caches a nomenclature of the read-only values, per Locale.
   */
  private final static Map<Locale, Nomenclature> readOnlyNomenclatureCache = new HashMap<Locale, Nomenclature>();

  private static final String[] messages = new String[] { decodeString(toWorkChars("")), decodeString(toWorkChars("")),
    decodeString(toWorkChars("")), decodeString(toWorkChars("")), decodeString(toWorkChars("")), decodeString(toWorkChars("")), decodeString(toWorkChars("")) };

  /**
   * Action permission <b>Enabled</b>. 
   */
  public static ActionPermission getEnabled()
  {
    return ENABLED;
  }

  /**
   * Action permission <b>Disabled</b> without any disabled reason.
  */
  public static ActionPermission getDisabled()
  {
    return DISABLED;
  }

  /**
   * Action permission <b>Disabled</b>. 
   * 
   * @param disabledReason the message to be displayed in the interface to explain why the action is disabled.
   */
  public static ActionPermission getDisabled(UserMessage disabledReason)
  {
    return new ActionPermission(ActionPermission.DISABLED_FLAG, ActionPermission.messages[1], disabledReason);
  }
  
  /**
   * Action permission <b>Hidden</b>. Meaning that the action will be just ignored
   */
  public static ActionPermission getHidden()
  {
    return HIDDEN;
  }
  
  /**
   * Action permission <b>Hidden</b>. Meaning that the action will be just ignored
   * 
   * @param reason the message to be displayed in the interface to explain why the action is hidden.
   */
  public static ActionPermission getHidden(UserMessage reason)
  {
    return new ActionPermission(ActionPermission.HIDDEN_FLAG, ActionPermission.messages[0], reason);
  }
  

  /**
   * Internal constructor of the class. 
   *
   * @param flag The flag character of the permission.
   * @param code The code of the permission.
   */
  private ActionPermission(char flag, String code)
  {
    this(flag, code, null);
  }

  /**
   * Internal constructor of the class. 
   *
   * @param flag The flag character of the permission.
   * @param code The code of the permission.
   * @param disabledReason The message to be displayed in the interface in order to explain the disabled permission.
   */
  private ActionPermission(char flag, String code, UserMessage disabledReason)
  {
    this.flag=flag;
    this.code=code;
    this.disabledReason=disabledReason;
  }

  /**
   * Returns a concise representation of this action permission for debug purposes.
   */
  @Override
  public String toString()
  {
    OToString res=new OToString(this);
    res.appendBasic(this.code);
    return res.finish();
  }

  /**
   * Returns <code>true</code> if the action should be enabled, and <code>false</code> otherwise.
   *
   * @return <code>true</code> If the action is enabled, <code>false</code> otherwise.
   *
   */
  public boolean isEnabled()
  {
    return this.flag==ActionPermission.ENABLED_FLAG;
  }

  /**
   * Returns <code>true</code> if the action should be disabled, and <code>false</code> otherwise.
   *
   * @return <code>true</code> If the action is disabled, <code>false</code> otherwise.
   *
   */
  public boolean isDisabled()
  {
    return this.flag==ActionPermission.DISABLED_FLAG;
  }

  /**
   * Returns <code>true</code> if the action should be hidden, and <code>false</code> otherwise.
   *
   * @return <code>true</code> if the action is hidden, <code>false</code> otherwise.
   *
   */
  public boolean isHidden()
  {
    return this.flag==ActionPermission.HIDDEN_FLAG;
  }

  public boolean isDisabledOrHidden() {
	  return isDisabled() || isHidden();
  }

  
  /**
   * Return the message that will be displayed within the interface to explain the action permission.
   * @return the message.
   */
  public UserMessage getDisabledReason() {
    return disabledReason;
  }

  
  /**
   * Transforms the specified character string into an instance of the class. 
   *
   * @param anActionPermission A string containing a character.
   * @return The instance that corresponds to the character string passed in.
   * @throws IllegalArgumentException If the specified string is not an action permission.
   */
  public static ActionPermission parseFlag(String anActionPermission)
  {
    if (anActionPermission == null)
      throw new IllegalArgumentException(ActionPermission.messages[4]);
    if (anActionPermission.length() < 1)
      throw new IllegalArgumentException(messages[5] + anActionPermission + messages[6]);

    return parseFlag(anActionPermission.charAt(0));
  }

  /**
   * Transforms the specified character into an instance of the class. 
   *
   * @param anActionPermission A character code of an action permission.
   * @return The instance that corresponds to the character passed in.
   * @throws IllegalArgumentException If the specified character is not an action permission.
   */
  public static ActionPermission parseFlag(char anActionPermission)
  {
    switch (anActionPermission)
    {
    case ENABLED_FLAG:
      return ENABLED;
    case DISABLED_FLAG:
      return DISABLED;
    case HIDDEN_FLAG:
      return HIDDEN;
    default:
      throw new IllegalArgumentException(ActionPermission.messages[3] + anActionPermission + "");
    }
  }

  /**
   * Returns the character code that corresponds to this action permission.
   *
   * @return A character code for the action permission.
   *
   */
  public char getFlag()
  {
    return flag;
  }

  /**
   * Returns the character code that corresponds to this action permission as a string.
   *
   * @return A string containing a character for the action permission.
   */
  public String getFlagString()
  {
    return String.valueOf(this.flag);
  }

  /**
   * Checks if this instance is the action permission as defined by the code passed in.
   *
   * @param aFlag A character code that defines an action permission as a string.
   * @return <code>true</code> if the code matches this action permission, <code>false</code> otherwise.
   */
  public boolean isSameFlag(String aFlag)
  {
    if (aFlag.length() != 1)
    {
      return false;
    }

    char flag = aFlag.charAt(0);
    return this.flag==flag;
  }

  /**
   * Returns a nomenclature for the possible values of a permission for an action, expressed in the language associated with the specified locale.
   *
   * @return A nomenclature listing all permissions for an action defined by the platform, for which and in which language.
   *
   */
  public static Nomenclature getActionPermissionNomenclature(Locale locale)
  {
    Nomenclature res = nomenclatureCache.get(locale);
    if(res!=null)
    {
      return res;
    }
    res=new Nomenclature();
    for(ActionPermission ap:ActionPermission.all)
    {
      String label = ap.toDisplayString(locale);
      res.addItemValue(ap.code, label);
    }
    nomenclatureCache.put(locale, res);
    return res;
  }

  public String toDisplayString(Locale locale)
  {
    DisplayPolicyImpl pp=DisplayPolicyFactory.getPolicyForLocale(locale);
    switch (this.flag)
    {
    case ENABLED_FLAG:
      return pp.formatUserMessage(EbxMessages.get_ActionPermission_Enabled());

    case DISABLED_FLAG:
      return pp.formatUserMessage(EbxMessages.get_ActionPermission_Disabled());

    case HIDDEN_FLAG:
      return pp.formatUserMessage(EbxMessages.get_ActionPermission_Hidden());

    default:
      throw new IllegalArgumentException(ActionPermission.messages[2] + this.flag + "");
    }
  }

  /**
   * Returns a reduced set of possible values of a permission for an action, expressed in the language associated with the specified locale.
   * This set only holds the ActionPermission.HIDDEN value, used when Record Delete or Record Occult actions
   * are hidden due to the read-only access rights on <code>&#064;ebx_instance</code>.
   * It is used to manage the drop-down menu.
   *
   * @param locale The Java locale.
   * @return a nomenclature listing the read-only ActionPermissions.
   *
   */
  public static Nomenclature getReadOnlyActionPermissionNomenclature(Locale locale)
  {
    Nomenclature res = readOnlyNomenclatureCache.get(locale);
    if (res != null)
    {
      return res;
    }

    res = new Nomenclature();
    for(ActionPermission ap : ActionPermission.readOnlyValues)
    {
      String label = ap.toDisplayString(locale);
      res.addItemValue(ap.code, label);
    }
    readOnlyNomenclatureCache.put(locale, res);
    return res;
  }

  private static char[] toWorkChars(String source)
  {
    char[] working = source.toCharArray();
    if (working.length < 2)
    {
      final int KEY = 0x18;
      working[0] = (char)(working[0] ^ KEY);
    }
    return working;
  }

  private static String decodeString(char[] in) {
    char[] out = in;
    final int l = out.length;
    for (int i = 0; i < l; i++) {
      int k = 0;
      switch( i % 5) {
        case 0: k = 9;break;
        case 1: k = 104;break;
        case 2: k = 25;break;
        case 3: k = 23;break;
        default: k = 24;break;
      }
      out[i] = (char) (out[i] ^ k);
    }
    String result = new String(out).intern();
    return result;
  }
}
