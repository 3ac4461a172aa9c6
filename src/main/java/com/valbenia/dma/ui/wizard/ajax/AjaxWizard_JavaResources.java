package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

/**
* <b>
* Ajax Wizard uibean component:<br>
* Displays the {@link JavaResourcesWizard} for the current dataset.
* </b>
*/
public final class AjaxWizard_JavaResources extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName = decode(toChars(""));
  
	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String ajaxTargetId) 
  {
    final Adaptation selectedDataset = context.getCurrentDataSet();
    List<String> wizardName = new ArrayList<String>();
    wizardName.add(JavaResourcesWizard.class.getName()); 

    // Wizard parameters
    UIInputTextWizard.WizardParametersMap wizardParameters = new UIInputTextWizard.WizardParametersMap();    
    wizardParameters.setParameterValue(ADAPTATION_PARAMETER, selectedDataset);
    // displays the Ajax wizard
    AjaxWizardHelper.displayAjaxWizards(builder, wizardName, wizardParameters, ajaxTargetId);
 	}

  // single-character strings carry an extra XOR with the last key
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x1c;
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 119;
          break;
        case 1:
          key = 3;
          break;
        case 2:
          key = 109;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 28;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  protected final static UIInputTextWizard.WizardParameterName ADAPTATION_PARAMETER = 
      new UIInputTextWizard.WizardParameterName();
}
