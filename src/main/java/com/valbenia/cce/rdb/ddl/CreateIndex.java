/*
 * Table statement that, when checked, writes the index column names and then their count; with
 * singleEntry set the count is at most 1, because getColumnNames stops after one.
 */
package com.valbenia.cce.rdb.ddl;

public final class CreateIndex extends TableStatement {

  public CreateIndex(String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeAddColumns(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    String tableName = getName();
    checker.writeIndexColumns(tableName, getColumnNames());
    int indexSize = getColumnNames().size();
    checker.writeIndexSize(tableName, indexSize);
  }

}
