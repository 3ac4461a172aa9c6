/*
 * Renders a history state value and wraps its normal display in fixed texts when the state equals
 * the formatted ERROR state. Record and table views use different pairs of texts from
 * encodedStrings. Editing passes straight to the standard editor with no wrapping.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.execution.WfiHistory;

public final class WfUIBeanErrorHistory extends UIBeanEditor
{
  private static final String [] encodedStrings = new String [4];

  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    // The value is cast to String, so the field must hold text. Calling equals on the ERROR format
    // returns false for null, so a null state is shown unwrapped.
    String state = (String) uiContext.getValue();
    if (WfiHistory.State.ERROR.format().equals(state))
      uiContext.add(encodedStrings[0]);
    // The same test follows the display so that the opening and closing texts are always added as
    // a pair.
    uiContext.addUIBestMatchingDisplay(Path.SELF, "");

    if (WfiHistory.State.ERROR.format().equals(state))
      uiContext.add(encodedStrings[1]);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext uiContext)
  {
    String state = (String) uiContext.getValue();
    // Table view follows the same flow but uses entries 2 and 3 instead of 0 and 1.
    if (WfiHistory.State.ERROR.format().equals(state))
      uiContext.add(encodedStrings[2]);
    uiContext.addUIBestMatchingDisplay(Path.SELF, "");

    if (WfiHistory.State.ERROR.format().equals(state))
      uiContext.add(encodedStrings[3]);
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingEditor(Path.SELF, "");
  }

  /**
   * Fills all four entries at class load, before any display method can run.
   */
  static
  {
    encodedStrings[0] = decode(toCharBuffer(""));
    encodedStrings[1] = decode(toCharBuffer(""));
    encodedStrings[2] = decode(toCharBuffer(""));
    encodedStrings[3] = decode(toCharBuffer(""));
  }

  private static final char[] toCharBuffer(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x6d;
    return chars;
  }

  // Removes the XOR mask from an embedded string, using a five-character key.
  private static final String decode(char[] s)
  {
    // The key is picked by position modulo 5, so index 6 uses key 106. The array is changed in
    // place, and equal results share one interned String.
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: 
          key = 67;
          break;
        case 1: 
          key = 106;
          break;
        case 2: 
          key = 6;
          break;
        case 3: 
          key = 60;
          break;
        default: 
          key = 109;
          break;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    return new String(s).intern();
  }
}
