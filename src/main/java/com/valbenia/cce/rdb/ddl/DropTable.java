/*
 * Table statement that, when checked, writes the table name through writeName and then again
 * through writeDropTable.
 */
package com.valbenia.cce.rdb.ddl;

public final class DropTable extends TableStatement {

  public DropTable(final String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(DdlScriptBuilder generator) {
    generator.writeDropTable(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    checker.writeDropTable(getName());
  }

}
