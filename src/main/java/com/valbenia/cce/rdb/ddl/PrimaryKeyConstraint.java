/*
 * A primary key table constraint named from the table name plus a fixed suffix. The script builder
 * also calls buildPrimaryKeyFromTableName on a quoted table name to name a key. Columns come from
 * the base class, and the dialect renders them under whatever name is passed in.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public final class PrimaryKeyConstraint extends TableConstraint
{

  private static final String PRIMARY_KEY_PREFIX;
  private static final String SUFFIX;

  /**
   * Example: the table name T gives T followed by SUFFIX; a null table name gives the text "null"
   * followed by SUFFIX.
   */
  public static String buildPrimaryKeyFromTableName(String tableName)
  {
    return tableName + SUFFIX;
  }

  public PrimaryKeyConstraint(String tableName)
  {
    super(buildPrimaryKeyFromTableName(tableName));
  }

  /**
   * The dialect sees the pkName argument, not getName().
   */
  @Override
  public String getConstraintAsString(String pkName, DatabaseDialect dialect)
  {
    return dialect.getConstraint_PrimaryKey(pkName, super.columnIterator());
  }

  /**
   * Runs when the class initializes, so SUFFIX is set before any outside call to the constructor
   * or to buildPrimaryKeyFromTableName.
   */
  static
  { 
    SUFFIX = decodeChars(toXorChars(""));
    PRIMARY_KEY_PREFIX = decodeChars(toXorChars(""));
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
        key = 116;
        break;
      case 1:
        key = 91;
        break;
      case 2:
        key = 61;
        break;
      case 3:
        key = 98;
        break;
      default:
        key = 51;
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
      seed[0] ^= 51;
    return seed;
  }
}
