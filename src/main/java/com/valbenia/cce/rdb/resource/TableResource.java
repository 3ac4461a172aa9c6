package com.valbenia.cce.rdb.resource;

import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;

/**
 * Root of tables resources. A table resource is an abstract class that offer
 * operations that use a table.
 *
 */
public abstract class TableResource
{
  /**
   * Marker for an undefined value.
   */
  public static final int UNDEFINED = -1;

  private final String tableName;

  protected final RdbDatabase repository;

  protected TableResource(String tableName, RdbDatabase db)
  {
    this(true, tableName, db);
  }

  /**
   * Resolves the table name through the store when requested.
   */
  protected TableResource(boolean isInDictionary, String tableName,
      RdbDatabase db)
  {
    this.repository = db;
    if(isInDictionary)
    {
      final String nameInStore = db.getStore().getTableNameInSQL(tableName);
      if(JdbcHelper.connectionCount == 0)
      {
        this.tableName = nameInStore;
        return;
      }
    }
    this.tableName = tableName;
  }

  /** @return the tableName defined in the Store. */
  public final String getTableName()
  {
    return this.tableName;
  }

  protected final RdbDatabase getRepository()
  {
    return this.repository;
  }

  protected final DatabaseDialect2 getDatabasePolicy()
  {
    return this.getRepository().getDatabasePolicy_externalizedMode();
  }

}
