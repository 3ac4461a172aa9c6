/*
 * Provides a second time-extraction XPath function as a singleton on TimeFunctionAbstract, whose
 * format pattern comes from getFormatPattern. Its name, pattern and token constants are built at
 * class load by toChars followed by decode, using this class's own keys. Its label and description
 * are localized per call through the locale's display policy.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

public class TimeFunction_MinutesFromTime
  extends TimeFunctionAbstract
{
  public static final String FUNCTION_NAME = decode(toChars(""));
  /**
   * This array is declared before SINGLETON so it already holds values when the constructor's
   * field initializer reads strings[1]; in this class the function name sits at index 2, not index
   * 1.
   */
  private static final String[] strings = new String[] {
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars(""))
  };

  public static final TimeFunction_MinutesFromTime SINGLETON = new TimeFunction_MinutesFromTime();

  private final String token = strings[1];

  @Override
  protected String getFormatPattern()
  {
    return strings[0];
  }

  public String getFunctionName()
  {
    return strings[2];
  }

  /**
   * The message is formatted on each call, so one shared instance serves every locale.
   */
  public String getDescription(Locale locale) {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(
      EbxMessages.get_UIPredicateEditor_Function_Helper_MinutesFromTime_Description());
  }

  public String getLabel(Locale locale) {
    return 
      DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(
      EbxMessages.get_UIPredicateEditor_Function_Helper_MinutesFromTime_Label());
  }

  // First step of decoding an obfuscated string constant.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 2;
    }
    return chars;
  }

  // Second step: applies the cyclic XOR key and interns the result.
  private static String decode(char[] chars)
  {
    // Characters are XORed with a key picked by index modulo 5, so positions 0 and 5 share the
    // case 0 key; the decoded String is interned so that identical constants are one object.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 57;
        break;
      case 1:
        key = 64;
        break;
      case 2:
        key = 114;
        break;
      case 3:
        key = 65;
        break;
      default:
        key = 2;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
