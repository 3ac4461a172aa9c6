/*
 * Table statement that passes itself to the generator's writeUniqueConstraint and, when checked,
 * writes the table's column names followed by entries for those same columns.
 */
package com.valbenia.cce.rdb.ddl;

import java.util.List;

public final class AddColumns extends TableStatement {

  public AddColumns(String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeUniqueConstraint(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    String tableName = getName();
    List<String> names = getColumnNames();
    checker.writeColumnNames(tableName, names);
    checker.writeEntries(tableName, names.iterator());
  }

}
