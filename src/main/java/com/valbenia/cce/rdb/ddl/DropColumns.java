/*
 * Table statement that lists the columns to drop and writes only their names when checked.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.datatype.ColumnType;

public final class DropColumns extends TableStatement {

  public DropColumns(String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeDropColumns(this);
  }

  /**
   * The int type only fills the ColumnDefinition; writeBody reads names alone.
   */
  public void addColumnToDrop(String columnName) {
    addColumn(columnName, ColumnType.getInt());
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    checker.writeColumnNames(getName(), getColumnNames());
  }
}
