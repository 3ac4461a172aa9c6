/*
 * A DDL statement that creates a named index on one table over an ordered list of distinct column
 * names. In the generation pass, acceptGenerator hands the statement to the script builder to be
 * written out. In the checking pass, acceptChecker validates the table name, the index name, that
 * the columns exist and the index itself against the writer.
 */
package com.valbenia.cce.rdb.ddl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CreateIndexStatement extends DdlStatement
{

  private final String tableName;

  protected CreateIndexStatement(String indexName, String tableName)
  {
    super(indexName);
    this.columnNames = new ArrayList<String>();
    this.tableName = tableName;
  }

  public String getTableName()
  {
    return tableName;
  }

  /**
   * Iterates the live list, unlike getColumnNames, which returns a copy.
   */
  public Iterator getColumnNamesIterator()
  {
    return columnNames.iterator();
  }

  public List getColumnNames()
  {
    return new ArrayList<String>(columnNames);
  }

  public boolean containsColumnWithName(String columnName)
  {
    return columnNames.contains(columnName);
  }

  /**
   * Rejects duplicates: adding "A" twice throws on the second call, with a message built from two
   * literals, the name and this statement's text.
   */
  public void addColumn(String name)
  {
    if (containsColumnWithName(name))
      throw new IllegalArgumentException(LITERALS[1] + name + LITERALS[0] + this);
    columnNames.add(name);
  }
  
  private final List<String> columnNames;


  @Override
  protected void acceptGenerator(DdlScriptBuilder builder)
  {
    builder.writeCreateIndex(this);
  }

  /**
   * The checks run in this order, and a DdlException from any one of them stops the rest.
   */
  @Override
  protected void acceptChecker(SqlWriter checker) throws DdlException
  {
    checker.checkTableName(tableName);
    checker.checkStatementName(getName());
    checker.checkColumnsExist(tableName, columnNames);
    checker.checkIndex(tableName, columnNames);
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
        key = 38;
        break;
      case 1:
        key = 53;
        break;
      case 2:
        key = 41;
        break;
      case 3:
        key = 111;
        break;
      default:
        key = 47;
        break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ key);
    }
    return new String(encodedChars).intern();
  }

  private final static String[] LITERALS =
  { decodeChars(toXorChars("")), decodeChars(toXorChars("")) };

  /**
   * When the input has fewer than two characters, its first character is XORed with 47 here, then
   * again with 38 at index 0 in decodeChars.
   */
  private static char[] toXorChars(String s)
  {
    char[] seed = s.toCharArray();
    if (seed.length < 2)
      seed[0] ^= 47;
    return seed;
  }
}
