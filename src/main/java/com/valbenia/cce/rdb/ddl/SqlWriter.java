/*
 * Validates a DDL script statement by statement before it runs: each statement's acceptChecker
 * calls back into the check methods here, which throw DdlException at the first problem. Names are
 * checked for being null or empty, for reserved words and for the database's length limits, and
 * column lists are checked for duplicates. Table existence is tracked across the script in two
 * case-normalized sets, so each statement sees the tables that earlier statements created or
 * dropped. Only tables the script has not yet touched are looked up in the database, on a
 * connection opened and closed for each lookup. Without a database, lengths and reserved words go
 * unchecked, and a table exists only if the script created it.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.adaptation.rep.RepositoryException;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseLimits;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Checks, before a DDL script is applied, that each of its statements can be
 * applied: valid and unique names, tables and columns that exist or not, as
 * the database and the statements before it leave them. Without a database
 * (script written at build time), only the names are checked.
 */
final class SqlWriter
{
  /**
   * qualify puts this in front of table names before database lookups; null means table names are
   * used unqualified.
   */
  private final String schemaName;
  private final DatabaseDialect dialect;
  private final RdbDatabase database;
  /**
   * Keys are dialect.convertCase of the table name, so spellings that differ only in case share
   * one entry. A table found here is treated as existing without querying the database, and its
   * columns and indexes are not checked.
   */
  private final Set createdTables = new HashSet();
  /**
   * Tables dropped earlier in the script count as absent. isTableDefined looks at createdTables
   * first, so a table that is dropped and then re-created is found again.
   */
  private final Set droppedTables = new HashSet();

  protected SqlWriter(String schemaName, DatabaseDialect dialect, RdbDatabase database)
  {
    this.schemaName = schemaName;
    this.dialect = dialect;
    this.database = database;
  }

  /** Checks the statements of the script, in their order. */
  protected void apply(List statements, DdlScript script) throws DdlException
  {
    // Order matters: a checker call can change createdTables or droppedTables, and later
    // statements read those sets. The first statement that fails stops the loop with its
    // exception.
    for (Iterator it = statements.iterator(); it.hasNext();)
    {
      ((DdlStatement) it.next()).acceptChecker(this);
    }
  }

  // *** names ***

  protected void writeName(String name) throws DdlException
  {
    // A max length of 0 turns off the length check, which is the case whenever there is no
    // database.
    this.checkIdentifier(name, this.limits() == null ? 0 : this.limits().getMaxTableNameLength());
  }

  protected void writeSequenceName(String name) throws DdlException
  {
    this.writeName(name);
  }

  protected void checkTableName(String tableName) throws DdlException
  {
    this.writeName(tableName);
  }

  protected void checkStatementName(String name) throws DdlException
  {
    // Statement names such as index names are held to the index name limit, not the table name
    // limit.
    this.checkIdentifier(name, this.limits() == null ? 0 : this.limits().getMaxIndexNameLength());
  }

  protected void writeColumnNames(String tableName, List names) throws DdlException
  {
    int max = this.limits() == null ? 0 : this.limits().getMaxColumnNameLength();
    Set seen = new HashSet();
    for (Iterator it = names.iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      this.checkIdentifier(name, max);
      // Duplicates are compared after case conversion. With an upper-casing dialect, "id" and "ID"
      // clash, and the exception names the second one.
      if (!seen.add(this.dialect.convertCase(name)))
      {
        throw new DdlException(tableName + "." + name);
      }
    }
  }

  /** The listed columns are named, once each. */
  protected void writeEntries(String tableName, Iterator names) throws DdlException
  {
    Set seen = new HashSet();
    while (names.hasNext())
    {
      Object name = names.next();
      // Unlike writeColumnNames, entries are compared with equals and no case conversion, and a
      // null entry also fails. Example: (A, B, A) throws on the third entry with the message
      // tableName.A.
      if (name == null || !seen.add(name))
      {
        throw new DdlException(tableName + "." + name);
      }
    }
  }

  protected void writeColumnValues(String tableName, Object columnValues) throws DdlException
  {
    if (columnValues == null)
    {
      throw new DdlException(tableName);
    }
  }

  protected void writePrimaryKey(String tableName, Iterator columns) throws DdlException
  {
    if (!columns.hasNext())
    {
      throw new DdlException(tableName);
    }
  }

  protected void writeIndexColumns(String tableName, List columns) throws DdlException
  {
    // An empty list fails here, because writeEntries on its own would accept it.
    if (columns.isEmpty())
    {
      throw new DdlException(tableName);
    }
    this.writeEntries(tableName, columns.iterator());
  }

  protected void writeIndexSize(String tableName, int indexSize) throws DdlException
  {
    // The size is compared with the table's column limit, and the check is skipped when no limits
    // are known.
    if (this.limits() != null && indexSize > this.limits().getMaxNbColumnsInTable())
    {
      throw new DdlException(tableName + ": " + indexSize);
    }
  }

  protected void checkColumnCount(String tableName, int columnCount) throws DdlException
  {
    if (this.limits() != null && columnCount > this.limits().getMaxNbColumnsInTable())
    {
      throw new DdlException(tableName + ": " + columnCount);
    }
  }

