/*
 * Tree node for one category of named types. It holds the category definition, an optional
 * enumeration schema node and a display label. It reports itself as a named-type category, formats
 * its label in the UI builder's locale and always uses one fixed CSS class from its string table.
 * toString and the constructor's error message also draw on that table.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.schema.SchemaNode;

public final class DntNamedTypeCategory extends DntAbstractNode {

  private final CategoryTypeDefinition namedTypeCategory;
  private final TNode enumerationNode;
  private final UserMessage label;

  protected DntNamedTypeCategory(CategoryTypeDefinition namedTypeCategory, DntNode parent,
                                 TNode enumerationNode, UserMessage label, String nodeKey) {
    super(parent, nodeKey);
    // The category is the only argument checked. A null label is accepted here but makes getLabel
    // throw NullPointerException.
    if (namedTypeCategory == null) {
      throw new IllegalArgumentException(texts[1]);
    }
    this.namedTypeCategory = namedTypeCategory;
    this.enumerationNode = enumerationNode;
    this.label = label;
  }

  @Override
  public String toString() {
    // Used for debugging output: string-table entry 0 followed by the category's own label.
    return texts[0] + namedTypeCategory.getLabel();
  }

  @Override
  public boolean isNamedTypeCategory() {
    return true;
  }

  @Override
  public String getLabel(UIBuilder apiBuilder) {
    return label.formatMessage(apiBuilder.getLocale());
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    return texts[2];
  }

  /**
   * Returns the stored TNode typed as a SchemaNode; it may be null if none was supplied.
   */
  public SchemaNode getEnumerationNode() {
    return enumerationNode;
  }

  public final CategoryTypeDefinition getNamedTypeCategory() {
    return namedTypeCategory;
  }

  public boolean isExternal() {
    return false;
  }

  /**
   * Entry 0 is the toString prefix, entry 1 the null-category error message and entry 2 the CSS
   * class. All three are decoded once at class initialisation.
   */
  private static final String[] texts = new String[] {
    decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
  };

  private static char[] toKeyedChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x3c;
    }
    return chars;
  }

  // Reverses the position-dependent XOR masking of the string constants above.
  private static String decodeKeyed(char[] chars) {
    // Same five-step key cycle as the other node classes, but with this class's own keys.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 15;
          break;
        case 2:
          key = 20;
          break;
        case 3:
          key = 48;
          break;
        default:
          key = 60;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
