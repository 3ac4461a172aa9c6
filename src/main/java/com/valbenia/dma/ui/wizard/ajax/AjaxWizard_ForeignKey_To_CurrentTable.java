package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.ui.TreePathHelperForFKToCurrentTable;
import com.valbenia.dma.ui.wizard.UIWizardDMAForFKToCurrentTable;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* <b>
* Ajax Wizard component:<br>
* Tree bean that selects a column path in the 'current' table.
* </b>
* <br> The action shows the {@link TreePathHelperForFKToCurrentTable} tree bean.
*/
public final class AjaxWizard_ForeignKey_To_CurrentTable extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName = decode(toChars(""));
	
	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String ajaxTargetId) 
  {
    // TreePathHelper to navigate within the data model
    final TreePathHelper helper = 
      TreePathHelperForFKToCurrentTable.createHelper(getCurrentOrParentEntity(context));
    
    final TreePathHelperSpec spec = new TreePathHelperSpec( ajaxTargetId, helper );

    // Tool Tip
    spec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_ForeignKey_Title());
    
    // mode
    spec.concatValue(false);

    List<String> wizardName = new ArrayList<String>();
	  wizardName.add(UIWizardDMAForFKToCurrentTable.class.getName()); // displays a single wizard page

	  // Wizard parameters
		UIInputTextWizard.WizardParametersMap wizardParameters = new UIInputTextWizard.WizardParametersMap();
		Map<String, TreePathHelperSpec> helperSpecs = new HashMap<String, TreePathHelperSpec>();
	  helperSpecs.put(UIWizardDMAForFKToCurrentTable.class.getName(), spec);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecs);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
	  // displays TreePathHelper
	  AjaxWizardHelper.displayAjaxWizards(builder, wizardName, wizardParameters, ajaxTargetId);
 	}

  // single-character strings carry an extra XOR with the last key
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x56;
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
          key = 11;
          break;
        case 1:
          key = 99;
          break;
        case 2:
          key = 118;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 86;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
