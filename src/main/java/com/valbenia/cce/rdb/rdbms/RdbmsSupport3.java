package com.valbenia.cce.rdb.rdbms;

/**
 * Dialect of a database engine reached through its JDBC driver, that reads
 * its catalog in the standard INFORMATION_SCHEMA views like {@link RdbmsSupport1}.
 * Nothing in the code tells this engine apart, so it keeps the format id and
 * label of {@link RdbmsSupport1}.
 */
public final class RdbmsSupport3 extends RdbmsSupport1
{
}
