/*
 * Table statement that checks column names and then the primary key columns twice. getPrimaryKey
 * throws IllegalStateException when no primary key constraint was added, so addPKConstraint must
 * be called before checking.
 */
package com.valbenia.cce.rdb.ddl;

import java.util.List;

public final class CreateTable extends TableStatement {

  public CreateTable(String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeTable(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    String tableName = getName();
    List<String> columnNames = getColumnNames();
    checker.writeColumnNames(tableName, columnNames);
    PrimaryKeyConstraint pks = getPrimaryKey();
    checker.writePrimaryKey(tableName, pks.columnIterator());
    checker.writeEntries(tableName, pks.columnIterator());
  }
}
