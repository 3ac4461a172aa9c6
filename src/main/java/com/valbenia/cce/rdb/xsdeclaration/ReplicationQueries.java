/*
 * Reads replication metadata through two statement templates that the constructor builds once: one
 * lists the entries of a replication, the other looks up a single stored table name. Both SQL
 * texts share one select fragment made from the replication table name, the parent link table name
 * and two aliases, and the name lookup appends a further clause. Each query method uses the
 * caller's connection and binds its parameters by position. It then reads the result set and
 * closes the result set and the statement through the database in a finally block. Column labels
 * and SQL pieces come from the static encodedStrings array, which the static initializer fills
 * when the class loads, before any constructor runs.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.schema.Path;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Replication tables queries management.
 */
final class ReplicationQueries
{

  /**
   * Used only to close the result set and the statement after each query.
   */
  private final RdbDatabase database;
  /**
   * Read only in the constructor, where it supplies the replication table name for the shared
   * fragment.
   */
  private final ReplicationTableStatements table;
  /**
   * Read only in the constructor, where it supplies the second table name for the shared fragment.
   */
  private final TxsLinkTable parentTable;
  /**
   * Template for listing entries; queryEntries binds txs id, xs id and replication name at
   * positions 1 to 3.
   */
  private final StatementTemplate entriesStatement;

  /**
   * Template for the name lookup; findNameInDatabase binds txs id, xs id, the table name in the
   * model and the formatted path at positions 1 to 4.
   */
  private final StatementTemplate nameStatement;

  /**
   * Takes its collaborators from the facade and builds both templates up front, so the SQL text is
   * fixed for the life of the instance and the table names are read only here.
   */
  protected ReplicationQueries(TsaTablesFacade t)
  {
    database = t.getDatabase();
    table = t.getReplicationTableStatements();
    parentTable = t.getTxsLinkTable();

    // Each alias appears several times in the fragment, each time between fixed pieces taken from
    // encodedStrings.
    final String tempAlias = encodedStrings[18];
    final String tempAlias2 = encodedStrings[23];
    // Both templates share this fragment, so reordering its pieces changes both queries and the
    // placeholders that the positional setters fill.
    final String selectFragment = encodedStrings[26] + tempAlias + encodedStrings[14] + encodedStrings[5]
                                  + tempAlias2 + encodedStrings[29] + encodedStrings[4] + tempAlias
                                  + encodedStrings[12] + encodedStrings[10] + table.getTableName() + encodedStrings[13]
                                  + encodedStrings[22] + parentTable.getTableName() + encodedStrings[9]
                                  + encodedStrings[6] + tempAlias2 + encodedStrings[20] + "" + tempAlias
                                  + encodedStrings[17] + encodedStrings[16] + tempAlias + encodedStrings[24]
                                  + encodedStrings[8] + encodedStrings[15] + tempAlias2
                                  + encodedStrings[19] + encodedStrings[30] + encodedStrings[7] + tempAlias2
                                  + encodedStrings[11] + encodedStrings[21];

    entriesStatement = new StatementTemplate(selectFragment);

    // The name lookup reuses the whole entries fragment and only appends pieces, so any edit to
    // the fragment also affects this query.
    nameStatement = new StatementTemplate(selectFragment
                                          + encodedStrings[27] + tempAlias + encodedStrings[28]
                                          + encodedStrings[25]);
  }

  /**
   * Binds the mapping's txs id and xs id, the model table name and the formatted table path, then
   * returns the named column of the first row, or null when no row matches; any further rows are
   * ignored.
   */
  protected String findNameInDatabase(String tableNameInModel,
                                      MappedTable mapping,
                                      Path tablePath,
                                      Connection connection)
          throws SQLException
  {
    PreparedStatementWrapper statement = null;
    ResultSet rs = null;
    try
    {
      final int xs_id = mapping.getXsId();
      statement = nameStatement.getPreparedStatement(connection);
      statement.setInt(1, mapping.getTxsId());
      statement.setInt(2, xs_id);
      statement.setString(3, tableNameInModel);
      statement.setString(4, tablePath.format());
      rs = statement.executeQuery();
      if (!rs.next())
      {
        return null;
      }
      String tableName = rs.getString(encodedStrings[3]);
      return tableName;
    }
    finally
    {
      // Runs on every path, including the early null return and SQL failures; rs or statement is
      // still null here when an earlier step threw.
      database.closeResultSetAndStatement(rs, statement);
    }
  }

