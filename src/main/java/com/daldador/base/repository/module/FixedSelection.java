/*
 * Holds an optional fixed selection size and a hierarchy flag. The no-argument form leaves the
 * size null and the flag false. The other form parses a decimal string into the size and rejects
 * values below 1 with ModuleDefinitionException.
 */
package com.daldador.base.repository.module;

import com.daldador.base.repository.ModuleDefinitionException;

final class FixedSelection
{
  protected FixedSelection()
  {
    this.fixedSelectionSize = null;
    this.onHierarchy = false;
  }

  /**
   * A null size means there is no fixed size. A non-numeric string makes Integer.valueOf throw
   * NumberFormatException. For example, "0" and "-3" are rejected, while "1" gives a size of 1.
   */
  protected FixedSelection(String size, boolean hierarchy) throws ModuleDefinitionException
  {
    if (size == null)
      this.fixedSelectionSize = null;
    else
    {
      this.fixedSelectionSize = Integer.valueOf(size);
      if (this.fixedSelectionSize.intValue() < 1) {
        throw new ModuleDefinitionException(INVALID_SIZE_MESSAGE);
      }
    }
    this.onHierarchy = hierarchy;
  }

  public Integer getFixedSelectionSize()
  {
    return this.fixedSelectionSize;
  }

  private final Integer fixedSelectionSize;

  public boolean isOnHierarchy()
  {
    return this.onHierarchy;
  }

  private final boolean onHierarchy;
  private static final String INVALID_SIZE_MESSAGE = decryptString(toXorKey(""));

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ '\016');
    return chars;
  }

  /**
   * XORs each character in place with one of five constants picked by its index modulo 5, then
   * returns the interned string.
   */
  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ '3');
        break;
      case 1:
        c = (char)(c ^ '\027');
        break;
      case 2:
        c = (char)(c ^ 'y');
        break;
      case 3:
        c = (char)(c ^ '\004');
        break;
      default:
        c = (char)(c ^ '\016');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
