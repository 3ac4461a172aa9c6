/*
 * Renders the Ajax input wizard for a service resource path. displayWizard takes the dataset open
 * in the Ajax context and passes it to a single JSPWizard under ADAPTATION_PARAMETER.
 * AjaxWizardHelper then attaches that wizard to the given component.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

/**
 * Ajax component to attach a wizard.
 * 
 *
 */
public final class AjaxWizard_ServiceResourcePath extends AjaxWizardAbstractComponent {

  /** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars("")); //$NON-NLS-1$

  /**
   * Parameter key under which displayWizard hands the current dataset to JSPWizard.
   */
  protected final static UIInputTextWizard.WizardParameterName ADAPTATION_PARAMETER= new UIInputTextWizard.WizardParameterName();
	
  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor
   */
  public AjaxWizard_ServiceResourcePath() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    Adaptation adaptation = ajaxContext.getCurrentDataSet();
    List components = new ArrayList();
    components.add(JSPWizard.class.getName());
    UIInputTextWizard.WizardParametersMap map = new UIInputTextWizard.WizardParametersMap();
    // Unlike the sibling wizards, no BUILDER or HELPER_SPECS entries are set here, so the map
    // carries only the dataset.
    map.setParameterValue(ADAPTATION_PARAMETER, adaptation);
    AjaxWizardHelper.displayAjaxWizards(builder, components, map, componentID);
  }
  
  /**
   * A one-character input has its char XORed with 0x78 before unscrambleString runs; longer inputs
   * are returned as they are.
   */
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	if (chars.length < 2)
  		chars[0] ^= 0x78;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	// Each char is XORed in place with a key picked by its index mod 5 (0→12, 1→113, 2→127, 3→52,
  	// 4→120), so index 7 uses 127. The caller's array is altered, and the result is interned.
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 120 : 
  																		(i % 5 == 3 ? 52 : 
  																			(i % 5 == 2 ? 127 : 
  																				(i % 5 == 1 ? 113 : 
  																					12))));
  	return new String(result).intern();
  }
}
