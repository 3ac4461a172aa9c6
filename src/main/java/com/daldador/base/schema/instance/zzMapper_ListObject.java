/*
 * Maps list-valued relations. create always returns a new empty ArrayList. load fills it by asking
 * the reader for a zero-to-many relation under a fixed name, and the shared relationLoader appends
 * each item the reader delivers. store always throws, so lists are never written through this
 * mapper.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.PersistenceMapper;
import com.daldador.base.persistence.PersistenceReader;
import com.daldador.base.persistence.PersistenceWriter;
import com.daldador.base.persistence.PersistentRelationLoader;
import com.daldador.base.persistence.StoringException;

import java.util.ArrayList;
import java.util.List;

public class zzMapper_ListObject
  implements PersistenceMapper
{
  /**
   * One stateless loader is shared by every mapper instance. addObject casts its target to List,
   * so it works with the ArrayList from create or any other List.
   */
  protected static final PersistentRelationLoader relationLoader = new PersistentRelationLoader()
  {
    public void addObject(Object list, Object item)
    {
      ((List)list).add(item);
    }
  };
  private static final String tag = decodeString(toXorChars(""));
  /**
   * Index 0 is the relation name passed to loadRelation_0n and index 1 is the value returned by
   * getVersion.
   */
  private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  public Object create(Class objectClass, Object object, PersistenceReader reader)
  {
    // The class and object arguments are ignored, so every call yields a fresh, independent list.
    return new ArrayList();
  }
  
  public String getVersion()
  {
    return strings[1];
  }
  
  public void load(Object object, PersistenceReader reader)
    throws LoadingException
  {
    // Items reach the list only through relationLoader.addObject, which appends them in the order
    // the reader supplies them.
    reader.loadRelation_0n(strings[0], relationLoader);
  }
  
  public void store(Object object, PersistenceWriter writer)
    throws StoringException
  {
    // Always fails with ShouldNotBeCalledException.
    throw new ShouldNotBeCalledException("");
  }
  
  // Masks the first character of strings shorter than two characters
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      // Changes only arrays of length under two; the array is a new copy from toCharArray.
      chars[0] = ((char)(chars[0] ^ 0x46));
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
      // The key is chosen by position modulo five, so the same five keys cycle along the array.
      switch (i % 5)
      {
      case 0: 
        key = 32;
        break;
      case 1: 
        key = 53;
        break;
      case 2: 
        key = 54;
        break;
      case 3: 
        key = 71;
        break;
      default: 
        key = 70; break;
      }
      chars[i] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
}
