/*
 * Maps single values that are complete once created. create reads one zero-or-one relation and
 * returns its value. When that value is null it substitutes the NULL_VALUE sentinel, so create
 * never returns null. load has nothing left to do, and store always throws.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.PersistenceMapper;
import com.daldador.base.persistence.PersistenceReader;
import com.daldador.base.persistence.PersistenceWriter;
import com.daldador.base.persistence.StoringException;

public class zzMapper_SimpleObject implements PersistenceMapper
{
  private static final String tag = decodeString(toXorChars(""));
  /**
   * A plain Object that equals only itself, so callers can recognise it by identity.
   */
  public static final Object NULL_VALUE = new Object();
  /**
   * Index 0 is the store error message, index 1 the version and index 2 the relation name read by
   * create.
   */
  private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  public Object create(Class objectClass, Object object, PersistenceReader reader)
    throws LoadingException
  {
    Object value = reader.loadRelation_01(strings[2]);
    // A stored null becomes NULL_VALUE rather than a null result.
    if (value == null) {
      return NULL_VALUE;
    }
    return value;
  }
  
  public String getVersion()
  {
    return strings[1];
  }
  
  /**
   * Empty on purpose: the value returned by create is already the complete object.
   */
  public void load(Object object, PersistenceReader reader)
    throws LoadingException
  {}
  
  public void store(Object object, PersistenceWriter writer)
    throws StoringException
  {
    // Always throws ShouldNotBeCalledException, carrying the first of the strings as its message.
    throw new ShouldNotBeCalledException(strings[0]);
  }
  
  // Masks the first character of strings shorter than two characters
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      // Only arrays of length under two are altered; longer input passes through unchanged.
      chars[0] = ((char)(chars[0] ^ 0x10));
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
      // Position modulo five picks the key, so the five keys repeat along the array.
      switch (i % 5)
      {
      case 0: 
        key = 78;
        break;
      case 1: 
        key = 127;
        break;
      case 2: 
        key = 117;
        break;
      case 3: 
        key = 34;
        break;
      default: 
        key = 16; break;
      }
      chars[i] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
}
