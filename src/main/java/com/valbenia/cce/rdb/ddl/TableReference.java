package com.valbenia.cce.rdb.ddl;

/**
 * Represents a reference to a table.
 * 
 */
public final class TableReference extends DdlStatement {

  private final String _tableName;

  /**
   * Builds a new statement
   * 
   * @param constraintName the name of the constraint to refer to in SQL.
   * @param tableName the name of the table the constraint applied to.
   */
  public TableReference(String constraintName, String tableName) {
    super(constraintName);
    this._tableName = tableName;
  }

  /**
   * Returns the name of the table for this reference
   * 
   * @return the name of the table for this reference.
   */
  public String getTableName() {
    return _tableName;
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeDropIndex(this);
  }

  @Override
  protected void acceptChecker(final SqlWriter checker) throws DdlException {
    checker.writeTableName(getName());
  }

}
