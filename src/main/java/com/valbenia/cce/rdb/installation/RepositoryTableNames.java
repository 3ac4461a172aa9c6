package com.valbenia.cce.rdb.installation;

/**
 * The names of the core tables of a repository in the database, as the installation patches
 * create them: sessions, records, their attributes and blobs, the links between records, the
 * fields, the index of the records and their history.
 */
public final class RepositoryTableNames
{
  /**
   * Base names without schema or prefix. The getters return these constants unchanged, so every
   * instance gives the same names.
   */
  private static final String SESSION = "SESSION";
  private static final String RECORD = "RECORD";
  private static final String ATTRIBUTE = "ATTRIBUTE";
  private static final String BLOB = "BLOB";
  private static final String LINK = "LINK";
  private static final String FIELD = "FIELD";
  private static final String INDEX = "INDEX";
  private static final String HISTORY = "HISTORY";

  /** The scripts qualify the base names by the schema of the repository. */
  public RepositoryTableNames()
  {
  }

  public String getSessionTableName()
  {
    return SESSION;
  }

  public String getRecordTableName()
  {
    return RECORD;
  }

  public String getAttributeTableName()
  {
    return ATTRIBUTE;
  }

  public String getBlobTableName()
  {
    return BLOB;
  }

  public String getLinkTableName()
  {
    return LINK;
  }

  public String getFieldTableName()
  {
    return FIELD;
  }

  public String getIndexTableName()
  {
    return INDEX;
  }

  public String getHistoryTableName()
  {
    return HISTORY;
  }
}
