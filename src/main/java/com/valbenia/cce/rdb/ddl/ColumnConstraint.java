/*
 * Base for column constraints: each subclass turns a column and a dialect into the SQL fragment
 * written right after the column's type.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

public abstract class ColumnConstraint
{

  protected ColumnConstraint()
  {
    super();
  }

  protected abstract String buildSql(ColumnDefinition columnDefinition, DatabaseDialect databaseDialect);

}
