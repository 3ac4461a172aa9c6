/*
 * Builds the formula-editor wizard for a validation rule. displayWizard registers three wizards:
 * table fields, XPath functions and XPath operators. It hands them to AjaxWizardHelper with one
 * shared parameter map. Only the table-field wizard gets a tree-path helper spec, and that spec is
 * built from the entity of the current record.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.dma.ui.wizard.UIWizardXPathFunctions;
import com.valbenia.dma.ui.wizard.UIWizardXPathOperators;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ajax Component for selecting XPath fonctions/hierarchy,...
 * 
 *
 */
public final class AjaxWizard_ValidationRuleFormulaEditor extends AjaxWizardAbstractComponent {

  /** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars("")); //$NON-NLS-1$

  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor
   */
  public AjaxWizard_ValidationRuleFormulaEditor() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    // The order of these additions is the order of the list passed to
    // AjaxWizardHelper.displayAjaxWizards.
    List components = new ArrayList();
    components.add(UIWizardDMAForTableField.class.getName());
    components.add(UIWizardXPathFunctions.class.getName());
    components.add(UIWizardXPathOperators.class.getName());
    // * Setup parameters for the new Ajax components
    // Create the helper associated with the current Table
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    TreePathHelper treePathHelper = TreePathHelperForDMATableContent.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));
    Map treePathHelperSpecs = new HashMap();
    // The key is the wizard's class name, the same string added to components, which pairs this
    // helper spec with the table-field wizard. The two XPath wizards get no entry. This spec keeps
    // the default title and concat settings, unlike the sibling wizards, which set them.
    treePathHelperSpecs.put(UIWizardDMAForTableField.class.getName(), new TreePathHelperSpec(componentID, treePathHelper));
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, treePathHelperSpecs);
    // Pass the necessary parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }
  
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	// A one-character input has that char XORed with 0x0D before unscrambleString runs; longer
  	// inputs pass through unchanged.
  	if (chars.length < 2)
  		chars[0] ^= 0xd;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	// Each char is XORed in place with a key chosen by index mod 5 (0→63, 1→66, 2→107, 3→86,
  	// 4→13), so index 6 uses 66. The input array itself is changed, and the interned result lets
  	// equal constants share one String instance.
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 13 : 
  																		(i % 5 == 3 ? 86 : 
  																			(i % 5 == 2 ? 107 : 
  																				(i % 5 == 1 ? 66 : 
  																					63))));
  	return new String(result).intern();
  }
}
