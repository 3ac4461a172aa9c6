/*
 * Builds the parameters for one Ajax wizard page, the UIInputTextWizard_dataSetInstanceRNodes
 * wizard, and hands them to AjaxWizardHelper to render into the element named by ajaxTargetId.
 * displayWizard collects the UI builder, the repository of the current home, the session display
 * policy and, if a dataset is selected, a read model of that dataset. toChars and decode turn a
 * literal into the component name once, during class initialization.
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

public final class AjaxWizard_DatasetsInRepository extends AjaxWizardAbstractComponent
{
  /**
   * Computed once when the class loads; toChars runs before decode, so a one-character value has
   * two XORs applied to its only character.
   */
  public static final String AjaxComponentName = decode(toChars(""));
	
	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String ajaxTargetId) {
	
		final Adaptation selectedDataset = context.getCurrentDataSet();
    	List<String> wizardName = new ArrayList<String>();
    	
		// Wizard parameters
		UIInputTextWizard.WizardParametersMap wizardParameters = new UIInputTextWizard.WizardParametersMap();
    	wizardName.add(UIInputTextWizard_dataSetInstanceRNodes.class.getName());
        // Specify the UIBuilder to allow components creation
        wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
        wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
        // With no current dataset, the DATAMODEL entry is left out of the map rather than set to
        // null, so the wizard receives only the builder, repository and display policy.
        if (selectedDataset!=null)
        {
          wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.DATAMODEL, DmpFactory.newModelForRead(selectedDataset));
        }
        wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
        
        // displays Ajax wizards
        AjaxWizardHelper.displayAjaxWizards(builder, wizardName, wizardParameters, ajaxTargetId);
 	}

  // single-character strings carry an extra XOR with the last key
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // Only arrays shorter than two are adjusted here; 0x36 is 54, the key decode uses at index 4,
    // so a lone character c ends up as c ^ 54 ^ 64, which is c ^ 118.
    if (chars.length < 2)
      chars[0] ^= 0x36;
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key depends on the position modulo five, e.g. index 7 gives 7 % 5 = 2 and key 63; XOR
      // is its own inverse, so running the loop twice over the same array restores it.
      switch (i % 5)
      {
        case 0:
          key = 64;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 62;
          break;
        default:
          key = 54;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the pooled instance, so equal decoded strings share one String object.
    return new String(chars).intern();
  }
}
