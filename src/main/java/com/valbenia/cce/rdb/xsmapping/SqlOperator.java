package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.misc.OToString;

/**
 * Representation of SQL comparison operator such as >, <, etc.
 */
public final class SqlOperator
{

  /** Greater than */
  public static final SqlOperator GREATER_THAN = new SqlOperator(">", true);

  /** Greater or equals */
  public static final SqlOperator GREATER_OR_EQUAL = new SqlOperator(decode(prepare("")), false);

  /** Lesser than */
  public static final SqlOperator LESSER_THAN = new SqlOperator("<", true);

  /** Lesser or equals */
  public static final SqlOperator LESSER_OR_EQUAL = new SqlOperator(decode(prepare("")), false);

  /** The strictOrder field */
  private final boolean strictOrder;

  /** The sqlString element */
  private final String sqlString;

  /**
   * Constructeur
   */
  private SqlOperator(String sqlString, boolean strictOrder)
  {
    super();
    this.strictOrder = strictOrder;
    this.sqlString = sqlString;
  }

  /**
   * @return <code>true</code> if this operator is a strict one (<, >)
   */
  public boolean isStrictOrder()
  {
    return this.strictOrder;
  }

  /**
   * Return the strict operator if the current operator is {@link #GREATER_OR_EQUAL}
   * or {@link #LESSER_OR_EQUAL}; the current operator otherwise.
   * @return the equivalent strict operator
   * @throws IllegalStateException if the current operator is not {@link #GREATER_OR_EQUAL},
   * {@link #LESSER_OR_EQUAL}, {@link #GREATER_THAN} nor {@link #LESSER_THAN}.
   */
  public SqlOperator getStrictOperator()
  {
    if (this.strictOrder)
      return this;
    if (this == GREATER_OR_EQUAL)
      return GREATER_THAN;
    if (this == LESSER_OR_EQUAL)
      return LESSER_THAN;
    throw new IllegalStateException();
  }

  /**
   * @return The SQL equivalent string (>, <, etc.)
   */
  public String getSqlString()
  {
    return this.sqlString;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(this.sqlString).finish();
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x67;
    }
    return chars;
  }

  /**
   * Decodes an encoded string constant.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 94;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 103;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
