/*
 * Holds one shared column constraint whose SQL text comes entirely from the dialect's boolean-char
 * constraint method for the column it is applied to.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public final class BooleanCharConstraint extends ColumnConstraint
{

  private BooleanCharConstraint()
  {
    super();
  }

  /**
   * Single shared instance; the private constructor leaves no other way to get one.
   */
  public static final BooleanCharConstraint BOOLEAN = new BooleanCharConstraint();

  @Override
  protected String buildSql(ColumnDefinition columnDefinition, DatabaseDialect dialect)
  {
    return dialect.getConstraint_BooleanChar(columnDefinition);
  }

}
