package com.valbenia.cce.rdb.resource;

/**
 * Root of store tables resources. A store table resource is an abstract class
 * that register the table with the store and offer operations that manage their
 * access.
 *
 */
public abstract class StoreTableResource
{
  /**
   * used to specify an undefined identifier.
   */
  public static final int UNDEFINED = -1;

  private final String tableName;

  protected final JdbcHelper store;

  protected StoreTableResource(String tableName, JdbcHelper store)
  {
    this.store = store;
    this.tableName = store.getStore().getTableNameInSQL(tableName);
  }

  /**
   * @return the name the table with regards to the Store policy. This value
   *         must be used in statements or to give the name to create the
   *         specific statements.
   */
  public final String getTableName()
  {
    return this.tableName;
  }
}
