/*
 * Table statement whose check pass writes the name of each foreign key constraint on the table, or
 * only the first when DdlStatement.singleEntry is set; generation goes to writeForeignKeys.
 */
package com.valbenia.cce.rdb.ddl;

import java.util.Iterator;

public final class AlterForeignKeys extends TableStatement {

  public AlterForeignKeys(String name) {
    super(name);
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeForeignKeys(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    for (Iterator<ForeignKeyConstraint> it = constraintIterator(); it.hasNext();) {
      ForeignKeyConstraint fk = it.next();
      checker.writeName(fk.getName());
      if (DdlStatement.singleEntry)
        break;
    }

  }

}
