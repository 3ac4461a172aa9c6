/*
 * Builds the edit view for a list-valued node: an edit button, two sections whose state fragments
 * are swapped depending on whether the list is empty, one toggle button, and client script that
 * refers to the same toggle ids and labels. addForEdit makes every choice from values.isEmpty()
 * and writes that flag into the page. validateInputList later reads an optional request parameter
 * and, when it parses as true, replaces the value with a new empty list. Display mode hands off to
 * the best matching display for the node itself. Every markup and script fragment is taken from
 * TEXTS, which the static initializer fills once.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.scripting.ScriptingEventNames;
import com.daldador.base.schema.scripting.ScriptingParameterNames;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editor for a list value that can also be reset to an empty list.
 */
public final class ValidationRulesUIBean extends UIBeanEditor 
{
  private static final String BUTTON_ID_VALUE_ACTIVABLE;
  private static final String DIV_ID_DEFINED_VALUE;
  private static final String HIDDEN_ID_NULL_VALUE;
  private static final String DIV_ID_NULL_VALUE;
  /**
   * Fragments are looked up by fixed index in no particular order, so each entry must keep its
   * index, and the length of 55 must cover the highest index read, 54.
   */
  private static final String[] TEXTS;

  /**
   * Runs once at class load and builds each constant by passing a string through toMaskedChars and
   * then unmask. TEXTS is assigned only after all 55 slots are filled.
   */
  static
  {
    String[] texts = new String[55];
    BUTTON_ID_VALUE_ACTIVABLE = unmask(toMaskedChars(""));
    DIV_ID_DEFINED_VALUE = unmask(toMaskedChars(""));
    HIDDEN_ID_NULL_VALUE = unmask(toMaskedChars(""));
    DIV_ID_NULL_VALUE = unmask(toMaskedChars(""));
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
    texts[28] = unmask(toMaskedChars(""));
    texts[29] = unmask(toMaskedChars(""));
    texts[30] = unmask(toMaskedChars(""));
    texts[31] = unmask(toMaskedChars(""));
    texts[32] = unmask(toMaskedChars(""));
    texts[33] = unmask(toMaskedChars(""));
    texts[34] = unmask(toMaskedChars(""));
    texts[35] = unmask(toMaskedChars(""));
    texts[36] = unmask(toMaskedChars(""));
    texts[37] = unmask(toMaskedChars(""));
    texts[38] = unmask(toMaskedChars(""));
    texts[39] = unmask(toMaskedChars(""));
    texts[40] = unmask(toMaskedChars(""));
    texts[41] = unmask(toMaskedChars(""));
    texts[42] = unmask(toMaskedChars(""));
    texts[43] = unmask(toMaskedChars(""));
    texts[44] = unmask(toMaskedChars(""));
    texts[45] = unmask(toMaskedChars(""));
    texts[46] = unmask(toMaskedChars(""));
    texts[47] = unmask(toMaskedChars(""));
    texts[48] = unmask(toMaskedChars(""));
    texts[49] = unmask(toMaskedChars(""));
    texts[50] = unmask(toMaskedChars(""));
    texts[51] = unmask(toMaskedChars(""));
    texts[52] = unmask(toMaskedChars(""));
    texts[53] = unmask(toMaskedChars(""));
    texts[54] = unmask(toMaskedChars(""));
    TEXTS = texts;
  }

  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    // Read-only display looks at no list content and delegates entirely to the default display for
    // the node itself.
    aContext.addUIBestMatchingDisplay(Path.SELF, "");
  }
  
  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    Object objectValue=aContext.getValue();
    // A value that is not a List, including null, produces no editor output at all rather than an
    // error.
    if(!(objectValue instanceof List))
    {
      return;
    }
    List <?> values =(List<?>)objectValue;
    
    // Markup is written through this builder, while the script further down is written through
    // aContext.
    UIBuilder uiBuilder = UIContextBridge.getBuilder(aContext);
    
    // For an empty list the first section gets the fragment TEXTS[16]. The second section below
    // makes the opposite choice with TEXTS[45], so only one of the two carries its state fragment.
    String classState= values.isEmpty() ? TEXTS[16] : "";
    
    uiBuilder.add(TEXTS[21]+classState+TEXTS[26]+TEXTS[36]+TEXTS[39]);
    
    // Raw map sized for the two scripting parameters. script_id is stored with a null value, which
    // HashMap permits.
    Map parametersMap= new HashMap<>(2);
    parametersMap.put(ScriptingParameterNames.script_id, null);
    parametersMap.put(ScriptingParameterNames.script_mode, TEXTS[53]);
    UIButtonSpecLink aButton= new UIButtonSpecLink(DMAMessages.get_Dma_EditButton_Label(),
      ScriptingEventNames.scripts_main, parametersMap);
    aButton.setTooltip(DMAMessages.get_Dma_EditButton_Title());
    uiBuilder.addButton(aButton);
    uiBuilder.add(TEXTS[49]);
                
    classState=values.isEmpty() ? "" : TEXTS[45]; 
    uiBuilder.add(TEXTS[37]+classState+TEXTS[11]+TEXTS[1]+" "+TEXTS[40]+TEXTS[44]);
    uiBuilder.add(  CommonMessages.get_Adaptation_Node_ValueNull().formatMessage(aContext.getLocale()));
    uiBuilder.add(TEXTS[33]);
    // The toggle ids are captured once so that the markup and the script lines below splice in
    // identical strings.
    String setValueBtn= TEXTS[47];
    String setNullBtn= TEXTS[25];
    // Only one toggle is emitted. An empty list offers the set-value action and a non-empty list
    // the set-null action, each labelled with the localized message for the request locale.
    if(values.isEmpty())
    {
      uiBuilder.add(TEXTS[29]+CommonMessages.get_Adaptation_Node_SetValue().formatMessage(aContext.getLocale())
        +TEXTS[43]+setValueBtn+TEXTS[14]+TEXTS[10]+TEXTS[28]);
    }
    else
    {
      uiBuilder.add(TEXTS[3]+CommonMessages.get_Adaptation_Node_SetNull().formatMessage(aContext.getLocale())
        +TEXTS[13]+setNullBtn+TEXTS[23]+TEXTS[32]+TEXTS[5]);
    }
    // The boolean is concatenated as the text true or false. For example, an empty list writes
    // true between the two fragments.
    uiBuilder.add(TEXTS[15]+values.isEmpty()+TEXTS[2]);
    
    aContext.addJS(TEXTS[46]);
    
    // The script is emitted line by line with addJS_cr. The toggle ids and localized labels
    // spliced in below must match those used in the markup above.
    aContext.addJS_cr("");
    aContext.addJS_cr(TEXTS[7]);
    aContext.addJS_cr(TEXTS[17]);  
    aContext.addJS_cr(TEXTS[22]);
    aContext.addJS_cr("");
    aContext.addJS_cr(TEXTS[18]);
    
    aContext.addJS_cr("");
    aContext.addJS_cr(TEXTS[42]);
    aContext.addJS_cr(TEXTS[24]);
    aContext.addJS_cr(TEXTS[8]);
    aContext.addJS_cr("");
    aContext.addJS_cr(TEXTS[9]);
    aContext.addJS_cr("");
    aContext.addJS_cr(TEXTS[50]);
    aContext.addJS_cr(TEXTS[38]);
    aContext.addJS_cr(TEXTS[27]);
    aContext.addJS_cr(TEXTS[4]);
    aContext.addJS_cr(TEXTS[12] + setNullBtn + TEXTS[51]);
    aContext.addJS_cr(TEXTS[35] + CommonMessages.get_Adaptation_Node_SetNull().formatMessage(aContext.getLocale()) + TEXTS[30]);
    aContext.addJS_cr(TEXTS[19]);
    aContext.addJS_cr(TEXTS[31]);
    aContext.addJS_cr(TEXTS[48]);
    aContext.addJS_cr(TEXTS[52]);
    aContext.addJS_cr(TEXTS[6] + setValueBtn + TEXTS[34]);
    aContext.addJS_cr(TEXTS[0] + CommonMessages.get_Adaptation_Node_SetValue().formatMessage(aContext.getLocale()) + TEXTS[41]);
    aContext.addJS_cr(TEXTS[20]);
    aContext.addJS_cr("");
  }
  
  @Override
  public void validateInputList(UIRequestContext aContext)
  {
    // The parameter is optional. If it is absent or empty, no reset was requested and the
    // submitted value is kept.
    String removeAllString=aContext.getOptionalRequestParameterValue(TEXTS[54]);
    if(StringUtils.isEmpty(removeAllString))
    {
      return;
    }
    // Boolean.valueOf is true only for the text true, ignoring case. Any other text, such as 1 or
    // yes, leaves the value unchanged.
    boolean removeAll=Boolean.valueOf(removeAllString);
    if(removeAll)
    {
      // The node ends up holding a fresh, empty ArrayList rather than null.
      aContext.getValueContext().setNewValue(new ArrayList<Object>());
    }
    
  }

  // Turns an encoded string constant into its characters.
  private static char[] toMaskedChars(String aText)
  {
    char[] chars = aText.toCharArray();
    // A one-character input has that character XORed with 0x2d. Inputs of two or more characters
    // come back unchanged in the new array from toCharArray.
    if(chars.length < 2)
    {
      chars[0] ^= 0x2d;
    }
    return chars;
  }

  // Decodes the characters of an encoded string constant.
  private static String unmask(char[] chars)
  {
    // Each character is XORed in place with a key that cycles every five positions. For example,
    // index 7 gives 7 % 5 = 2 and therefore key 84.
    int length = chars.length;
    for(int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 18;
          break;
        case 1:
          key = 79;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 3;
          break;
        default:
          key = 45;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    // Interning makes equal constants share a single String instance.
    return new String(chars).intern();
  }

}
