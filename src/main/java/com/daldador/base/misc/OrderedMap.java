/*
 * A Map that keeps a HashMap for key lookup beside a list of values in insertion order. values()
 * iterates in that order, while keySet and entrySet follow the hash map. Mutating methods update
 * both structures and find list entries by value, not by key.
 */
package com.daldador.base.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderedMap
  implements Map
{
  private final Map lookup = new HashMap();
  private final List orderedValues = new ArrayList();

  public int size() {
    return this.lookup.size();
  }
  public void clear() {
    this.lookup.clear();
    this.orderedValues.clear();
  }
  public boolean isEmpty() {
    return this.lookup.isEmpty();
  }
  public boolean containsKey(Object key) {
    return this.lookup.containsKey(key);
  }
  public boolean containsValue(Object value) {
    return this.lookup.containsValue(value);
  }
  /**
   * Returns the internal list itself, not a copy, ordered by insertion or by the positions given
   * to put(int, ...).
   */
  public Collection values() {
    return this.orderedValues;
  }
  public void putAll(Map t) {
    this.lookup.putAll(t);
    this.orderedValues.addAll(t.values());
  }
  public Set entrySet() {
    return this.lookup.entrySet();
  }
  public Set keySet() {
    return this.lookup.keySet();
  }
  public Object get(Object key) {
    return this.lookup.get(key);
  }
  /**
   * A null result, from a missing key or a null value, leaves the list alone; otherwise the first
   * list element equal to the removed value goes.
   */
  public Object remove(Object key) {
    Object result = this.lookup.remove(key);
    if (result != null) {
      this.orderedValues.remove(result);
    }
    return result;
  }
  /**
   * An existing key keeps its slot: with values [a, b, c], replacing the key holding b with x
   * yields [a, x, c].
   */
  public Object put(Object key, Object value) {
    if (this.lookup.containsKey(key)) {
      Object oldValue = this.lookup.put(key, value);
      int position = this.orderedValues.indexOf(oldValue);
      this.orderedValues.remove(oldValue);
      this.orderedValues.add(position, value);
      return oldValue;
    }
    Object oldValue = this.lookup.put(key, value);
    this.orderedValues.add(value);
    return oldValue;
  }
  /**
   * Removing the old entry shifts later items left, so a target after it drops by one. For
   * example, [a, b, c] with a's key moved to pos 2 removes index 0, pos becomes 1, and the result
   * is [b, x, c].
   */
  public Object put(int pos, Object key, Object value) {
    if (this.lookup.containsKey(key)) {
      Object rm = this.lookup.remove(key);
      int rmIndex = this.orderedValues.indexOf(rm);
      this.orderedValues.remove(rmIndex);
      if (rmIndex < pos) pos--; 
      this.orderedValues.add(pos, value);
      this.lookup.put(key, value);
      return rm;
    } 
    this.orderedValues.add(pos, value);
    this.lookup.put(key, value);
    return null;
  }
  @Override
  public String toString() {
    OToString toString = new OToString(this);
    toString.appendItem(this.orderedValues);
    return toString.finishWithHashCode();
  }
}
