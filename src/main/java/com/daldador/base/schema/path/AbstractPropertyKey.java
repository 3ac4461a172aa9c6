/*
 * Base class for a single path step that addresses a property of a schema node. Subclasses supply
 * reading, writing, node resolution and naming. On top of those, this class orders keys by their
 * formatted text and reads through lists element by element. It also creates missing values when
 * reading on the way to a write, and joins two keys into a path.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPropertyKey
  extends Step
  implements Comparable
{
  public static final char OPENING_BRACKET = '[';
  public static final char CLOSING_BRACKET = ']';
  public static boolean breakLoop;
  
  public final int compareTo(Object object)
  {
    // Equal keys compare as 0. Otherwise the formatted texts decide, so a key formatting as "a"
    // sorts before one formatting as "b". A non-key argument fails the cast with
    // ClassCastException.
    if (equals(object)) {
      return 0;
    }
    AbstractPropertyKey other = (AbstractPropertyKey)object;
    return format().compareTo(other.format());
  }
  
  protected abstract Object readValue(Object object, TNode node);
  
  protected abstract TNode resolveNode(TNode node);
  
  /**
   * Null yields null, an ArrayList yields a list of per-element results, and anything else gets a
   * single readValue. Only ArrayList is checked, so another List implementation is read as one
   * object.
   */
  protected final Object readValues(Object object, TNode node)
  {
    if (object == null) {
      return null;
    }
    if ((object instanceof ArrayList)) {
      return readList((List)object, node);
    }
    return readValue(object, node);
  }
  
  private final List readList(List list, TNode node)
  {
    boolean stop = breakLoop;
    // The result has the same size and order as the input. A nested ArrayList recurses through
    // readValues and produces a nested result list.
    List result = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      Object item = iterator.next();
      result.add(readValues(item, node));
      if (stop) {
        break;
      }
    }
    return result;
  }
  
  protected abstract Object readTolerant(Object object, TNode node);
  
  /** Reads the value on the way to a write; a missing value is created and written first. */
  protected final Object readValueForWrite(Object object, TNode node)
  {
    Object value = readValue(object, node);
    if (value == null)
    {
      // The new instance is written into the object before it is returned, so later reads find it
      // instead of creating another.
      value = node.createNewInstance();
      writeValue(value, object, node);
    }
    return value;
  }
  
  protected abstract void writeValue(Object value, Object target, TNode node);
  
  public static AbstractPropertyKey forString(String text)
  {
    // The cast throws ClassCastException if parse returns a step that is not an
    // AbstractPropertyKey.
    return (AbstractPropertyKey)parse(text);
  }
  
  protected abstract int getStepCount();
  
  public final String getName()
  {
    return format();
  }
  
  public abstract boolean isIndexed();
  
  public final boolean isRelativeCurrent()
  {
    // An identity comparison is enough because AspectKey hands out canonical instances.
    return this == AspectKey.RELATIVE_CURRENT;
  }
  
  public final boolean isReserved()
  {
    return isRelative();
  }
  
  public abstract AspectKey getKeyWithoutIndex();
  
  protected abstract String getRawName();
  
  public final String toString()
  {
    return new OToString(this).appendItem(format()).finishWithHashCode();
  }
  
  public final Path with(AspectKey key)
  {
    // Builds a two-step path: this key first, then the given key.
    List steps = new ArrayList(2);
    steps.add(this);
    steps.add(key);
    return AspectPath.forKeys(steps);
  }
}
