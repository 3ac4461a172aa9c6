package com.valbenia.cce.rdb.installation;

/**
 * A schema update whose name tells, after its description, the detail of the update.
 */
public abstract class ExtendedSchemaUpdatePatch extends SchemaUpdatePatch
{
  protected ExtendedSchemaUpdatePatch(InstallationContext context)
  {
    super(context);
  }

  /** @return the detail of the update. */
  protected abstract String getDetail();

  @Override
  protected String getPatchName()
  {
    // No separator is added between description and detail, so the detail must carry its own.
    return getDescription() + getDetail();
  }
}
