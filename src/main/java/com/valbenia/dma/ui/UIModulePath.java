/*
 * Renders a module path value. Two special values are replaced by an error message wrapped in
 * fixed pieces, and any other value gets the default display. Edit mode renders the same read-only
 * output. The strings table is built once at class load by running stringToChars and then
 * decodeString on each entry.
 */
package com.valbenia.dma.ui;

import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class UIModulePath extends UIBeanEditor
{
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};

  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    String modulePath = (String)uiContext.getValue();
    // The comparison calls equals on the table string, so a null path falls through to the default
    // display.
    if(strings[5].equals(modulePath))
      addMessage(uiContext, DMAErrorMessages.get_Dma_PathInModule_Check_Module_Zipped());
    else if(strings[4].equals(modulePath))
      addMessage(uiContext, DMAErrorMessages.get_Dma_PathInModule_Check_Module_NotRegistered());
    else
      uiContext.addUIBestMatchingDisplay(Path.SELF, "");
  }

  /**
   * Adds the message between two fixed pieces on each side, in the order strings 3, 0, message, 2,
   * 1, so the opening and closing pieces must stay paired.
   */
  private void addMessage(UIResponseContext uiContext, UserMessageRef message)
  {
    uiContext.add(strings[3]);
    uiContext.add(strings[0]);
    uiContext.add(message);
    uiContext.add(strings[2]);
    uiContext.add(strings[1]);
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  /**
   * For input shorter than two characters, the first character is XORed with a fixed character
   * before decodeString runs.
   */
  private static char[] stringToChars(String string)
  {
    char[] chars = string.toCharArray();
    if(chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'q');
    return chars;
  }

  /**
   * XORs each character in place with a five-character key repeated by position, then returns the
   * interned result.
   */
  private static String decodeString(char[] chars)
  {
    char[] d = chars;
    for(int n = chars.length,i = 0;i < n;i++) 
      d[i] = (char)(d[i] ^ "#3\003\\q".charAt(i % 5));
    return new String(d).intern();
  }
}
