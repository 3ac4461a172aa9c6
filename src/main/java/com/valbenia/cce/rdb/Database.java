package com.valbenia.cce.rdb;

import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.cce.rdb.resource.JdbcHelper;

/**
 * The relational database of a repository, as its storage hands it on.
 */
public final class Database extends RdbDatabase
{
  public Database(RdbRepository store, JdbcHelper helper)
  {
    super(store, helper);
  }

  /**
   * Forgets what was read from the declaration tables about the data model,
   * so that it is read again on its next compilation.
   */
  public void resetDatabaseSchema(SchemaName schemaName)
  {
    // Only the definitions cached by getDatabaseSchema are dropped; the next call for the name
    // builds a new one.
    forgetDatabaseSchema(schemaName);
  }
}
