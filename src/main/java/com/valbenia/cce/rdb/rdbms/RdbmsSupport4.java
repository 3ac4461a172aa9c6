package com.valbenia.cce.rdb.rdbms;

/**
 * Dialect of a database engine reached through its JDBC driver, that reads
 * its catalog in the standard INFORMATION_SCHEMA views like {@link RdbmsSupport1}.
 */
public final class RdbmsSupport4 extends RdbmsSupport1
{
  @Override
  public String getFormatId()
  {
    return "rdbms4";
  }

  @Override
  public String getLabel()
  {
    return "RDBMS4";
  }
}
