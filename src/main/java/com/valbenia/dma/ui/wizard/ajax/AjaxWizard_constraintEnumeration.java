/*
 * Renders the AJAX text-input wizard for choosing a constraint-enumeration path on the record
 * being edited. displayWizard builds a tree path helper from that record's entity and wraps it in
 * a titled spec. It puts the spec in a map under the wizard class name, adds the map and the
 * builder to a parameter map, and passes it all to AjaxWizardHelper. The two private static
 * methods run during class initialisation to produce AjaxComponentName.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForConstraintEnumerationPath;
import com.valbenia.dma.ui.wizard.UIWizardDMAForConstraintEnumerationPath;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_constraintEnumeration extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName = (unscrambleString(scrambleChars("")));

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String inputPrefix)
  {
    // The tree is rooted at the entity of the record currently in the AJAX context, so the offered
    // paths change with the open record.
    final TreePathHelper treeHelper = TreePathHelperForConstraintEnumerationPath.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));
    final TreePathHelperSpec spec = new TreePathHelperSpec(inputPrefix, treeHelper);
    spec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title());
    spec.concatValue(false);

    final List<String> wizardIds = new ArrayList<String>();
    // The same class name serves as the only wizard id here and as the key in specs below, which
    // pairs this spec with this wizard.
    wizardIds.add(UIWizardDMAForConstraintEnumerationPath.class.getName());

    final UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    final Map<String, TreePathHelperSpec> specs = new HashMap<String, TreePathHelperSpec>();
    specs.put(UIWizardDMAForConstraintEnumerationPath.class.getName(), spec);
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, specs);
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER,
      builder);

    AjaxWizardHelper.displayAjaxWizards(builder, wizardIds, parameters, inputPrefix);
  }
  
  private static char[] scrambleChars(String s) {
    char[] chars = s.toCharArray();
    // Only inputs shorter than two characters are altered: the first char is XORed with 25, which
    // equals the last key element in unscrambleString; longer inputs are returned unchanged.
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 25);
    } 
    return chars;
  }

  // XOR-decodes the characters with a repeating five-character key.
  private static String unscrambleString(char[] chars) {
    char[] signature_array = { 'q', 26, 96, 'F', 25 };
    // The key position is i % 5, so index 7 uses signature_array[2] (96) and index 5 wraps back to
    // 'q'.
    for (int i = 0, len = chars.length; i < len; i++) {
      char c = chars[i];
      chars[i] = (char) (c ^ signature_array[i % signature_array.length]);
    } 
    // intern() returns the pooled instance, so equal results share one String object.
    return new String(chars).intern();
  }
}
