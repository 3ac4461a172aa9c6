/*
 * Hands wizard display to a new AjaxWizard_Select_Criterion and passes all three arguments through
 * unchanged. This class adds only its own component name, computed by the XOR routines.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.UIAjaxContext;

/**
 * This class holds the rule kind wizard.
 */
public final class AjaxWizard_SelectConstraint
    extends AjaxWizardAbstractComponent
{
  public final static String AjaxComponentName;

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder uiBuilder, String name)
  {
    // A new delegate is created for each call and not kept.
    new AjaxWizard_Select_Criterion().displayWizard(ajaxContext, uiBuilder, name);
  }

  static
  {
    AjaxComponentName = decodeString(decodeChars(""));
  }

  /**
   * Returns the input's chars; a one-character input is XORed with the extra key.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 2);
    }
    return chars;
  }

  /**
   * Cycles five XOR keys by index modulo 5 over the characters, then interns the result.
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
          k = 83;
          break;
        case 1:
          k = 126;
          break;
        case 2:
          k = 108;
          break;
        case 3:
          k = 100;
          break;
        default:
          k = 2;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    return new String(chars).intern();
  }
}
