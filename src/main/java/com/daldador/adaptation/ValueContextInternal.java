/*
 * Base class for value contexts that resolve terminal-node values for a schema: it validates each
 * requested node before delegating the lookup to a subclass. getValue(SchemaNode) checks, in
 * order, that the node is non-null, that it belongs to this context's schema, and that it matches
 * the table scope of the current node. It then passes the node to
 * getValueForTerminalNodeInThisOrContainerContent. Subclasses supply the schema, the current node
 * and path, and node lookups, and setCurrentNode is also exposed through
 * ValueContextInternalBridge. The public static fields are process-wide and shared by every
 * context; refreshDisabled is read by the CfContent-backed subclass when it refreshes deleted
 * content.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

public abstract class ValueContextInternal
  implements ValueContext, TerminalValueSource
{
  private static final String[] encodedStrings = {
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")) };
  /**
   * Global mutable switch read without synchronization. When true, the CfContent-backed subclass
   * still stores refreshed content but reports null from its refresh step.
   */
  public static boolean refreshDisabled = false;
  public static boolean DEBUG = false;
  public static boolean debugMode = false;
  public static boolean forceRefresh = false;
  public static boolean alternateFlow = false;
  public static boolean disableLazyMode = false;
  public static int flowFlag = 0;
  public static int controlFlag = 0;
  public static int controlFlowFlag = 0;
  public static int breakFlag = 0;
  public static int mode = 0;
  public static int exceptionsEnabled = 0;
  
  public final Object getValue(SchemaNode node)
  {
    if (node == null) {
      throw new IllegalArgumentException(encodedStrings[6]);
    }
    if (isNodeInAnotherSchema(node)) {
      throw new IllegalArgumentException(encodedStrings[5] +
        node.getPathInSchema().format() + encodedStrings[4]);
    }
    if ((!getNode().isTableOccurrenceNode()) && 
      (node.isTableOccurrenceNode())) {
      throw new IllegalArgumentException(encodedStrings[2]);
    }
    // When both nodes are in table occurrences, the requested node must belong to the same table
    // as this context's adaptation table. In the CfContent subclass, getAdaptationTable may first
    // replace stale content with its up-to-date version.
    if ((getNode().isTableOccurrenceNode()) && 
      (node.isTableOccurrenceNode()) && 
      (!getAdaptationTable().getTableNode().equals(node.getTableNode()))) {
      throw new IllegalArgumentException(encodedStrings[3]);
    }
    // The cast assumes every SchemaNode passed in is a TNode. Any other implementation already
    // fails with ClassCastException inside isNodeInAnotherSchema, before this line.
    return getValueForTerminalNodeInThisOrContainerContent((TNode)node);
  }
  
  /**
   * The two arguments are forwarded in swapped order to getValueForTerminalNode.
   */
  public final Object getValueForNodeWithFullResolution(boolean fullResolution, TNode terminalNode)
  {
    return getValueForTerminalNode(fullResolution, terminalNode);
  }
  
  public final boolean isNodeInAnotherSchema(SchemaNode node)
  {
    // Schemas are compared by reference, so an equal but distinct Schema object counts as another
    // schema.
    return getSchema() != ((TNode)node).getSchema();
  }
  
  public abstract Schema getSchema();
  
  public abstract Object getValueForTerminalNodeInThisOrContainerContent(TNode node)
    throws PathAccessException;
  
  /**
   * Builds the exception but does not throw it, so callers must throw the returned value. The
   * message places the product name between two decoded fragments.
   */
  protected final IllegalStateException productStateException()
  {
    return new IllegalStateException(encodedStrings[1] + 
      _ProductInfo.getProductName() + encodedStrings[0]);
  }
  
  protected abstract void setCurrentNode(TNode node);
  
  protected abstract Path getCurrentPath();
  
  public abstract TNode getTNode(Path path);
  
  /**
   * Turns a PathAccessException from getTNode into a null result. Other runtime exceptions still
   * propagate, and a null returned by getTNode is passed on unchanged.
   */
  public TNode getTNodeOrNull(Path path)
  {
    TNode tn = null;
    try
    {
      tn = getTNode(path);
    }
    catch (PathAccessException ignored) {}
    return tn;
  }
  
  protected ValueContextInternal() {}
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x11));
    }
    return tmp;
  }
  
  // XOR-decodes a scrambled string constant with a five-value rotating key.
  private static String unscrambleString(char[] s)
  {
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 101;
        break;
      case 1: 
        key = 69;
        break;
      case 2: 
        key = 9;
        break;
      case 3: 
        key = 111;
        break;
      default: 
        key = 17;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    return res.intern();
  }
}
