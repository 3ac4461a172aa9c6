/*
 * Shows a list of delivery profile strings in a table cell by wrapping the whole list in one pair
 * of markup fragments and each item in another pair. Item text is added through the context's safe
 * inner-HTML call. Form display and edit use the platform's best-matching display and editor.
 */
package com.valbenia.d3.master.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.List;

public final class UIDeliveryProfiles extends UIBeanEditor {

  /**
   * The entries are used out of order: 1 opens the list, 3 and 2 wrap each item, and 0 closes it.
   */
  private static final String markup[] = { toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode(""))
  };

  @Override
  public void addForDisplay(UIResponseContext context) {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(UIResponseContext context) {
    context.addUIBestMatchingEditor(Path.SELF, "");
  }

  @Override
  public void addForDisplayInTable(final UIResponseContext context) {
    final List<String> data = (List<String>) context.getValue();
    // A null or empty list writes nothing, not even the wrapping markup. Two items a and b produce
    // 1, 3, a, 2, 3, b, 2, 0.
    if (data != null && data.size() != 0) {
      context.add(markup[1]);
      for (String item : data) {
        context.add(markup[3]);
        context.addSafeInnerHTML(item);
        context.add(markup[2]);
      }
      context.add(markup[0]);
    } else {
      return;
    }
  }

  // Decoding of the string constants: single-character input gets an extra XOR first.
  private static char[] xorDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1b;
    }
    return chars;
  }

  /**
   * Does the same in-place XOR by index modulo 5 as the other editors, but with its own five keys,
   * and interns each resulting constant.
   */
  private static String toCodeUnits(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 66;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 33;
          break;
        case 3:
          key = 24;
          break;
        default:
          key = 27;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
