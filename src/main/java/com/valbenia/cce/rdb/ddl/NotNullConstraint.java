/*
 * Holds one shared column constraint whose SQL comes from the dialect's not-null method for the
 * given column.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public final class NotNullConstraint extends ColumnConstraint
{

  private NotNullConstraint()
  {
    super();
  }

  public static final NotNullConstraint NOT_NULL = new NotNullConstraint();

  @Override
  protected String buildSql(ColumnDefinition columnDefinition, DatabaseDialect dialect)
  {
    return dialect.getConstraint_NotNull(columnDefinition);
  }

}
