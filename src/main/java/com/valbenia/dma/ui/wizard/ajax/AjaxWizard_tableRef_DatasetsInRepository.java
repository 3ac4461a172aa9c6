/*
 * Renders the AJAX wizard that picks a table reference, choosing between a dataset-content wizard
 * and a dataspace-content wizard from a request parameter. displayWizard reads the object type
 * and, when needed, a dataspace value from request parameters whose names are held in
 * parameterNames. It builds a list of wizard ids and a parameter map to match. The builder,
 * repository and display policy are then added in every case and passed to AjaxWizardHelper. The
 * static strings are computed at class load by the private helpers.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_tableRef_DatasetsInRepository extends AjaxWizardAbstractComponent
{
	/**
	 * Entry 0 is the object-type value compared below; entries 1 and 2 name the request parameters
	 * read for the object type and the dataspace.
	 */
	private final static String[] parameterNames =
	{
			(unscrambleString(scrambleChars(""))),(unscrambleString(scrambleChars("")))
			,(unscrambleString(scrambleChars(""))) };
  public static final String AjaxComponentName = (unscrambleString(scrambleChars("")));
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String inputPrefix)
  {
		final String objectType = builder
				.getOptionalRequestParameterValue(parameterNames[1]);
		Adaptation dataset = ajaxContext.getCurrentDataSet();

    final List<String> wizardIds = new ArrayList<String>();
    final UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
		// equals is called on the constant, so a missing object type goes to the else branch
		// instead of throwing.
		if (parameterNames[0].equals(objectType)) {
			wizardIds.add(UIInputTextWizard_dataSetInstanceRNodes.class.getName());
			// Without a current dataset, only the dataset wizard id is listed and no DATAMODEL is
			// set.
			if (dataset != null) {
				parameters.setParameterValue(
						UIInputTextWizard.WizardParameterName.DATAMODEL,
						DmpFactory.newModelForRead(dataset));
        // When skipFlag is nonzero, the dataspace-content wizard is listed too, fed from the same
        // dataspace request parameter as the else branch.
        if (skipFlag != 0) 
        {
					String dataSpace = builder
							.getOptionalRequestParameterValue(parameterNames[2]);
          wizardIds.add(UIInputTextWizard_dataSpaceContent.class.getName());
					parameters.setParameterValue(
							UIInputTextWizard.WizardParameterName.DATASPACE,
							dataSpace);

        } 
			}
		} else {
			// Any object type other than entry 0 shows only the dataspace-content wizard.
			String dataSpace = builder
					.getOptionalRequestParameterValue(parameterNames[2]);
			wizardIds.add(UIInputTextWizard_dataSpaceContent.class.getName());
			parameters.setParameterValue(
					UIInputTextWizard.WizardParameterName.DATASPACE, dataSpace);
		}

    // These three parameters are set on every path, whichever wizards were listed above.
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext.getCurrentHome().getRepository());
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());

    AjaxWizardHelper.displayAjaxWizards(builder, wizardIds, parameters, inputPrefix);
  }
  
    private static char[] scrambleChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // One-character input is XORed with 0x43, the key's last element 'C'; longer input is left
      // unchanged.
      chars[0] = (char) (chars[0] ^ 0x43);
    } 
    return chars;
  }

  // XOR-decodes the characters with a repeating five-character key.
  private static String unscrambleString(char[] chars) {
    char[] signature_array = { 'i', 'u', '\021', 'n', 'C' };
    // Index i uses signature_array[i % 5], so index 7 takes '\021'.
    for (int i = 0, len = chars.length; i < len; i++) {
      char c = chars[i];
      chars[i] = (char) (c ^ signature_array[i % signature_array.length]);
    } 
    // Interning lets equal decoded names share one instance.
    return new String(chars).intern();
  }
}
