/*
 * Sequence statement that extends DdlStatement directly, so its check pass writes only the
 * sequence name; getSequenceAsString formats the name it is given, not this statement's name.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect2;

public final class SequenceDdl extends DdlStatement {

  public SequenceDdl(String name) {
    super(name);
  }

  public String getSequenceAsString(String name, DatabaseDialect2 dialect) {
    return dialect.getSequenceDeclaration(name);
  }

  @Override
  protected void acceptGenerator(DdlScriptBuilder generator) {
    generator.writeSequence(this);

  }

  @Override
  protected void acceptChecker(SqlWriter checker) throws DdlException {
    checker.writeSequenceName(getName());
  }

}
