/*
 * Answers an Ajax request by writing either a fallback message or the parameters of the requested
 * Java classes into the response. The value context is fetched through the Ajax bridge and checked
 * twice: first that it exists, then that it has an adaptation table. If either check fails, the
 * response gets three string fragments, the localized empty-parameters message and a closing
 * fragment, and the method returns. Otherwise a read view built by DmpFactory from the context
 * goes to RuleConfigurationUIBean together with the optional class type.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.RuleConfigurationUIBean;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * This class displays the javabean parameters definition component.
 */
public final class AjaxWizard_JavaResources_Parameters
    extends UIAjaxComponent
{
  public static final String AjaxComponentName;
  public static final String JAVA_RESOURCE_CLASS;
  /**
   * Response fragments and the request parameter name, picked by index; the inline numbers are the
   * indexes doAjaxResponse uses.
   */
  private final static String[] strings = new String[] {/*  0 */ decodeString(decodeChars("")),
      /*  1 */ decodeString(decodeChars("")),
      /*  2 */ decodeString(decodeChars("")),
      /*  3 */ decodeString(decodeChars("")),
      /*  4 */ decodeString(decodeChars("")),
      /*  5 */ decodeString(decodeChars("")),
      /*  6 */ decodeString(decodeChars("")),
      /*  7 */ decodeString(decodeChars("")),
      /*  8 */ decodeString(decodeChars(""))
    };

  /**
   * The class type is read from the request parameter named by strings[2] and passed on as is to
   * the parameter display.
   */
  @Override
  public void doAjaxResponse(UIAjaxContext ajaxContext)
  {
    // Get parameter
    //
    final String classType = ajaxContext.getOptionalRequestParameterValue(strings[2]);

    final ValueContext aValueContext = UIAjaxBridge.getValueContext(ajaxContext);
    // Both guards must stay ahead of DmpFactory.newBOAndRuleForRead, which is reached only when a
    // context with an adaptation table exists.
    if (aValueContext == null)
    {
      ajaxContext.add(strings[5]).add(strings[6]).add(strings[3]);
      ajaxContext.add(DMAMessages.get_Dma_Javabean_Parameters_Empty());
      ajaxContext.add(strings[8]);
      // Returning here keeps the parameter display from being appended after the fallback.
      return;
    }
    // Check the adaptation table
    //
    if (aValueContext.getAdaptationTable() == null)
    {
      // Same empty message as the missing-context case, framed by fragments 1, 0 and 4 and closed
      // by fragment 7.
      ajaxContext.add(strings[1]).add(strings[0]).add(strings[4]);
      ajaxContext.add(DMAMessages.get_Dma_Javabean_Parameters_Empty());
      ajaxContext.add(strings[7]);
      return;
    }

    // Display the javabeans parameters
    //
    RuleConfigurationUIBean.displayClassesParameters(ajaxContext,
        DmpFactory.newBOAndRuleForRead(aValueContext), classType);
  }

  static
  {
    // Runs after the strings array initializer, because static initializers run in text order.
    AjaxComponentName = decodeString(decodeChars(""));
    JAVA_RESOURCE_CLASS = decodeString(decodeChars(""));
  }

  /**
   * Copies the input into a new char array; a one-character input also has that character XORed
   * with this class's extra key before decodeString runs.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 0x63);
    }
    return chars;
  }

  /**
   * XORs each character in place with one of five keys, chosen by position modulo 5. For example,
   * positions 2, 7 and 12 all use the case-2 key. Because XOR is its own inverse, running the same
   * keys twice restores the input.
   */
  private static String decodeString(char[] chars)
  {
    int len = chars.length;
    for (int i = 0; len > i; i++)
    {
      int k;
      switch (i % 5)
      {
        case 0:
          k = 101;
          break;
        case 1:
          k = 7;
          break;
        case 2:
          k = 114;
          break;
        case 3:
          k = 52;
          break;
        default:
          k = 99;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    // Interning lets equal results share one String instance.
    return new String(chars).intern();
  }
}
