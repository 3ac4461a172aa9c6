/*
 * Tree node wrapping a schema TNode. Its label comes from the UI builder's display policy, and its
 * CSS class string depends on whether the node is a table node and on DntHelper.branchFlag.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;

public final class DntTNode extends DntAbstractNode {

  private final TNode node;
  
  protected DntTNode(TNode node, DntNode parent, String nodeKey) {
    super(parent, nodeKey);
    this.node = node;
  }

  public final TNode getNode() {
    return node;
  }

  @Override
  public boolean isTNode() {
    return true;
  }

  @Override
  public String getLabel(UIBuilder apiBuilder) {
    // The label is resolved by the builder's display policy, so it can differ between builders.
    return apiBuilder.getDisplayPolicy().getSchemaNodeLabelOrName(node);
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    // Builds the class string by concatenation with no separator. A table node gets entry 1, and
    // when branchFlag is 0 that alone is returned. Otherwise entry 0 is appended as well, so a
    // table node with branchFlag 1 yields entry 1 directly followed by entry 0. A non-table node
    // yields only entry 0.
    String css  = "";
    if (node.isTableNode()) {
      css += cssClassNames[1];
      if (DntHelper.branchFlag == 0) {
        return css;
      }
    }
    css += cssClassNames[0];
    return css;
  }

  public boolean isExternal() {
    return false;
  }

  /**
   * Entry 0 is appended for every node except table nodes when branchFlag is 0. Both entries are
   * decoded once at class initialisation.
   */
  private static final String[] cssClassNames = new String[] {
    decodeKeyed(toKeyedChars(""))
    // table node
    , decodeKeyed(toKeyedChars(""))
  };

  private static char[] toKeyedChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x71;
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
          key = 53;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 54;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 113;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
