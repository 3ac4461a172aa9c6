/*
 * Edits an enumeration node by choosing, through isListContext, between the plain best matching
 * editor and a two-tab layout. The tabbed layout writes a header with two tabs, then an items pane
 * holding the node's own editor and a validation pane holding the editor of the sibling
 * validation-messages node, reached through the parent path. It ends with a script line keyed on
 * the node's web name. Tab and pane ids are the web name followed by the boolean isChained, which
 * every caller here passes as true, so headers and panes match. On submit, validateInputList sets
 * that sibling to null when the hidden field named by getInheritedModeFlagHiddenId reads true.
 */
package com.valbenia.dma.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public final class XsEnumerationUIBean extends AbstractUIBeanHandlingInheritedValueOnList
{
  private static final String YUI_TAB_ID;
  private static final String TABPANE_PROPERTY_VALUE_ID;
  private static final String TABPANE_VALIDATION_MESSAGES_ID;
  /**
   * Holds 28 fragments, and each index from 0 to 27 is read by the rendering methods.
   */
  private static final String[] TEXTS;

  static
  {
    String[] texts = new String[28];
    YUI_TAB_ID = unmask(toMaskedChars(""));
    TABPANE_PROPERTY_VALUE_ID = unmask(toMaskedChars(""));
    TABPANE_VALIDATION_MESSAGES_ID = unmask(toMaskedChars(""));
    texts[0] = unmask(toMaskedChars(""));
    texts[1] = unmask(toMaskedChars(""));
    texts[2] = unmask(toMaskedChars(""));
    texts[3] = unmask(toMaskedChars(""));
    texts[4] = unmask(toMaskedChars(""));
    texts[5] = unmask(toMaskedChars(""));
    texts[6] = unmask(toMaskedChars(""));
    texts[7] = unmask(toMaskedChars(""));
    texts[8] = unmask(toMaskedChars(""));
    texts[9] = unmask(toMaskedChars(""));
    texts[10] = unmask(toMaskedChars(""));
    texts[11] = unmask(toMaskedChars(""));
    texts[12] = unmask(toMaskedChars(""));
    texts[13] = unmask(toMaskedChars(""));
    texts[14] = unmask(toMaskedChars(""));
    texts[15] = unmask(toMaskedChars(""));
    texts[16] = unmask(toMaskedChars(""));
    texts[17] = unmask(toMaskedChars(""));
    texts[18] = unmask(toMaskedChars(""));
    texts[19] = unmask(toMaskedChars(""));
    texts[20] = unmask(toMaskedChars(""));
    texts[21] = unmask(toMaskedChars(""));
    texts[22] = unmask(toMaskedChars(""));
    texts[23] = unmask(toMaskedChars(""));
    texts[24] = unmask(toMaskedChars(""));
    texts[25] = unmask(toMaskedChars(""));
    texts[26] = unmask(toMaskedChars(""));
    texts[27] = unmask(toMaskedChars(""));
    TEXTS = texts;
  }

  @Override
  protected void displayReadOnlyValue(UIResponseContext aContext)
  {
    
    // Read-only output delegates entirely to the best matching display for the node itself.
    aContext.addUIBestMatchingDisplay(Path.SELF, "");
  }
  
  @Override
  protected void displayValueEditor(UIResponseContext aContext)
  {
    // The tabbed layout depends only on isListContext from the base class. In any other context
    // the plain editor for the node itself is used.
    if(isListContext(aContext))
    {
      displayEnumerationAndValidationProperties(aContext);
    }
    else
    {
      aContext.addUIBestMatchingEditor(Path.SELF, "");
    }
  }
  
  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    // addForEdit always writes the plain editor. The tabbed layout is reached only through
    // displayValueEditor.
    aContext.addUIBestMatchingEditor(Path.SELF, "");
  }

  private void displayEnumerationAndValidationProperties(UIResponseContext aContext)
  {
    // The web name is used both in the opening wrapper and in the closing script line, so the
    // script is tied to this node's own container.
    String webName=aContext.getWebName();
    aContext.add(TEXTS[16]).add(webName+TEXTS[19]).add_cr(TEXTS[18]);

    // The header must come first, and the panes follow in the same order as the tabs: items first,
    // then validation.
    displayTabPanes(aContext, true);

    aContext.add(TEXTS[14]);
    displayValuePart(aContext, true);
    displayValidationMessagesPart(aContext, true);
    aContext.add(TEXTS[12]);
    aContext.add(TEXTS[15]);
    aContext.addJS(TEXTS[13]+webName+TEXTS[17]+TEXTS[11]);      
  } 

  private void displayTabPanes(UIResponseContext aContext,boolean isChained) {
    
    UIBuilder currentBuilder= UIContextBridge.getBuilder(aContext);
    
    aContext.add_cr(TEXTS[21]);
    // Appending the boolean gives, for a web name n with isChained true, the prefix ntrue.
    // displayValuePart and displayValidationMessagesPart build the same prefix, so tab and pane
    // ids line up.
    String idTab = aContext.getWebName()+ isChained;
    
    buildTab(idTab + TEXTS[20], DMAMessages.get_Dma_Uibean_XsEnumeration_Items_Label(), aContext, currentBuilder);

    buildTab(idTab + TEXTS[22], DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label(), aContext, currentBuilder);

    aContext.add(TEXTS[23]);   
  }
  
  /**
   * Writes one tab entry around the given id. The UserMessage label is passed to aContext.add as
   * is rather than being formatted here.
   */
  private void buildTab(String theTabId,UserMessage theLabel,UIResponseContext aContext,UIBuilder currentBuilder) {
    aContext.add(TEXTS[6]);
    aContext.add(TEXTS[5]).add(theTabId).add(TEXTS[9]);
    aContext.add(TEXTS[8]);
    aContext.add(theLabel);
    aContext.add(TEXTS[10]);
    aContext.add(TEXTS[7]);
    aContext.add_cr(TEXTS[4]);  
  }
  
  private void displayValuePart(UIResponseContext aContext,boolean isChained) {
    String idTab = aContext.getWebName()+ isChained;
    aContext
      .add(TEXTS[25]+ idTab+ TEXTS[27] + TEXTS[24]);
    aContext.addUIBestMatchingEditor(Path.SELF, "");
    aContext.add(TEXTS[26]);
  }
  
  private void displayValidationMessagesPart(UIResponseContext aContext,boolean isChained) {    
    String idTab=aContext.getWebName()+isChained;
    aContext
      .add(TEXTS[2]+idTab+TEXTS[0]+TEXTS[1]);
    // Path.PARENT plus the self-path form of the last step addresses the sibling
    // validation-messages node, so that sibling's editor is rendered inside this node's pane.
    aContext.addUIBestMatchingEditor(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages.getLastStep().toSelfPath()), "");
    aContext.add(TEXTS[3]);
  }

  @Override
  public void validateInputList(UIRequestContext aContext)
  {
    String hiddenFieldRemoveNodeID = getInheritedModeFlagHiddenId(aContext);
    String isRemoveNode= aContext.getOptionalRequestParameterValue(hiddenFieldRemoveNodeID);
    // Boolean.valueOf returns false for null, so a missing hidden field leaves the sibling
    // untouched. Only the text true, in any case, triggers the reset.
    if(Boolean.valueOf(isRemoveNode))
    {
      // Targets the same sibling path that the validation pane renders, and clears it to null.
      aContext
          .getValueContext(Path.PARENT
              .add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages.getLastStep().toSelfPath()))
          .setNewValue(null);
    } 
  }

  // Turns an encoded string constant into its characters.
  private static char[] toMaskedChars(String aText)
  {
    char[] chars = aText.toCharArray();
    // A one-character input has that character XORed with 0x17. Longer inputs come back unchanged.
    if(chars.length < 2)
    {
      chars[0] ^= 0x17;
    }
    return chars;
  }

  // Decodes the characters of an encoded string constant.
  private static String unmask(char[] chars)
  {
    int length = chars.length;
    // Each character is XORed with a key that cycles every five positions. For example, index 6
    // gives 6 % 5 = 1 and therefore key 69.
    for(int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 106;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 66;
          break;
        case 3:
          key = 39;
          break;
        default:
          key = 23;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars).intern();
  }
}
