/*
 * Opens the computation rule formula editor as three wizards that share one parameter map: the
 * computed-value predicate path wizard, the XPath functions wizard and the XPath operators wizard.
 * Only the predicate wizard gets a helper spec, built from the current record's entity with no
 * title and no concatValue setting. The builder is passed to all three through the BUILDER
 * parameter. The component name is computed at class load with this class's own key set.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForComputedValuePredicate;
import com.valbenia.dma.ui.wizard.UIWizardDMAForComputedValuePredicate;
import com.valbenia.dma.ui.wizard.UIWizardXPathFunctions;
import com.valbenia.dma.ui.wizard.UIWizardXPathOperators;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_ComputationRuleFormulaEditor extends AjaxWizardAbstractComponent
{

  public static final String AjaxComponentName = unscrambleString(scrambleChars(""));

  @Override
  protected void displayWizard(UIAjaxContext context, UIBuilder builder, String functionName)
  {
    // Wizards are listed in the order they are passed to AjaxWizardHelper: predicate paths, then
    // functions, then operators.
    List<String> wizards = new ArrayList< String >();
    wizards.add(UIWizardDMAForComputedValuePredicate.class.getName());
    wizards.add(UIWizardXPathFunctions.class.getName());
    wizards.add(UIWizardXPathOperators.class.getName());
    
    UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    TreePathHelper helper = TreePathHelperForComputedValuePredicate.createHelper(DntHelper.getRecordEntity(context.getCurrentRecord()));
    Map< String, TreePathHelperSpec > helperSpecMap = new HashMap< String, TreePathHelperSpec >();
    // Only the predicate wizard has an entry, so the functions and operators wizards get no spec
    // from this map.
    helperSpecMap.put(UIWizardDMAForComputedValuePredicate.class.getName(), new TreePathHelperSpec(functionName, helper));
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecMap);
    // UIWizardXPathOperators.init reads this BUILDER value and needs it before getTree formats any
    // of its messages.
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    AjaxWizardHelper.displayAjaxWizards(builder, wizards, parameters, functionName);
  }
	
  /**
   * Changes only arrays shorter than two: a single character is XORed with 23 here and with 93 at
   * index 0 later, a net XOR of 74. Longer strings pass through unchanged.
   */
  private static char[] scrambleChars(String str)
  {
    char[] charArray = str.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (charArray[0] ^ (char)23);
    }
    return charArray;
  }	

  /**
   * XORs each char in place with a key picked by index modulo 5 (93, 22, 32, 95, 23), so index 9
   * gets key 23, and interns the result.
   */
  private static String unscrambleString(char[] scrambledChars)
  {
    for(int index = 0;index < scrambledChars.length;++index)
    {
      switch(index % 5){
        case 0 : scrambledChars[index] = (char) (scrambledChars[index] ^  93); break;
        case 1 : scrambledChars[index] = (char) (scrambledChars[index] ^  22); break;
        case 2 : scrambledChars[index] = (char) (scrambledChars[index] ^  32); break;
        case 3 : scrambledChars[index] = (char) (scrambledChars[index] ^  95); break;
        case 4 : scrambledChars[index] = (char) (scrambledChars[index] ^  23); break;
      }
    }
    return new String(scrambledChars).intern();			
  }
}
