/*
 * Shows the field wizard used to pick a primary key for the current record. The entity of the
 * current record feeds TreePathHelperForPrimaryKey. The helper is placed in a spec titled with the
 * localized field title and stored under the table-field wizard's class name. That map is set as
 * HELPER_SPECS next to the builder, and both are passed with the wizard list to AjaxWizardHelper
 * for the HTML id received. The component name constant is built by the XOR routines below.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForPrimaryKey;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class displays the primary key field wizard.
 */
public final class AjaxWizard_PrimaryKey
    extends AjaxWizardAbstractComponent
{
  /**
   * Set once in the static block from the XOR routines.
   */
  public static final String AjaxComponentName;

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String htmlId)
  {
    // Unlike the length wizard, this uses the primary-key helper factory, but the same record
    // entity.
    final TreePathHelper helper = TreePathHelperForPrimaryKey.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));

    final TreePathHelperSpec pathSpec = new TreePathHelperSpec(htmlId, helper);
    pathSpec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title());
    pathSpec.concatValue(false);

    final List<String> wizardClassNames = new ArrayList<String>();
    // The table-field wizard is the only entry, and its class name doubles as the lookup key for
    // its spec.
    wizardClassNames.add(UIWizardDMAForTableField.class.getName());

    final UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();
    final Map<String, Object> helpSpec = new HashMap<String, Object>();
    // If this key differs from the listed class name, the spec is not paired with the wizard.
    helpSpec.put(UIWizardDMAForTableField.class.getName(), pathSpec);
    params.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helpSpec);

    // Builder
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

    // Display the wizard
    //
    AjaxWizardHelper.displayAjaxWizards(builder, wizardClassNames, params, htmlId);
  }

  static
  {
    AjaxComponentName = decodeString(decodeChars(""));
  }

  /**
   * Converts the input to a char array, XORing a lone character with an extra key.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 0x36);
    }
    return chars;
  }

  /**
   * Position i is XORed with the key for i % 5; for example, index 9 gives 4, which takes the
   * default branch. The result is returned interned.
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
          k = 68;
          break;
        case 1:
          k = 100;
          break;
        case 2:
          k = 109;
          break;
        case 3:
          k = 105;
          break;
        default:
          k = 54;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    return new String(chars).intern();
  }
}
