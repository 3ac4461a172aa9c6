/*
 * Shows a data-set picker inside a data space chosen by the request. The data space id is read
 * from the request parameter named by requestParameterName. The content wizard is listed, and the
 * parameter map receives that id, the builder, the repository of the current home and the
 * session's display policy. AjaxWizardHelper renders it under the field node id. Both constants
 * are computed in the static block.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

/**
 * This class displays the target data set picker component.
 */
public final class AjaxWizard_Replication_DataSet
    extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName;
  /**
   * Name of the request parameter that carries the data space id.
   */
  private final static String requestParameterName;

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String fieldNodeId)
  {
    final List<String> wizardClassNames = new ArrayList<String>();

    // Params
    final UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();

    // Load the dataspace context
    //
    final String dataSpaceId = builder.getOptionalRequestParameterValue(requestParameterName);
    // The id read above is stored under DATASPACE without any check, so the wizard receives
    // whatever the request carried.
    wizardClassNames.add(UIInputTextWizard_dataSpaceContent.class.getName());
    params.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, dataSpaceId);

    // Builder
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

    // Repository and display policy
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext
        .getCurrentHome().getRepository());
    // The display policy comes from the builder's session, not from the Ajax context.
    params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder
        .getSession().getDisplayPolicy());

    // Display the wizard
    //
    AjaxWizardHelper.displayAjaxWizards(builder, wizardClassNames, params, fieldNodeId);
  }

  static
  {
    AjaxComponentName = decodeString(decodeChars(""));
    requestParameterName = decodeString(decodeChars(""));
  }

  /**
   * Returns the input as chars; a one-character input is also XORed with the extra key.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 0x72);
    }
    return chars;
  }

  /**
   * Each character is XORed with the key for its index modulo 5 (index 5 reuses the case-0 key),
   * and the result is interned.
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
          k = 82;
          break;
        case 1:
          k = 125;
          break;
        case 2:
          k = 72;
          break;
        case 3:
          k = 55;
          break;
        default:
          k = 114;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    return new String(chars).intern();
  }
}
