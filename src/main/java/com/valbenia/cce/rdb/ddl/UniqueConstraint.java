/*
 * A unique table constraint whose stored name is the constructor argument plus a fixed suffix.
 * Columns come from the base class, and the dialect renders them under whatever name the caller
 * passes; DdlScriptBuilder passes getName(). Example: the argument X gives the stored name X
 * followed by SUFFIX.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public final class UniqueConstraint extends TableConstraint
{

  private static final String SUFFIX;

  public UniqueConstraint(String tableName)
  {
    super(tableName + SUFFIX);
  }

  @Override
  public String getConstraintAsString(String uniqueName, DatabaseDialect dialect) {
    return dialect.getConstraint_Unique(uniqueName,super.columnIterator());
  }

  /**
   * Runs when the class initializes, so SUFFIX is set before the first constructor call.
   */
  static 
  {
    SUFFIX = decodeChars(toXorChars(""));
  }
  
  // XOR-decodes an obfuscated literal with a cycle of five keys.
  private static String decodeChars(char[] encodedChars)
  {
    for (int i = 0; i < encodedChars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 91;
        break;
      case 1:
        key = 22;
        break;
      case 2:
        key = 9;
        break;
      case 3:
        key = 118;
        break;
      default:
        key = 89;
        break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ key);
    }
    return new String(encodedChars).intern();
  }

  private static char[] toXorChars(String s)
  {
    char[] seed = s.toCharArray();
    if (seed.length < 2)
      seed[0] ^= 89;
    return seed;
  }
}
