/*
 * Opens the boundary-dynamic wizard for the current record's entity. It builds a tree path helper
 * from that entity, wraps it in a spec titled with the field-title message and concatValue set to
 * false, and passes it and the builder to AjaxWizardHelper under the wizard's class name. The
 * component name is computed at class load with this class's own key set.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForBoundaryDynamic;
import com.valbenia.dma.ui.wizard.UIWizardDMAForBoundaryDynamic;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_BoundaryDynamic extends AjaxWizardAbstractComponent
{

  /**
   * Built by this class's private scrambleChars and unscrambleString, whose keys differ from those
   * of the other components.
   */
  public static final String AjaxComponentName = unscrambleString(scrambleChars(""));
  

  @Override
  protected void displayWizard(UIAjaxContext context, UIBuilder builder, String functionName)
  {
  
    // Uses the context's current record directly, without the parent-record fallback that
    // getCurrentOrParentEntity gives.
    TreePathHelper helper = TreePathHelperForBoundaryDynamic.createHelper(DntHelper.getRecordEntity(context.getCurrentRecord()));
    TreePathHelperSpec currentSpec = new TreePathHelperSpec(functionName, helper);
    currentSpec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title());
    currentSpec.concatValue(false);
    
    List<String> wizards = new ArrayList< String >();
    wizards.add(UIWizardDMAForBoundaryDynamic.class.getName());
    
    UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    Map< String, TreePathHelperSpec > helperSpecMap = new HashMap< String, TreePathHelperSpec >();
    // Keyed by the same class name added to the wizards list, which pairs the spec with that
    // wizard.
    helperSpecMap.put(UIWizardDMAForBoundaryDynamic.class.getName(), currentSpec );
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecMap);
    // The builder goes in too, so the wizard can read it from the same parameter map as the helper
    // specs.
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    AjaxWizardHelper.displayAjaxWizards(builder, wizards, parameters, functionName);
  }

  /**
   * Changes only arrays shorter than two: a single character is XORed with 80 here and with 45 at
   * index 0 later, a net XOR of 125. Longer strings pass through unchanged.
   */
  private static char[] scrambleChars(String str)
  {
    char[] charArray = str.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (charArray[0] ^ (char)80);
    }
    return charArray;
  }	

  /**
   * XORs each char in place with a key picked by index modulo 5 (45, 69, 2, 82, 80), so index 8
   * gets key 82, and interns the result.
   */
  private static String unscrambleString(char[] scrambledChars)
  {
    for(int index = 0;index < scrambledChars.length;++index)
    {
      switch(index % 5){
        case 0 : scrambledChars[index] = (char) (scrambledChars[index] ^  45); break;
        case 1 : scrambledChars[index] = (char) (scrambledChars[index] ^  69); break;
        case 2 : scrambledChars[index] = (char) (scrambledChars[index] ^  2); break;
        case 3 : scrambledChars[index] = (char) (scrambledChars[index] ^  82); break;
        case 4 : scrambledChars[index] = (char) (scrambledChars[index] ^  80); break;
      }
    }
    return new String(scrambledChars).intern();			
  }
}
