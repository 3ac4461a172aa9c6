package com.daldador.base.schema.path;

import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;

/**
 * A map whose keys are paths ({@link Path}), such as the values of a record by the path of
 * their node.
 */
public class PathKeyedMap extends HashMap
{
  public PathKeyedMap()
  {
    super();
  }

  public PathKeyedMap(int initialCapacity)
  {
    super(initialCapacity);
  }

  public PathKeyedMap(Map items)
  {
    super(items);
  }

  /**
   * The copy is shallow: same keys and values, with no value copied.
   */
  public PathKeyedMap copyToPathKeyedMap()
  {
    return new PathKeyedMap(this);
  }

  /**
   * The argument order is value then path, the reverse of put. Returns the previous value, or null
   * if there was none.
   */
  public Object setRawValue(Object value, Path path)
  {
    return put(path, value);
  }
}
