/*
 * Table statement that collects column values keyed by column definitions and, when checked,
 * writes the column names and then the whole value map. It also holds two interned string
 * constants built at class load by a positional character transform.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.datatype.ColumnType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ColumnFeed extends TableStatement {

  public static final String NOT_NULL;
  public static final String NULL;
  static {
    char[] parts = toXorChars("");
    NULL = decodeChars(parts);
    parts = toXorChars("");
    NOT_NULL = decodeChars(parts);
  }

  /**
   * Raw map from ColumnDefinition to value string; HashMap iteration order is unspecified, so
   * names and values are not written in the order they were fed.
   */
  private final Map columnValues = new HashMap();

  public ColumnFeed(String name) {
    super(name);
  }

  /**
   * Each call builds a new ColumnDefinition key, so whether a repeated column replaces an earlier
   * value depends on that class's equals and hashCode.
   */
  public void feedColumn(String columnName, ColumnType columnType, String value) {
    ColumnDefinition fd = new ColumnDefinition(columnName, columnType);
    columnValues.put(fd, value);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeAlterNullConstraintStatic(this);
  }

  protected Iterator columnValueIterator() {
    return columnValues.entrySet().iterator();
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    ArrayList<String> names = new ArrayList<String>();
    for (Iterator it = columnValues.keySet().iterator(); it.hasNext();) {
      ColumnDefinition col = (ColumnDefinition) it.next();
      names.add(col.getName());
      // With singleEntry set only the first key's name is collected, yet writeColumnValues still
      // receives the full map.
      if (DdlStatement.singleEntry)
        break;
    }
    checker.writeColumnNames(getName(), names);
    checker.writeColumnValues(getName(), columnValues);
  }

  private static char[] toXorChars(final String s) {
    char[] parts = s.toCharArray();
    if (parts.length < 2)
      parts[0] ^= 0x52;
    return parts;
  }

  /**
   * Each char is XORed in place with a key picked by its index mod 5, so indexes 0 and 5 share a
   * key; the result is interned.
   */
  private static String decodeChars(char[] parts) {
    int key;
    int i = 0;
    for (int length = parts.length; i < length; i++) {
      switch (i % 5) {
        case 0:
          key = 0x35;
          break;
        case 1:
          key = 0x60;
          break;
        case 2:
          key = 0x2a;
          break;
        case 3:
          key = 0x1a;
          break;
        default:
          key = 0x52;
      }
      parts[i] = (char) (parts[i] ^ key);
    }
    return new String(parts).intern();
  }
}
