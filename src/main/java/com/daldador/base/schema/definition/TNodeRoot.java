/*
 * Root of a node tree that resolves absolute paths to nodes and caches each resolved node by its
 * path. getTNodeForAbsolutePath looks in the cache first and walks the tree only on a miss. It
 * stores only non-null results, so an absent path is searched again on every call.
 * Descendant-or-self paths take the first node that matches, while other paths move through
 * children one step at a time. The stored terminal value nodes are fetched from the compiler once,
 * when the root is built.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path.DescendantOrSelfPath;
import com.daldador.base.schema.path.PathKeyedMap;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.List;

public abstract class TNodeRoot
  extends TNode
{
  /**
   * Cache from absolute path to resolved node; it is filled only by getTNodeForAbsolutePath.
   */
  private final PathKeyedMap nodesByPath = new PathKeyedMap();
  private final TNode[] storedTerminalValueNodes;
  
  protected TNodeRoot(Type type, Path path, SchemaCompiler compiler)
  {
    super(type, path, compiler);
    // The getter returns this same array each time.
    this.storedTerminalValueNodes = compiler.getStoredTerminalValueNodes();
  }
  
  public abstract TNodeRootForInstance getTNodeContainerRoot();
  
  public final TNode getTNodeForAbsolutePath(Path path, boolean returnNullIfAbsent)
  {
    TNode node = (TNode)this.nodesByPath.get(path);
    if (node == null)
    {
      // When returnNullIfAbsent is false, an unresolvable path throws PathAccessException instead
      // of returning null.
      node = findNodeForPath(path, returnNullIfAbsent);
      try
      {
        if (node != null) {
          this.nodesByPath.put(path, node);
        }
      }
      catch (PathAccessException e)
      {
        throw e;
      }
    }
    return node;
  }
  
  private final TNode findNodeForPath(Path path, boolean returnNullIfAbsent)
  {
    TNode node = this;
    // Every node the path selects is gathered, and the first one in selectNodes order is returned.
    if ((path instanceof DescendantOrSelfPath))
    {
      List nodes = selectNodes(path, TNodeFilter_AlwaysInclude.ALWAYS_INCLUDE);
      
      if (nodes.isEmpty()) {
        if (returnNullIfAbsent) {
          return null;
        }
        // The formatted path sits between messages[1] and messages[0] in the error text.
        throw new PathAccessException(path, messages[1] + path.format() + messages[0]);
      }
      return (TNode)nodes.get(0);
    }
    // Any path that is not a DescendantOrSelfPath is cast to AspectPath, so any other Path type
    // throws ClassCastException.
    AbstractPropertyKey[] keys = ((AspectPath)path).getKeys();
    for (AbstractPropertyKey key : keys)
    {
      // Indexes are dropped, so two paths that differ only in their step indexes resolve to the
      // same node.
      AspectKey keyWithoutIndex = key.getKeyWithoutIndex();
      TNode child = node.getTNodeOrNull(keyWithoutIndex);
      if (child == null) {
        if (returnNullIfAbsent) {
          return null;
        }
        // The error names both the missing step and the last node that was reached.
        throw new PathAccessException(path, BasicAccessException.getMessageForUndefinedStepUnderNode(keyWithoutIndex, node));
      }
      node = child;
    }
    return node;
  }
  
  public abstract boolean isManagingTables();
  
  @Override
  public final boolean isRoot()
  {
    return true;
  }
  
  public final TNode[] getStoredTerminalValueNodes()
  {
    return this.storedTerminalValueNodes;
  }
  
  private static char[] toXorChars(String encoded)
  {
    // Only an input shorter than two characters has its first character changed here.
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x2B));
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    // Position j uses the key value selected by j % 5, so positions 1 and 6 share the case-1
    // value.
    int i = chars.length;
    for (int j = 0; j < i; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 75;
        break;
      case 1: 
        k = 99;
        break;
      case 2: 
        k = 16;
        break;
      case 3: 
        k = 112;
        break;
      default: 
        k = 43;
      }
      chars[j] = ((char)(chars[j] ^ k));
    }
    return new String(chars).intern();
  }
  
  /**
   * Built once when the class loads and used in the error text for a descendant-or-self path that
   * matches nothing.
   */
  private static final String[] messages = {decodeString(toXorChars("")), decodeString(toXorChars(""))};
}
