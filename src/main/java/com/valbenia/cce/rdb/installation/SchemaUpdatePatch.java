package com.valbenia.cce.rdb.installation;

import com.valbenia.cce.rdb.ddl.AlterForeignKeys;
import com.valbenia.cce.rdb.ddl.ConstraintDrop;
import com.valbenia.cce.rdb.ddl.TableReference;

/**
 * A patch that updates the schema of the tables of the repository, once: its statements are
 * defined by the subclass.
 */
public abstract class SchemaUpdatePatch extends ResumablePatch
{
  private final RepositoryTableNames tableNames;

  protected SchemaUpdatePatch(InstallationContext context)
  {
    super(context);
    // The names are constants, so each patch holding its own instance changes nothing.
    this.tableNames = new RepositoryTableNames();
  }

  /** @return the description of the update, that names the patch. */
  protected abstract String getDescription();

  /** Defines the statements of the update. */
  protected abstract void defineStatements();

  @Override
  protected String getPatchName()
  {
    // ExtendedSchemaUpdatePatch appends its detail to this name.
    return getDescription();
  }

  @Override
  protected final void buildOperations()
  {
    // Final, so subclasses add statements only through defineStatements.
    defineStatements();
  }

  protected final RepositoryTableNames getTableNames()
  {
    return this.tableNames;
  }

  /** @return the prefix of the names of the constraints of the repository's tables. */
  protected final String getConstraintPrefix()
  {
    String prefix = getTablePrefix();
    // A null prefix becomes "", so concatenated constraint names never contain "null".
    return prefix == null ? "" : prefix;
  }

  protected final void addTableReference(TableReference reference)
  {
    addDdl(reference);
  }

  protected final void addAlterForeignKeys(AlterForeignKeys alterForeignKeys)
  {
    addDdl(alterForeignKeys);
  }

  protected final void dropConstraint(String tableName, String constraintName)
  {
    // When checked, only the table's existence is verified, not the constraint.
    addDdl(new ConstraintDrop(tableName, constraintName));
  }
}
