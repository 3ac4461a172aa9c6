/*
 * Models a schema path as an immutable chain of property keys, where each node holds its parent,
 * its last key and a copy of all keys from the root. Children are built by addKey, which caches
 * one child per parent and key, so the same parent and key give the same instance. This lets
 * indexOf and removePrefix compare keys by identity. Relative current and parent keys are folded
 * in as paths grow, and getSubPath and removePrefix rebuild their results from the shared root so
 * they join that cache.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AspectPath extends Path
  implements Comparable
{
  private final AspectPath parent;
  private final AbstractPropertyKey lastKey;
  /**
   * Full key sequence from the root, ending with lastKey; getKeys, getPath and getSteps hand out
   * this array itself, so callers must not change it.
   */
  private final AbstractPropertyKey[] keys;
  /**
   * Identity hash of the node, or zero for a node built by the no-argument constructor; hashCode
   * returns it.
   */
  private final int hash;
  private final Map cache = new HashMap();

  public static final String SeparatorDefault = "";

  private static String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };

  public static final AspectPath RootPath = PathHelper.INTERNAL_ROOT;

  public static final AspectPath INTERNAL_ROOT = PathHelper.INTERNAL_ROOT;

  public static final AspectPath INTERNAL_SELF = PathHelper.INTERNAL_SELF;

  public static final AspectPath INTERNAL_PARENT = PathHelper.INTERNAL_PARENT;

  /**
   * Parentless node with an empty key array, so getSize is zero and getFirstKey and getFirstStep
   * return null for it.
   */
  AspectPath() {
    this.parent = null;
    this.lastKey = null;
    this.keys = new AbstractPropertyKey[0];
    this.hash = 0;
  }

  /**
   * Copies the parent's keys and appends lastKey, e.g. parent keys [a, b] plus c give [a, b, c].
   */
  AspectPath(AspectPath parent, AbstractPropertyKey lastKey) {
    this.parent = parent;
    this.lastKey = lastKey;

    AbstractPropertyKey[] keys = parent.keys;
    int length = keys.length;
    this.keys = new AbstractPropertyKey[length + 1];

    System.arraycopy(keys, 0, this.keys, 0, length);

    this.keys[length] = lastKey;
    this.hash = System.identityHashCode(this);
  }

  public static AspectPath forKey(AbstractPropertyKey key)
  {
    return PathHelper.INTERNAL_ROOT.addKey(key);
  }

  public static AspectPath forKeys(AbstractPropertyKey[] keys)
  {
    return PathHelper.INTERNAL_ROOT.addKeys(keys);
  }

  public static AspectPath forKeys(List list)
  {
    return forKeys((AbstractPropertyKey[])list.toArray(new AbstractPropertyKey[0]));
  }

  /**
   * Replaces the last key by an indexed form of it under the same parent, so the key count stays
   * the same: keys [a, b] with index 2 give [a, IndexKey of b and 2]. Negative indexes and an
   * already indexed last key are rejected.
   */
  public Path addIndex(int index)
  {
    if (index < 0) {
      throw new IllegalArgumentException(strings[0]);
    }

    AbstractPropertyKey lastKey = getLastKey();

    if (lastKey.isIndexed()) {
      throw new IllegalStateException("" + 
        format() + strings[1]);
    }

    IndexKey key = IndexKey.forKeyAndIndex((AspectKey)lastKey, index);
    return this.parent.addKey(key);
  }

  public AspectPath addIndexedKey(AspectKey key, int index)
  {
    return addKey(IndexKey.forKeyAndIndex(key, index));
  }

  public AspectPath addKeyFromString(String name)
  {
    return (AspectPath)add(Step.parse(name));
  }

  public Path add(Step step)
  {
    return addKey((AbstractPropertyKey)step);
  }

  public Path addIndexedStep(Step step, int index)
  {
    return add(step).addIndex(index);
  }

  public Path add(Path path)
  {
    return addKeys(((AspectPath)path).getKeys());
  }

  public Path addIndexedPath(Path path, int index)
  {
    return add(path).addIndex(index);
  }

  public Path add(String slashNotation)
  {
    return add(Path.parse(slashNotation));
  }

  private AspectPath addKeys(AbstractPropertyKey[] keys)
  {
    AspectPath result = this;

    for (int i = 0; i < keys.length; i++) {
      result = result.addKey(keys[i]);
    }

    return result;
  }

  public AspectPath addKey(AbstractPropertyKey key)
  {
    if (key == AspectKey.RELATIVE_CURRENT) {
      if (this == PathHelper.INTERNAL_ROOT) {
        return PathHelper.INTERNAL_ROOT;
      }
      return this;
    }

    // Appending the parent key drops the last key, so [a, b] gives [a]; root and SELF map to
    // INTERNAL_PARENT, and a path already ending in the parent key falls through and gets another
    // one appended, which keeps chains of parent steps.
    if (key == AspectKey.RELATIVE_PARENT) {
      if (this == PathHelper.INTERNAL_ROOT) {
        return PathHelper.INTERNAL_PARENT;
      }
      if (this == SELF) {
        return PathHelper.INTERNAL_PARENT;
      }
      AbstractPropertyKey[] keys = getKeys();
      if (keys[(keys.length - 1)] != AspectKey.RELATIVE_PARENT) {
        return this.parent;
      }
    }

    // Lookup-or-create under the map's lock, so concurrent callers adding the same key to this
    // node share one child.
    synchronized (this.cache) {
      AspectPath result = (AspectPath)this.cache.get(key);

      if (result == null)
      {
        result = new AspectPath(this, key);
        this.cache.put(key, result);
      }
      return result;
    }
  }

  public AspectPath addPath(AspectPath p) {
    return addKeys(p.getKeys());
  }

  /**
   * Orders by formatted text, so sorting is lexicographic on format() output.
   */
  public int compareTo(Object o)
  {
    return format().compareTo(((AspectPath)o).format());
  }

  public boolean contains(AbstractPropertyKey key)
  {
    return indexOf(key) > -1;
  }

  /**
   * Splits a name at its last separator and recurses on the prefix, so a name of three segments
   * becomes root plus three keys added left to right. Null or empty names give the root; a name
   * without the first separator is checked against the parent and current-location names first.
   */
  public static AspectPath forName(String name)
  {
    if ((name == null) || (name.length() == 0)) {
      return PathHelper.INTERNAL_ROOT;
    }

    int index = name.lastIndexOf("");
    if (index == -1)
    {
      if (name.equals(strings[5])) {
        return PathHelper.INTERNAL_ROOT.addKey(AspectKey.RELATIVE_PARENT);
      }
      if (name.equals("")) {
        return PathHelper.INTERNAL_ROOT.addKey(AspectKey.RELATIVE_CURRENT);
      }
      // If this second search string is also absent, the whole name is parsed as one step.
      index = name.lastIndexOf("");
      if (index == -1) {
        return PathHelper.INTERNAL_ROOT.addKeyFromString(name);
      }
    }

    String prefix = name.substring(0, index);
    String key = name.substring(index + 1);

    if (prefix.length() == 0) {
      if (key.length() == 0) {
        return PathHelper.INTERNAL_ROOT;
      }
      return PathHelper.INTERNAL_ROOT.addKeyFromString(key);
    }
    if (key.length() == 0) {
      return PathHelper.INTERNAL_ROOT.addKeyFromString(key);
    }

    return AspectPath.forName(prefix).addKeyFromString(key);
  }

  /**
   * Counts steps, not keys, since one key may stand for several steps; getSize returns the key
   * count instead.
   */
  public int getDepth()
  {
    int ret = 0;
    for (int i = 0; i < this.keys.length; i++) {
      ret += this.keys[i].getStepCount();
    }
    return ret;
  }

  public Step getFirstStep() {
    if (this.keys.length == 0) {
      return null;
    }
    return this.keys[0];
  }

  public AbstractPropertyKey getFirstKey() {
    if (this.keys.length == 0) {
      return null;
    }
    return this.keys[0];
  }

  public Step getStep(int nth) {
    return this.keys[nth];
  }

  public AbstractPropertyKey getKey(int nth) {
    return this.keys[nth];
  }

  public Step getLastStep() {
    return this.lastKey;
  }

  public AbstractPropertyKey getLastKey() {
    return this.lastKey;
  }

  public Path getPathWithoutLastStep() {
    return this.parent;
  }

  public AbstractPropertyKey[] getPath()
  {
    return this.keys;
  }

  public AspectPath getParent()
  {
    return this.parent;
  }

  public AbstractPropertyKey[] getKeys()
  {
    return this.keys;
  }
  public Step[] getSteps() {
    return this.keys;
  }

  public Path getSubPath(int indexFirst) {
    return getSubPath(indexFirst, getSize());
  }

  /**
   * Copies keys from indexFirst up to but not including indexLast and rebuilds from the root: for
   * keys [a, b, c], getSubPath(1, 3) gives [b, c].
   */
  public Path getSubPath(int indexFirst, int indexLast) {
    int length = indexLast - indexFirst;
    AbstractPropertyKey[] result = new AbstractPropertyKey[length];
    System.arraycopy(this.keys, indexFirst, result, 0, length);

    return forKeys(result);
  }

  public int hashCode()
  {
    return this.hash;
  }

  public int getSize()
  {
    return this.keys.length;
  }

  public int indexOf(AbstractPropertyKey key) {
    for (int i = 0; i < this.keys.length; i++) {
      if (key == this.keys[i]) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Compares prefixPath's steps with this path's steps from startIndex on, using equals and
   * walking backwards; e.g. steps [x, y, z], prefix [y, z] and startIndex 1 give indexA 3, then z
   * matches z and y matches y, so the result is true.
   */
  public boolean startsWith(Path prefixPath, int startIndex) {
    Step[] a = getSteps();
    Step[] b = prefixPath.getSteps();

    int indexA = startIndex + b.length;
    int indexB = b.length;

    if (indexA > a.length) {
      return false;
    }

    while (indexB > 0) {
      indexA--;
      indexB--;
      if (!a[indexA].equals(b[indexB])) {
        return false;
      }
    }

    return true;
  }

  public boolean isRelative()
  {
    if (this.keys.length == 0) {
      return false;
    }

    return this.keys[0].isRelative();
  }

  public boolean isRoot()
  {
    return this == PathHelper.INTERNAL_ROOT;
  }

  public boolean isSelf() {
    return this == SELF;
  }

  /**
   * Strips prefixPath's keys off the front, requiring each to be the identical key object, and
   * throws InvalidModelException on the first mismatch; the prefix must not be longer than this
   * path. Keys [a, b, c] minus prefix [a, b] give [c], rebuilt from the root.
   */
  public AspectPath removePrefix(Path prefixPath)
  {
    AspectPath path = (AspectPath)prefixPath;
    AbstractPropertyKey[] result = path.keys;

    int length = result.length;

    for (int i = 0; i < length; i++) {
      if (this.keys[i] != result[i]) {
        throw new InvalidModelException(strings[2] + path + strings[3] + this + strings[4]);
      }

    }

    int restLength = this.keys.length - length;
    result = new AbstractPropertyKey[restLength];
    System.arraycopy(this.keys, length, result, 0, restLength);

    return forKeys(result);
  }

  /**
   * An absolute context path replaces this one; a relative one is appended to it.
   */
  public Path resolveWith(Path contextPath)
  {
    if (contextPath.isRelative()) {
      return add(contextPath);
    }
    return contextPath;
  }

  public AspectPath resolvePath(AspectPath contextPath)
  {
    if (contextPath.isRelative()) {
      return addPath(contextPath);
    }
    return contextPath;
  }

  /**
   * Places the separator only between keys, whereas format also places it before a non-relative
   * first key.
   */
  public String toDotNotation()
  {
    if (this.keys.length == 0) {
      return "";
    }

    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < this.keys.length; i++) {
      if (i > 0) {
        buffer.append("");
      }
      buffer.append(this.keys[i].format());
    }

    if (this.keys.length > 0) {
      return buffer.toString();
    }
    return "";
  }

  public String toSlashNotation()
  {
    return format();
  }

  /**
   * Backs toSlashNotation, compareTo and toString; an empty key array gives the empty string.
   */
  public String format()
  {
    AbstractPropertyKey[] keys = this.keys;

    if (keys.length == 0) {
      return "";
    }

    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < keys.length; i++) {
      AbstractPropertyKey key = keys[i];

      // A leading relative key gets no separator before it, so relative and absolute paths format
      // differently.
      if ((i > 0) || (!key.isRelative())) {
        buffer.append("");
      }

      buffer.append(key.format());
    }

    return buffer.toString();
  }

  public String toString()
  {
    return new OToString(this).appendItem(format()).finish();
  }

  // First step of decoding an encoded string constant.
  private static char[] decodeChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1d;
    }
    return chars;
  }

  // Second step: XORs every char with a repeating five-value key.
  private static String decodeString(char[] chars)
  {
    // The key cycles with position, e.g. index 7 uses the value for 7 % 5 = 2, which is 89;
    // interning lets equal constants share one String.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 59;
          break;
        case 1:
          key = 36;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 55;
          break;
        default:
          key = 29;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
