/*
 * Base for length-limited string columns, flagged as a string type. The stored maximum length
 * chooses the SQL type name, and default values are written as quoted literals.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.xsmapping.SqlSyntax;

public abstract class SizedType extends ColumnType {
  private final int maxLength;

  protected SizedType(final int maxLength) {
    super();
    this.maxLength = maxLength;
  }

  public final int getMaxLength() {
    return this.maxLength;
  }

  @Override
  public final String getDatabaseType(final DatabaseDialect dbDialect) {
    // Integer.MAX_VALUE means unbounded: getLongText gives the long-text type, while getString(50)
    // gives the dialect's NVARCHAR for 50.
    return (Integer.MAX_VALUE == this.maxLength)
        ? dbDialect.getSQLTypeForLongText()
        : dbDialect.getSQLTypeForNVarchar(getMaxLength());
  }

  @Override
  public final boolean isStringType() {
    return true;
  }

  @Override
  public final String formatDefaultValue(Object defaultValue, DatabaseDialect databaseDialect) {
    return "'" + SqlSyntax.escapeQuotes(defaultValue.toString()) + "'";
  }
}
