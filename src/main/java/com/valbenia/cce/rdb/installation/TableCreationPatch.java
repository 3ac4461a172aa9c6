package com.valbenia.cce.rdb.installation;

/**
 * A patch that creates tables of the repository when the installation needs them: its tables
 * are defined by the subclass.
 */
public abstract class TableCreationPatch extends ConditionalPatch
{
  private final RepositoryTableNames tableNames = new RepositoryTableNames();

  protected TableCreationPatch(InstallationContext context)
  {
    super(context);
  }

  /** @return the description of the creation, that names the patch. */
  protected abstract String getDescription();

  /** Defines the tables to create. */
  protected abstract void defineStatements();

  @Override
  protected String getPatchName()
  {
    return getDescription();
  }

  @Override
  protected final void buildOperations()
  {
    // Final, so subclasses add tables only through defineStatements.
    defineStatements();
  }

  protected final RepositoryTableNames getTableNames()
  {
    return this.tableNames;
  }

  protected final InstallationContext getInstallationContext()
  {
    // The patch's config serves as the installation context.
    return getConfig();
  }
}
