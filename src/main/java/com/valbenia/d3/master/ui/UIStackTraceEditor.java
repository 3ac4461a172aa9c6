/*
 * Shows a stored stack trace wrapped in two fixed markup fragments, or a third fragment when no
 * trace is stored. Edit mode produces the same output.
 */
package com.valbenia.d3.master.ui;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class UIStackTraceEditor extends UIBeanEditor {

  /**
   * Entry 2 is written for a null value; entries 1 and 0 open and close the trace.
   */
  private static final String markup[] = { toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode(""))
  };
  public static int counter = 0;

  @Override
  public void addForDisplay(UIResponseContext context) {
    final String stack = (String) context.getValue();
    // Only null selects the placeholder fragment; an empty string still gets the opening and
    // closing fragments around it.
    if (stack == null) {
      context.add(markup[2]);
      return;
    }
    context.add(markup[1]);
    // The trace text goes through addSafeInnerHTML, while the fixed fragments are written with
    // plain add.
    context.addSafeInnerHTML(stack);
    context.add(markup[0]);
  }

  @Override
  public void addForEdit(UIResponseContext context) {
    addForDisplay(context);
  }

  // Decoding of the string constants: single-character input gets an extra XOR first.
  private static char[] xorDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 5;
    }
    return chars;
  }

  /**
   * Applies the same XOR by index modulo 5 as the other editors, with this class's keys, and
   * interns each resulting constant.
   */
  private static String toCodeUnits(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 100;
          break;
        case 1:
          key = 73;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 101;
          break;
        default:
          key = 5;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
