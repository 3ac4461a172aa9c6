package com.valbenia.cce.rdb.ddl;

/**
 * Drops a constraint of a table.
 */
public final class ConstraintDrop extends DdlStatement
{
  private final String constraintName;

  /**
   * @param tableBaseName the table of the constraint.
   * @param constraintName the name of the constraint.
   */
  public ConstraintDrop(String tableBaseName, String constraintName)
  {
    super(tableBaseName);
    this.constraintName = constraintName;
  }

  public String getConstraintName()
  {
    return this.constraintName;
  }

  @Override
  protected void acceptGenerator(DdlScriptBuilder builder)
  {
    builder.writeDropConstraint(this);
  }

  @Override
  protected void acceptChecker(SqlWriter checker) throws DdlException
  {
    // Only the table is checked, as the database and the earlier statements of the script leave
    // it. The constraint itself is not looked up.
    checker.checkTableExists(getName());
  }
}
