/*
 * Renders the AJAX wizard for choosing a dataspace. It uses no tree path helper. It passes the
 * builder, the repository of the current home and the session's display policy to AjaxWizardHelper
 * with the single dataspace wizard id. AjaxComponentName is computed at class load by the private
 * helpers.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.ui.UIInputTextWizard_dataSpace;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_tableRef_DataSpace extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName = (unscrambleString(scrambleChars("")));

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String inputPrefix)
  {
    final List<String> wizardIds = new ArrayList<String>();
    wizardIds.add(UIInputTextWizard_dataSpace.class.getName());

    final UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER,
      builder);
    // The repository comes from the home in the AJAX context, so the listed dataspaces belong to
    // that repository.
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY,
      ajaxContext.getCurrentHome().getRepository());
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY,
      builder.getSession().getDisplayPolicy());

    AjaxWizardHelper.displayAjaxWizards(builder, wizardIds, parameters, inputPrefix);
  }
  
  private static char[] scrambleChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // Only input shorter than two characters changes: its first char is XORed with 0x62, the
      // key's last element 'b'.
      chars[0] = (char) (chars[0] ^ 0x62);
    } 
    return chars;
  }

  // XOR-decodes the characters with a repeating five-character key.
  private static String unscrambleString(char[] chars) {
    char[] signature_array = { 'A', 'l', 'x', 'H', 'b' };
    // Position i uses signature_array[i % 5]; index 8 uses 'H'.
    for (int i = 0, len = chars.length; i < len; i++) {
      char c = chars[i];
      chars[i] = (char) (c ^ signature_array[i % signature_array.length]);
    } 
    // Interning returns the pooled copy of the result.
    return new String(chars).intern();
  }
}
