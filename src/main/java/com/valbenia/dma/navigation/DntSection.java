/*
 * Grouping node in the navigation tree with an optional label. Every instance shares one CSS class
 * and reports itself as a navigation-tree section and as internal. The isNavigationTreeSection and
 * isExternal methods are final, so subclasses keep that classification but may override the label
 * and CSS.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;

public class DntSection extends DntAbstractNode {

  private final UserMessage label;

  protected DntSection(DntNode parent, String nodeKey) {
    // Shorthand for a section without a label.
    this(parent, null, nodeKey);
  }

  protected DntSection(DntNode parent, UserMessage label, String nodeKey) {
    super(parent, nodeKey);
    this.label = label;
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    // The same static class for every section; DntIncludedSchema replaces it with its own icon
    // class.
    return cssClass;
  }

  @Override
  public String getLabel(UIBuilder apiBuilder) {
    // With no label, an empty string is returned instead of formatting, so unlabelled sections
    // render blank rather than failing.
    if (label == null) {
      return "";
    }
    return label.formatMessage(apiBuilder.getLocale());
  }

  @Override
  public final boolean isNavigationTreeSection() {
    return true;
  }

  public final boolean isExternal() {
    return false;
  }

  /**
   * Computed once at class initialisation and shared by all instances.
   */
  private static final String cssClass = decodeKeyed(toKeyedChars(""));

  private static char[] toKeyedChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x37;
    }
    return chars;
  }

  // Reverses the position-dependent XOR masking of the string constant above.
  private static String decodeKeyed(char[] chars) {
    // Key cycle of period five over the character index, with this class's own keys.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 69;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 121;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
