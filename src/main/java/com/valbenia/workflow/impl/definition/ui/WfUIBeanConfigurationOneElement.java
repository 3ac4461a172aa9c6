/*
 * Wraps the script-task bean child of the current element between fixed markup pieces from a
 * four-entry static table, in both display and edit modes, with the set-to-null button disabled.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfsPaths;

public final class WfUIBeanConfigurationOneElement extends UIBeanEditor
{
  private static final String[] strings = { decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
    decode(toXorChars("")) };
  
  @Override
  public void addForDisplay(
    UIResponseContext uiContext)
  {
    UIContextBridge.setDisableSetToNullButton(true, uiContext);
    uiContext.add(strings[1]);
    // Converting the last step of the script-task bean path to a self path resolves the child
    // relative to the current element rather than from the schema root.
    uiContext.addUIBestMatchingDisplay(WfsPaths._Pnode._ScriptTask_Bean.getLastStep().toSelfPath(), "");
    uiContext.add(strings[0]);
  }
  
  /**
   * Mirrors addForDisplay but uses an editor and wraps it with entries 2 and 3 instead of 1 and 0.
   */
  @Override
  public void addForEdit(
    UIResponseContext uiContext)
  {
    UIContextBridge.setDisableSetToNullButton(true, uiContext);
    uiContext.add(strings[2]);
    uiContext.addUIBestMatchingEditor(WfsPaths._Pnode._ScriptTask_Bean.getLastStep().toSelfPath(), "");
    uiContext.add(strings[3]);
  }
  
  /**
   * Texts shorter than two characters get an extra XOR of 0x60 on their first character.
   */
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x60;
    return chars;
  }
  
  // Reverses the XOR masking of the string constants with a 5-value key cycle.
  private static String decode(char[] chars)
  {
    // Index positions 3 and 4 modulo 5 both use key 96. For example, index 9 gives 9 % 5 = 4 and
    // so key 96.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 87;
        break;
      case 1:
        key = 118;
        break;
      case 2:
        key = 89;
        break;
      case 3:
        key = 96;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
