/*
 * Displays a list of delivery mode codes as their localized labels. In table cells the labels are
 * joined with a separator. Form display uses the platform's best-matching display, and edit mode
 * calls that same display method.
 */
package com.valbenia.d3.master.ui;

import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Iterator;
import java.util.List;

public final class UIBroadcastDeliveryModes extends UIBeanEditor {

  /**
   * Built once at class load by the two helpers below, and written between consecutive labels.
   */
  private static final String separator = toCodeUnits(xorDecode(""));

  @Override
  public void addForDisplay(UIResponseContext context) {
    context.addUIBestMatchingDisplay(Path.SELF, null);
  }

  @Override
  public void addForEdit(UIResponseContext context) {
    addForDisplay(context);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context) {
    // The cell value is cast to a list of strings. Each string is parsed to a delivery mode, whose
    // label is written in the context's locale.
    final List<String> deliverModes = (List<String>) context.getValue();

    final Iterator<String> it = deliverModes.iterator();
    while (it.hasNext()) {
      final DeliveryModeImpl deliveryMode = DeliveryModeImpl.parse(it.next());
      context.add(deliveryMode.getLabel(context.getLocale()));
      // The separator goes only between items, so two modes give label, separator, label, and an
      // empty list writes nothing.
      if (it.hasNext()) {
        context.add(separator);
      }
    }
  }

  // Decoding of the string constants: single-character input gets an extra XOR first.
  private static char[] xorDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x45;
    }
    return chars;
  }

  /**
   * XORs each character in place with a key picked by its index modulo 5, so positions 0, 5 and 10
   * share a key, then interns the result.
   */
  private static String toCodeUnits(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 25;
          break;
        default:
          key = 69;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
