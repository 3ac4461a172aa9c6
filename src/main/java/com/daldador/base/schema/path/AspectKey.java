/*
 * A property step naming one unindexed property. AspectKey.forName hands out one canonical
 * instance per name through a concurrent cache, and two relative keys stand for the parent and the
 * current position. Reads and writes delegate to the TNode passed in, while format and getRawName
 * give the relative keys their own text. Every catch block only rethrows, so exceptions pass
 * through unchanged.
 */
package com.daldador.base.schema.path;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AspectKey
  extends AbstractPropertyKey
{
  private final String value;
  /**
   * Entries are only ever added, and each name maps to the single instance handed out by forName.
   */
  private static final ConcurrentMap<String, AspectKey> cache = new ConcurrentHashMap();
  public static final AspectKey RELATIVE_PARENT;
  public static final AspectKey RELATIVE_CURRENT;
  private static final String parentName = decodeString(toXorChars(""));
  private static final String empty = "";
  private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  /**
   * Static initialisation runs in textual order, so cache and strings are already set when forName
   * runs here.
   */
  static
  {
    RELATIVE_PARENT = forName(decodeString(toXorChars("")));
    RELATIVE_CURRENT = forName(decodeString(toXorChars("")));
  }
  
  private AspectKey(String name)
  {
    value = name;
  }
  
  public Path addPath(Path path)
  {
    return AspectPath.forKey(this).add(path);
  }
  
  protected Object readValue(Object object, TNode node)
  {
    return node.executeRead(object);
  }
  
  protected TNode resolveNode(TNode node)
  {
    return node.getTNode(this);
  }
  
  protected Object readTolerant(Object object, TNode node)
  {
    return node.executeTolerantRead(object);
  }
  
  protected void writeValue(Object value, Object target, TNode node)
  {
    node.executeWrite(value, target);
  }
  
  public static AspectKey forName(String name)
  {
    try
    {
      // Resolution order: the parent name, then the current name, then the cache, then bracket
      // rejection, then insertion.
      if (name.equals(strings[2])) {
        return RELATIVE_PARENT;
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    try
    {
      if (name.equals("")) {
        return RELATIVE_CURRENT;
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    AspectKey key = cache.get(name);
    try
    {
      if (null != key) {
        return key;
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    // Indexed names are refused because this class is never indexed; a name such as "items[0]"
    // throws UnsupportedOperationException.
    int bracketIndex = name.indexOf('[');
    try
    {
      if (bracketIndex != -1) {
        throw new UnsupportedOperationException(strings[3] + name + strings[4]);
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    AspectKey newKey = new AspectKey(name);
    try
    {
      // putIfAbsent settles concurrent first requests for the same name. Whichever key is stored
      // first is returned to every caller, which keeps one instance per name.
      AspectKey existingKey = cache.putIfAbsent(name, newKey);
      if (null == existingKey) {
        return newKey;
      }
      return existingKey;
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
  }
  
  /**
   * An AspectKey is always exactly one step.
   */
  protected int getStepCount()
  {
    return 1;
  }
  
  /**
   * The hash depends only on the name, which matches keeping one instance per name.
   */
  public int hashCode()
  {
    return value.hashCode();
  }
  
  public boolean isIndexed()
  {
    return false;
  }
  
  public AspectKey getKeyWithoutIndex()
  {
    return this;
  }
  
  protected String getRawName()
  {
    try
    {
      // Relative keys report a fixed raw name instead of their stored value.
      if (isRelative()) {
        return "";
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    return "" + value;
  }
  
  public String format()
  {
    try
    {
      // Relative keys are checked, self first and then parent, before the plain name is returned.
      if (isRelativeSelf()) {
        return "";
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    try
    {
      if (isRelativeParent()) {
        return strings[0];
      }
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    return value;
  }
  
  public int getIndex()
  {
    // Always throws, because an AspectKey has no index; the message starts with the formatted key.
    throw new IllegalStateException("" + format() + strings[1]);
  }
  
  // Masks the first character of strings shorter than two characters
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      // Only arrays shorter than two characters have their first character changed.
      chars[0] = ((char)(chars[0] ^ 0x29));
    }
    return chars;
  }
  
  // XORs every character with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      int key;
      // Position modulo five selects the key; for example, index 5 uses the case 0 key again.
      switch (i % 5)
      {
      case 0: 
        key = 20;
        break;
      case 1: 
        key = 122;
        break;
      case 2: 
        key = 53;
        break;
      case 3: 
        key = 74;
        break;
      default: 
        key = 41; break;
      }
      chars[i] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
}
