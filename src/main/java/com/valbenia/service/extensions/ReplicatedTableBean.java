/*
 * Pairs a table's database name with its path in the replication schema. Instances sort by path
 * alone, so two beans with equal paths but different names compare as equal.
 */
package com.valbenia.service.extensions;

import com.valbenia.schema.Path;

/**
 * Class used to reference a Database table name and a replication table path.
 * 
 * 
 */
public final class ReplicatedTableBean
implements Comparable
{
  private final String tableName;
  private final Path tablePath;

  public ReplicatedTableBean(String tableName, Path tablePath)
  {
    this.tableName = tableName;
    this.tablePath = tablePath;
  }

  public String getTableNameInDB()
  {
    return tableName;
  }

  public Path getTablePath()
  {
    return tablePath;
  }

  public int compareTo(Object bean)
  {
    // A null argument raises IllegalArgumentException; an argument of another type fails the cast
    // below with ClassCastException.
    if (bean == null)
      throw new IllegalArgumentException(//
          messages[0] + this + messages[1] + bean + "");
    final ReplicatedTableBean castBean = (ReplicatedTableBean) bean;
    // Ordering is delegated to Path.compareTo and ignores tableName; equals is not overridden, so
    // ordering and equality can disagree.
    return getTablePath().compareTo(castBean.getTablePath());
  }

  private static String decodeToString(final char[] aValues0)
  {
    final int aSize0 = aValues0.length;
    final char[] result = aValues0;
    for (int i = 0; i < aSize0; i++)
    {
      switch (i % 5)
      {
      case 0:
        result[i] = (char) (aValues0[i] ^ 0x10);
        break;
      case 1:
        result[i] = (char) (aValues0[i] ^ 0x45);
        break;
      case 2:
        result[i] = (char) (aValues0[i] ^ 0x36);
        break;
      case 3:
        result[i] = (char) (aValues0[i] ^ 0x51);
        break;
      case 4:
        result[i] = (char) (aValues0[i] ^ 0x4B);
        break;
      }
    }
    return new String(result).intern();
  }

  private static char[] toKeyedChars(String anInput)
  {
    char[] aResult = anInput.toCharArray();
    if (aResult.length < 2)
      aResult[0] ^= 0x4B;
    return aResult;
  }
  private final static String[] messages = {
    /* 0 */ decodeToString(toKeyedChars("")),
    /* 1 */ decodeToString(toKeyedChars("")),
    };
}