  // *** tables, columns and indexes ***

  protected void writeTableName(String tableName) throws DdlException
  {
    this.checkTableExists(tableName);
  }

  protected void writeDropTable(String tableName) throws DdlException
  {
    // The table must exist at this point, counting earlier statements. Moving its key from created
    // to dropped makes later statements see it as absent without querying the database. Example:
    // drop T then create T passes, and the create puts T back into createdTables.
    this.checkTableExists(tableName);
    String key = this.dialect.convertCase(tableName);
    this.createdTables.remove(key);
    this.droppedTables.add(key);
  }

  protected void writeRenameColumn(String tableName, String oldColumnName) throws DdlException
  {
    this.checkColumnsExist(tableName, java.util.Collections.singletonList(oldColumnName));
  }

  protected void checkTableExists(String tableName) throws DdlException
  {
    if (!this.isTableDefined(tableName))
    {
      throw new DdlException(tableName);
    }
  }

  protected void checkTableDoesNotExist(String tableName) throws DdlException
  {
    if (this.isTableDefined(tableName))
    {
      throw new DdlException(tableName);
    }
    // The table is registered only after the check passes, so a second create of the same table in
    // one script fails.
    this.createdTables.add(this.dialect.convertCase(tableName));
  }

  protected void checkColumnsExist(String tableName, List columns) throws DdlException
  {
    String key = this.dialect.convertCase(tableName);
    // Columns of tables created in this script are not tracked, so they pass unchecked; without a
    // database, every column passes.
    if (this.database == null || this.createdTables.contains(key))
    {
      return;
    }
    JdbcHelper helper = this.database.getJdbcHelper();
    // One connection serves all the columns, and the finally closes it even when a missing column
    // throws.
    Connection connection = this.open();
    try
    {
      for (Iterator it = columns.iterator(); it.hasNext();)
      {
        String column = (String) it.next();
        if (!this.dialect.isColumnDefined(column, this.qualify(tableName), helper, connection))
        {
          throw new DdlException(tableName + "." + column);
        }
      }
    }
    finally
    {
      this.database.closeConnection(connection);
    }
  }

  /** No index of the table has the same columns yet. */
  protected void checkIndex(String tableName, List columns) throws DdlException
  {
    if (this.database == null || this.createdTables.contains(this.dialect.convertCase(tableName)))
    {
      return;
    }
    Connection connection = this.open();
    try
    {
      // The dialect returns the name of an index already defined on the same columns, or null;
      // that name goes into the message.
      String existing = this.dialect.isIndexDefinedOnSameColumns(tableName, columns,
          this.database.getJdbcHelper(), connection);
      if (existing != null)
      {
        throw new DdlException(tableName + ": " + existing);
      }
    }
    finally
    {
      this.database.closeConnection(connection);
    }
  }

  protected void checkIndexExists(String indexName) throws DdlException
  {
    // Without a database, any index name is accepted, and the script's earlier statements are not
    // consulted.
    if (this.database == null)
    {
      return;
    }
    Connection connection = this.open();
    try
    {
      if (!this.dialect.isIndexDefinedWithSameName(indexName, this.database.getJdbcHelper(), connection))
      {
        throw new DdlException(indexName);
      }
    }
    finally
    {
      this.database.closeConnection(connection);
    }
  }

  // *** helpers ***

  private boolean isTableDefined(String tableName) throws DdlException
  {
    String key = this.dialect.convertCase(tableName);
    // Order of the checks: tables created in the script come first; then a dropped table, or any
    // table when there is no database, is absent; only after that is the database asked.
    if (this.createdTables.contains(key))
    {
      return true;
    }
    if (this.droppedTables.contains(key) || this.database == null)
    {
      return false;
    }
    Connection connection = this.open();
    try
    {
      return this.dialect.isTableDefined(this.qualify(tableName), this.database.getJdbcHelper(), connection);
    }
    finally
    {
      this.database.closeConnection(connection);
    }
  }

  private String qualify(String tableName)
  {
    // The schema name is prepended as it is, with nothing inserted between it and the table name.
    return this.schemaName == null ? tableName : this.schemaName + tableName;
  }

  private void checkIdentifier(String name, int maxLength) throws DdlException
  {
    // Null and empty names fail whatever the limit; String.valueOf makes a null name appear as
    // "null" in the message.
    if (name == null || name.length() == 0 || (maxLength > 0 && name.length() > maxLength))
    {
      throw new DdlException(String.valueOf(name));
    }
    if (this.limits() != null && this.limits().isReservedWord(name))
    {
      throw new DdlException(name);
    }
  }

  private DatabaseLimits limits()
  {
    // Returns null when there is no database, and callers then skip the length, count and
    // reserved-word limits.
    return this.database == null ? null : this.database.getDatabaseLimitations();
  }

  private Connection open() throws DdlException
  {
    try
    {
      return this.database.getConnection();
    }
    catch (RepositoryException e)
    {
      // A connection failure is turned into a DdlException, so callers deal with a single
      // exception type; the database's string form goes into the message.
      throw new DdlException(String.valueOf(this.database), e);
    }
  }
}
