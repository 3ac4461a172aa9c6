/*
 * Renders a slave state value as markup built from fixed fragments and the state's CSS class,
 * followed by the state's label. Form display, edit and table cells all produce this same output.
 */
package com.valbenia.d3.master.ui;

import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class UISlaveState extends UIBeanEditor {

  private static final String markup[] = { toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode("")),
      toCodeUnits(xorDecode(""))
  };

  @Override
  public void addForDisplay(UIResponseContext context) {
    String slaveStateValue = (String) context.getValue();
    final D3SlaveStateImpl slaveState = D3SlaveStateImpl.parse(slaveStateValue);
    // When parse returns null, rendering stops with an IllegalAccessError whose message joins
    // markup[0], the raw value and an empty string.
    if (slaveState == null) {
      throw new IllegalAccessError(markup[0] + slaveStateValue + "");
    }
    // The fragments are written in the order 1, 2, a space, the CSS class, then 3. The plain label
    // is added after markup[3].
    context.add(markup[1]).add(markup[2]).add(" ")
        .add(slaveState.getCSSClass())
        .add(markup[3]);
    context.add(slaveState.getLabel());
  }

  @Override
  public void addForEdit(UIResponseContext context) {
    addForDisplay(context);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context) {
    addForDisplay(context);
  }

  // Decoding of the string constants: single-character input gets an extra XOR first.
  private static char[] xorDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x70;
    }
    return chars;
  }

  /**
   * XORs each character in place with one of five keys chosen by its index modulo 5, then interns
   * the result so each constant is shared.
   */
  private static String toCodeUnits(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 109;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
