package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForTableField;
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
 * Ajax component for selecting table fields.
 * 
 *
 */
public final class AjaxWizard_XsUnique extends AjaxWizardAbstractComponent {

  /** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars("")); //$NON-NLS-1$

  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor for the UI Bean
   */
  public AjaxWizard_XsUnique() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    // Attach the TreePathHelper Component
    // Create the helper associated with the current record
    TreePathHelper treePathHelper = TreePathHelperForTableField.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));
    // Create its UI parameters
    TreePathHelperSpec helperSpec = new TreePathHelperSpec(componentID, treePathHelper);
    helperSpec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title());
    helperSpec.concatValue(false);
    // * Setup parameters for the new Ajax components
    List components = new ArrayList();
    components.add(UIWizardDMAForTableField.class.getName());
    // Declare it
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    Map map = new HashMap();
    map.put(UIWizardDMAForTableField.class.getName(), helperSpec);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, map);
    // Pass the necessary parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }
  
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	if (chars.length < 2)
  		chars[0] ^= 5;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 5 : 
  																		(i % 5 == 3 ? 109 : 
  																			(i % 5 == 2 ? 98 : 
  																				(i % 5 == 1 ? 62 : 
  																					68))));
  	return new String(result).intern();
  }
}
