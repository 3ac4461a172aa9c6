/*
 * Holds one shared column constraint whose SQL comes from the dialect's generate-unique-id method
 * for the given column.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public final class GuidConstraint extends ColumnConstraint
{

  private GuidConstraint()
  {
    super();
  }

  public static final GuidConstraint GUID = new GuidConstraint();

  @Override
  protected String buildSql(ColumnDefinition columnDefinition, DatabaseDialect dialect)
  {
    return dialect.getConstraint_GenerateUniqueId(columnDefinition);
  }

}
