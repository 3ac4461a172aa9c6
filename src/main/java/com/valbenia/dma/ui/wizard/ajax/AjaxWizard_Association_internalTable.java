/*
 * Opens the instance-table wizard for an association's internal table. It builds a tree path
 * helper from the current or parent record's entity and wraps it in a spec titled with the
 * target-table helper message. That spec and the builder go to AjaxWizardHelper, with the spec
 * keyed by the wizard's class name. The component name is computed at class load with this class's
 * own key set.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.ui.TreePathHelperForAssociationInternalTables;
import com.valbenia.dma.ui.wizard.UIWizardDMAForInstanceTables;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_Association_internalTable extends AjaxWizardAbstractComponent
{

  /**
   * Built by this class's private scrambleChars and unscrambleString, whose keys differ from the
   * base class's methods of the same names.
   */
  public static final String AjaxComponentName = unscrambleString(scrambleChars(""));

  @Override
  protected void displayWizard(UIAjaxContext context, UIBuilder builder, String functionName)
  {
    // getCurrentOrParentEntity still supplies an entity when there is no current record, unlike
    // the boundary-dynamic component, which uses only the current record.
    TreePathHelper helper = TreePathHelperForAssociationInternalTables.createHelper(getCurrentOrParentEntity(context));
    TreePathHelperSpec currentSpec = new TreePathHelperSpec(functionName, helper);
    currentSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
    // As in the boundary-dynamic component, concatValue is set to false, while the formula editor
    // leaves its spec's setting untouched.
    currentSpec.concatValue(false);
    
    List<String> wizards = new ArrayList< String >();
    wizards.add(UIWizardDMAForInstanceTables.class.getName());
    
    UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    Map< String, TreePathHelperSpec > helperSpecMap = new HashMap< String, TreePathHelperSpec >();
    // The map key is the same class name put in the wizards list, which pairs this spec with that
    // wizard.
    helperSpecMap.put(UIWizardDMAForInstanceTables.class.getName(), currentSpec );
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecMap);
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    AjaxWizardHelper.displayAjaxWizards(builder, wizards, parameters, functionName);
  }
	
  /**
   * Changes only arrays shorter than two: a single character is XORed with 28 here and with 109 at
   * index 0 later, a net XOR of 113. Longer strings pass through unchanged.
   */
  private static char[] scrambleChars(String str)
  {
    char[] charArray = str.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (charArray[0] ^ (char)28);
    }
    return charArray;
  }	

  /**
   * XORs each char in place with a key picked by index modulo 5 (109, 7, 62, 32, 28), so index 3
   * gets key 32, and interns the result.
   */
  private static String unscrambleString(char[] scrambledChars)
  {
    for(int index = 0;index < scrambledChars.length;++index)
    {
      switch(index % 5){
        case 0 : scrambledChars[index] = (char) (scrambledChars[index] ^  109); break;
        case 1 : scrambledChars[index] = (char) (scrambledChars[index] ^  7); break;
        case 2 : scrambledChars[index] = (char) (scrambledChars[index] ^  62); break;
        case 3 : scrambledChars[index] = (char) (scrambledChars[index] ^  32); break;
        case 4 : scrambledChars[index] = (char) (scrambledChars[index] ^  28); break;
      }
    }
    return new String(scrambledChars).intern();			
  }
}
