/*
 * Top node of the navigation tree for one data model. It has no parent and reports itself as root.
 * Its node key and CSS class are the two fixed strings in its table, and its label is formatted in
 * the UI builder's locale.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;

public final class DntRoot extends DntAbstractNode {

  private final DmpModel model;
  private final UserMessage label;

  protected DntRoot(DmpModel model, UserMessage label) {
    // A null parent marks the top of the tree. The static array declared below is already filled
    // when this runs, because class initialisation completes before any constructor call.
    super(null, cssClassNames[0]);
    this.model = model;
    this.label = label;
  }

  @Override
  public boolean isRoot() {
    return true;
  }

  /**
   * A root is never a target.
   */
  public boolean isTarget() {
    return false;
  }

  @Override
  public String getLabel(UIBuilder apiBuilder) {
    return label.formatMessage(apiBuilder.getLocale());
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    return cssClassNames[1];
  }

  public final DmpModel getDataModel() {
    return model;
  }

  public boolean isExternal() {
    return false;
  }

  /**
   * Both entries are decoded once, when the class initialises.
   */
  private static final String[] cssClassNames = new String[] {
    // Node key
    decodeKeyed(toKeyedChars(""))
    // CSS class name
    , decodeKeyed(toKeyedChars(""))
  };

  private static char[] toKeyedChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x70;
    }
    return chars;
  }

  // Reverses the position-dependent XOR masking of the string constants above.
  private static String decodeKeyed(char[] chars) {
    // Key cycle of period five over the character index, with this class's own keys.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 81;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 29;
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
