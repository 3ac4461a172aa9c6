package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * The UI bean for the property with validation messages and severity fields
 */
public final class PropertyWithMessagesAndSeverityUIBean extends FacetWithSeverityUIBean
{
  private static String[] encodedStrings = {unscramble(toScrambleChars("")),unscramble(toScrambleChars("")),unscramble(toScrambleChars(""))};
  private boolean displayHelper = false;

  /**
   * Displays the property value
   * @param uiResponseContext the response of the current view
   */
  @Override
  protected void displayValuePart(UIResponseContext uiResponseContext, boolean removeBorder)
  {
    if(displayHelper)
    {
      uiResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(),"");
      displayWizard(uiResponseContext, UIContextBridge.getPageIdParameterNameForPath(uiResponseContext,MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath()).getName());
      if (!AbstractUIBeanHandlingNull.ignoreCRINClassExistenceWhenUnclaimed) 	return;
    }
    displayValueEditor(uiResponseContext);
  }
  /**
   * Displays the validation messages
   * @param uiResponseContext the response of the current view
   */
  @Override
  protected void displayValidationMessagesPart(UIResponseContext uiResponseContext, boolean removeBorder)
  {
    uiResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage.getLastStep().toSelfPath(),"");
  }

  /**
   * Displays the value editor with the configured style width
   * @param uiResponseContext the response of the current view
   */
  private void displayValueEditor(final UIResponseContext uiResponseContext)
  {
    uiResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), encodedStrings[2]+getStyleWidth()+"");
  }

  /**
   * Displays a toggle button when the current node is one of the dynamic or length constraint nodes
   * @param uiResponseContext the response of the current view
   * @param pageId the page id parameter name of the value node
   */
  private void displayWizard(UIResponseContext uiResponseContext,String pageId)
  {
    // The current path
    Path selfPathInAdaptation = Path.SELF.add(uiResponseContext.getPathInAdaptation());
    // This button will be displayed iif the current node is one of the two following nodes
    if(selfPathInAdaptation.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic_Value) ||
       selfPathInAdaptation.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic_Value))
    {
      AjaxWizardHelper.displayAjaxToggleButton(uiResponseContext, encodedStrings[1], pageId);
    } // This button will be displayed iif the current node is the length, max length or min length node
      else if(selfPathInAdaptation.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength) ||
            selfPathInAdaptation.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength)||
            selfPathInAdaptation.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength))
      {
        AjaxWizardHelper.displayAjaxToggleButton(uiResponseContext, encodedStrings[0], pageId);
      } // No button is displayed for any other node
  }
  	
	/**
	 * @param displayHelper the displayHelper to set
	 */
	public void setDisplayHelper(boolean displayHelper) 
	{
		this.displayHelper = displayHelper;
	}
	
	private static char[] toScrambleChars(String value){
		char[] chars = value.toCharArray();
		if(chars.length<2){
			chars[0] = (char)(chars[0]^'-');
		}
		return chars;
	}
  private static String unscramble(char[] scrambledChars){
    int length = scrambledChars.length;
    char[] chars = scrambledChars;
    for(int i=0;i<length;i++){
      chars[i] = (char)(chars[i]^(i%5==0? 'M' : i%5==1?'\u0007':i%5==2? '\u0001' : i%5==3? '(' : '-'));
    }
    return new String(chars).intern();
  }

}
