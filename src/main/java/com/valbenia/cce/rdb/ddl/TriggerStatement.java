package com.valbenia.cce.rdb.ddl;

/**
 * The definition of a trigger on a table: its whole statement, as the patch that defines it
 * builds it for the database.
 */
public final class TriggerStatement extends DdlStatement
{
  private final String definition;

  /**
   * @param tableBaseName the table of the trigger.
   * @param definition the statement that creates the trigger.
   */
  public TriggerStatement(String tableBaseName, String definition)
  {
    super(tableBaseName);
    this.definition = definition;
  }

  public String getDefinition()
  {
    return this.definition;
  }

  @Override
  protected void acceptGenerator(DdlScriptBuilder builder)
  {
    builder.writeTrigger(this);
  }

  @Override
  protected void acceptChecker(SqlWriter checker) throws DdlException
  {
    // Only the table is checked. The trigger definition itself is not validated.
    checker.checkTableExists(getName());
  }
}
