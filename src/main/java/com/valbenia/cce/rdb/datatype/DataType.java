/*
 * Base for column types: each subclass names its SQL type through the dialect and may flag itself
 * as a string or numeric type.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;

public abstract class DataType {
  public static boolean skipNullCheck;

  public abstract String getDatabaseType(DatabaseDialect dialect);

  public boolean isStringType() {
    return false;
  }

  public boolean isNumericType() {
    return false;
  }

  public String formatDefaultValue(Object defaultValue, DatabaseDialect databaseDialect) {
    return defaultValue.toString();
  }
}