  /**
   * Get a set of {@link ReplicationEntry} objects.
   * @see #entriesStatement
   */
  protected Collection queryEntries(TableReplicationInfo replicationInfo,
                                    MappedTable mapping,
                                    Connection connection)
          throws SQLException
  {
    // When debug mode is on, the do-while condition below is false, so the loop ends after one row
    // and at most one entry is returned.
    final boolean debug = MappedTable.debugMode;
    // Filled in result-set order and handed back wrapped as read-only.
    final Collection entries = new ArrayList();
    final int logicalXsId = mapping.getXsId();
    final String replicationName = replicationInfo.getReplicationName();
    PreparedStatementWrapper statement = null;
    ResultSet rs = null;
    try
    {
      statement = entriesStatement.getPreparedStatement(connection);
      statement.setInt(1, mapping.getTxsId());
      statement.setInt(2, logicalXsId);
      statement.setString(3, replicationName);
      rs = statement.executeQuery();
      // With debug off the loop condition is always true, so the break on an exhausted result set
      // is the only normal exit.
      do
      {
        if (!rs.next())
        {
          break;
        }
        int index = rs.getInt(encodedStrings[0]);
        String nodePath = rs.getString(encodedStrings[2]);
        String tableName = rs.getString(encodedStrings[1]);
        // The xs id and replication name are the values the caller queried with, not columns of
        // the row; only index, node path and table name are read from the row.
        ReplicationEntry e = new ReplicationEntry(logicalXsId, replicationName, index, nodePath, tableName);
        entries.add(e);
      }
      while (!debug);
    }
    finally
    {
      database.closeResultSetAndStatement(rs, statement);
    }
    // Callers get a read-only view; when no row matches, this is an empty collection, never null.
    return Collections.unmodifiableCollection(entries);
  }

  // Encoded character strings: begin
  private final static String[] encodedStrings;

  static { encodedStrings = new String[]
        {
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
        }; }

  /**
   * Changes the array only when it is shorter than two characters; for one character, it XORs that
   * character with the same constant that fromScrambledChars uses for positions 4, 9, and so on.
   */
  private static char[] toScrambledChars(String x)
  {
    char[] c = x.toCharArray();
    if (c.length < 2) { c[0] ^= (char) 0x20; }
    return c;
  }

  /**
   * Changes the array in place: the index modulo 5 picks one of five XOR constants, so positions
   * 0, 5 and 10 share one constant and positions 1, 6 and 11 share another.
   */
  private static String fromScrambledChars(char[] c)
  {
    for (int i = 0, z = c.length; i < z; i++)
    {
      switch (i % 5)
      {
        case 0:
          c[i] ^= (char) 0x16;
          break;
        case 1:
          c[i] ^= (char) 0x64;
          break;
        case 2:
          c[i] ^= (char) 0x30;
          break;
        case 3:
          c[i] ^= (char) 0x28;
          break;
        default:
          c[i] ^= (char) 0x20;
      }
    }
    // Interning makes equal results share one String instance.
    return (new String(c)).intern();
  }
  // Encoded character strings: end

  /**
   * Entry read from the replication repository.
   */
  protected static final class ReplicationEntry
  {

    /**
     * The xs id of the mapping used for the query, not a column of the row.
     */
    protected final int xsId;
    protected final String replicationName;
    /**
     * Together with xsId and replicationName, identifies the repository rows that
     * ReplicationTableCleaner updates and deletes when it purges the entry.
     */
    protected final int index;
    protected final String nodePath;
    /**
     * Name of the table that is dropped when the entry is purged.
     */
    protected final String tableName;

    /**
     * Private, so only the enclosing ReplicationQueries can create entries.
     */
    private ReplicationEntry(int xsId,
                             String replicationName,
                             int index,
                             String nodePath,
                             String tableName)
    {
      this.xsId = xsId;
      this.replicationName = replicationName;
      this.index = index;
      this.nodePath = nodePath;
      this.tableName = tableName;
    }

  }
}
