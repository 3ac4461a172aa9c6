/*
 * Shows a data-space picker for the repository of the current home. It lists only the data-space
 * wizard and passes the builder, the repository and the session display policy. It sets no helper
 * specs and no data space, then renders under the required id. The component name is derived in
 * the static block.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.ui.UIInputTextWizard_dataSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * This class displays the target data space picker component.
 */
public final class AjaxWizard_Replication_DataSpace
    extends AjaxWizardAbstractComponent
{
  /**
   * Built once by the static block.
   */
  public static final String AjaxComponentName;

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String requiredId)
  {
    final List<String> wizardClassNames = new ArrayList<String>();

    // Params
    final UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();
    // Load the repository context
    //
    wizardClassNames.add(UIInputTextWizard_dataSpace.class.getName());
    // Builder
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

    // Repository and display policy
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext
        .getCurrentHome().getRepository());
    params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder
        .getSession().getDisplayPolicy());

    // Display the wizard
    //
    AjaxWizardHelper.displayAjaxWizards(builder, wizardClassNames, params, requiredId);
  }

  static
  {
    AjaxComponentName = decodeString(decodeChars(""));
  }

  /**
   * Copies the input; a single character is XORed with this class's extra key.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 0x2c);
    }
    return chars;
  }

  /**
   * XORs in place, cycling five keys by index (index 8 maps to the case-3 key), and returns the
   * interned string.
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
          k = 45;
          break;
        case 1:
          k = 16;
          break;
        case 2:
          k = 77;
          break;
        case 3:
          k = 37;
          break;
        default:
          k = 44;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    return new String(chars).intern();
  }
}
