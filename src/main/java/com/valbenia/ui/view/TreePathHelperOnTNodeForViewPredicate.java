/*
 * Adapts a table occurrence's node tree to TreePathHelperOnTNode, deciding which nodes a tree
 * shows and which path each node maps to. getStartTNodeForTree supplies the occurrence root, and
 * displayNode filters nodes recursively. getNodePath returns a path relative to SELF for leaf
 * nodes, and null for table nodes, the root occurrence node and complex nodes. The excluded
 * category string is decoded once when the class loads.
 */
package com.valbenia.ui.view;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public final class TreePathHelperOnTNodeForViewPredicate implements TreePathHelperOnTNode
{
  private final AdaptationTable tableOccurrence;

  
  public TreePathHelperOnTNodeForViewPredicate(AdaptationTable tableOccurrence)
  {
    this.tableOccurrence = tableOccurrence;
  }


  public Path getNodePath(TNode node)
  {
    if(node == null)
      return null;
    if(node.isTableNode())
      return null;
    if((node.isTableOccurrenceNode()) && (node.isRoot()))
      return null;
    if(node.isComplex())
      return null;
    // Prefixes the node's path within its adaptation with Path.SELF, so the result is relative to
    // the current record.
    return Path.SELF.add(node.getPathInAdaptation());
  }

  
  public TNode getStartTNodeForTree()
  {
    return (TNode) this.tableOccurrence.getTableOccurrenceRootNode();
  }

  
  public boolean displayNode(TNode node)
  {
    if(node == null)
      return false;
    // Nodes in the category held by category are hidden, tested before any structural rule.
    if(node.isOfCategory(category))
      return false;
    if(!node.isAdaptationNode())
      return false;
    if(node.isTerminalValueDescendant())
      return false;
    if(node.isList())
      return false;
    if(node.isSelectNode())
      return false;
    if(node.isAssociationNode())
      return false;
    // A complex node is shown only if at least one child passes displayNode. The loop stops at the
    // first such child, so a group whose children are all hidden is hidden too. Recursion depth
    // follows the schema depth.
    if(node.isComplex())
    {
      if(node.isTerminalValue())
        return false;
      boolean displayed = false;
      for(SchemaNode child : node.getNodeChildren())
        if(displayNode((TNode)child))
        {
          displayed = true;
          break;
        }
      return displayed ? true : false;
    }
    return true;
  }


  /**
   * Every non-null orphan is shown; only null is refused.
   */
  public boolean displayOrphan(TNode orphan)
  {
    if(orphan == null)
      return false;
    return true;
  }


  // Obfuscated strings follow...

  private static final String category;

  static
  {
    String[] encoded =
    {
      unscramble(toScrambledChars("")), 
    };
    category = encoded[0];
    encoded = null;
  }

  private static char[] toScrambledChars(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 57);
    }
    return chars;
  }

  /**
   * Same in-place decoding as the other view classes, with its own five keys cycled by index
   * modulo 5, returning an interned string.
   */
  private static String unscramble(char[] src)
  {
    int key = 57;
    char[] encoded = src;
    int i = 0, c = src.length;
    while (c > i)
    {
      switch (i % 5)
      {
        case 0:
          key = 107;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 1:
          key = 82;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 2:
          key = 12;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 3:
          key = 105;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        default:
          key = 57;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
      }
      i = i + 1;
      c = src.length - 0;
    }
    return new String(encoded).intern();
  }
}
