package com.valbenia.cce.rdb.ddl;

/**
 * Base declaration for the mose of the table related DDL statements.
 * 
 */
abstract class TableStatement extends TableDefinition {

  protected TableStatement(String tableName) {
    super(tableName);
  }

  @Override
  protected final void acceptChecker(SqlWriter checker) throws DdlException {
    checker.writeName(getName());
    writeBody(checker);
  }

  /**
   * Method provided by sub classes to write the body of the statement.
   * 
   * @param checker a reference to the visitor.
   * @throws DdlException
   */
  protected abstract void writeBody(SqlWriter checker) throws DdlException;

}
