package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.ui.TreePathHelperForUDACatalog;
import com.valbenia.dma.ui.wizard.UIWizardDMAForUDACatalog;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ajax component to attach a wizard for selecting a UDA.
 * 
 *
 */
public final class AjaxWizard_UDACatalogPath extends AjaxWizardAbstractComponent {

	/** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars("")); //$NON-NLS-1$

  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor
   */
  public AjaxWizard_UDACatalogPath() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    // Create the helper associated with the current or parent entity
    TreePathHelper treePathHelper = TreePathHelperForUDACatalog.createHelper(getCurrentOrParentEntity(ajaxContext));
    // Create its UI parameters
    TreePathHelperSpec helperSpec = new TreePathHelperSpec(componentID, treePathHelper);
    helperSpec.setTitle(CoreSchemasMessages.get_UDACatalogDefinition_Label());
    helperSpec.concatValue(false);
    // * Setup parameters for the new Ajax components
    // Attach the TreePathHelper Component
    List components = new ArrayList();
    components.add(UIWizardDMAForUDACatalog.class.getName());
    // Declare it
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    Map map = new HashMap();
    map.put(UIWizardDMAForUDACatalog.class.getName(), helperSpec);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, map);
    // Pass the necessary parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }
  
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	if (chars.length < 2)
  		chars[0] ^= 0x50;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 80 : 
  																		(i % 5 == 3 ? 20 : 
  																			(i % 5 == 2 ? 29 : 
  																				(i % 5 == 1 ? 127 : 
  																					20))));
  	return new String(result).intern();
  }
}
