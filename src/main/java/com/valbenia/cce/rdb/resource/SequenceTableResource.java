package com.valbenia.cce.rdb.resource;

import com.valbenia.cce.rdb.RdbDatabase;

public abstract class SequenceTableResource extends TableResource
{
  public final String sequenceName;

  protected SequenceTableResource(String tableName, RdbDatabase db)
  {
    this(true, tableName, db);
  }

  /**
   * Constructor that gives the possibility to the subclass to register
   * the table in the tableNameInSQL facility or not.
   */
  protected SequenceTableResource(boolean registerTableInSQLInterface,
      String tableName, RdbDatabase db)
  {
    super(registerTableInSQLInterface, tableName, db);
    this.sequenceName = db.getNamingPolicyV5().getSequenceName(
        this.getTableName());
  }

  protected final String getSequenceName()
  {
    return this.sequenceName;
  }
}
