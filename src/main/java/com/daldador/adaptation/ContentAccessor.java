package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads and writes the stored values of a content, kept either in an array indexed by the stored
 * terminal nodes of its schema, or in a map keyed by the paths of the nodes.
 * <p>
 * Values are kept in their internal (ICC) form; a read with <code>internal</code> false gives
 * the external form.
 */
public final class ContentAccessor
{
  private ContentAccessor()
  {
  }

  private static Object toRequestedForm(boolean internal, TNode node, Object value)
  {
    // Null and the UNSET marker are returned as they are and never go through the adapter,
    // whichever form is asked.
    if (internal || value == null || value == VlnValueState.UNSET)
      return value;
    return node.getIccAdapter().convertToExternalValueIncludingSpecialValues(value);
  }

  // ---------------------------------------------------------------- arrays

  public static Object getStoredValue(boolean internal, TNode node, Object[] values)
  {
    return toRequestedForm(internal, node, values[node.getIndexOfStoredTerminalValue()]);
  }

  public static void setStoredValue(Object value, TNode node, Object[] values)
  {
    values[node.getIndexOfStoredTerminalValue()] = value;
  }

  public static Object getValue(boolean internal, TNode node, Object[] values)
  {
    return getStoredValue(internal, node, values);
  }

  public static void setValue(Object value, TNode node, Object[] values)
  {
    setStoredValue(value, node, values);
  }

  /** The number of values set. */
  public static int countStoredValues(Object[] values)
  {
    int count = 0;
    // Only null counts as missing, so a slot holding the UNSET marker counts as set.
    for (int i = 0; i < values.length; i++)
      if (values[i] != null)
        count++;
    return count;
  }

  public static int getCardinality(Object[] values)
  {
    return countStoredValues(values);
  }

  /**
   * The values of a content for another version of its schema: each value goes to the node of the
   * same path, converted through the external form when asked.
   */
  public static Object[] computeValues(boolean doTypeConv, boolean isNewPublication, TNodeRoot oldRoot, TNodeRoot newRoot,
    Object[] values)
  {
    // The input array itself is returned, not a copy, so later writes to the result also change
    // the input.
    if (isNewPublication && oldRoot == newRoot)
      return values;
    TNode[] newNodes = newRoot.getStoredTerminalValueNodes();
    Object[] result = new Object[newNodes.length];
    for (int i = 0; i < newNodes.length; i++)
    {
      TNode newNode = newNodes[i];
      TNode oldNode = oldRoot.getTNodeOrNull(newNode.getPathInAdaptation());
      // A node that is new, or is not stored in the old schema, keeps null in the result.
      if (oldNode == null || !oldNode.isTerminalValueStored())
        continue;
      Object value = values[oldNode.getIndexOfStoredTerminalValue()];
      // Going through the external form carries a value across a change of type between the
      // versions; null skips the conversion.
      if (doTypeConv && value != null)
        value = newNode.getIccAdapter().convertExternalValueOrNullToInternalIccValue(
          oldNode.getIccAdapter().convertToExternalValue(value));
      result[newNode.getIndexOfStoredTerminalValue()] = value;
    }
    return result;
  }

  // ---------------------------------------------------------------- maps

  public static Object getValue(boolean internal, TNode node, PathKeyedMap map)
  {
    return toRequestedForm(internal, node, map.get(node.getPathInAdaptation()));
  }

  public static Object getHeaderValue(boolean internal, TNode node, PathKeyedMap map)
  {
    return getValue(internal, node, map);
  }

  public static void setValue(Object value, TNode node, PathKeyedMap map)
  {
    Path path = node.getPathInAdaptation();
    // Null removes the entry instead of storing it, so the map holds only paths that have a value.
    if (value == null)
      map.remove(path);
    else
      map.setRawValue(value, path);
  }

  /** Stores a value read from a document: the values of a list node are gathered. */
  public static void storeValue(Object value, TNode node, PathKeyedMap map)
  {
    Path path = node.getPathInAdaptation();
    if (!node.isList())
    {
      map.setRawValue(value, path);
      return;
    }
    // For a list node each call adds one value; for example, a third value read for the same path
    // gives an array of three.
    Object[] previous = (Object[]) map.get(path);
    Object[] values;
    if (previous == null)
      values = new Object[] { value };
    else
    {
      values = new Object[previous.length + 1];
      System.arraycopy(previous, 0, values, 0, previous.length);
      values[previous.length] = value;
    }
    map.setRawValue(values, path);
  }

  /** The values of a map, in an array for the given schema. */
  public static Object[] readValues(TNodeRoot root, PathKeyedMap map)
  {
    TNode[] nodes = root.getStoredTerminalValueNodes();
    Object[] values = new Object[nodes.length];
    for (int i = 0; i < nodes.length; i++)
      values[nodes[i].getIndexOfStoredTerminalValue()] = map.get(nodes[i].getPathInAdaptation());
    return values;
  }

  public static Object[] toValueArray(TNodeRoot root, PathKeyedMap map)
  {
    return readValues(root, map);
  }

  /** The values of a map whose path still leads to a stored node of the given schema. */
  public static PathKeyedMap remapPaths(TNodeRoot root, PathKeyedMap map)
  {
    PathKeyedMap result = new PathKeyedMap(map.size());
    for (Iterator i = map.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry) i.next();
      Path path = (Path) entry.getKey();
      TNode node = root.getTNodeOrNull(path);
      // Entries whose path is gone from the schema, or leads to a node that is not stored, are
      // dropped.
      if (node != null && node.isTerminalValueStored())
        result.setRawValue(entry.getValue(), path);
    }
    return result;
  }

  /** A map is kept rather than an array when fewer than half of the stored nodes hold a value. */
  public static boolean usePathMap(int valueCount, TNodeRoot root)
  {
    // For example, with 10 stored nodes, 4 values give 8 < 10 and a map; 5 values give 10, which
    // is not less, so an array.
    return valueCount * 2 < root.getStoredTerminalValueNodes().length;
  }

  /** The values a content inherits from its source, for its own schema. */
  public static PathKeyedMap createInheritingMap(TNodeRoot root, PathKeyedMap source)
  {
    return remapPaths(root, source);
  }
}
