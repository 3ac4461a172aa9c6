/*
 * Compares the replication tables recorded in the repository with the compiled data model and
 * removes those that no longer match. checkReplications walks every replication of a mapped table.
 * checkReplication resolves the table node, checks the entries, and then tests the replication
 * bean, its prefixed database name and its replication unit name. At the first mismatch it adds an
 * evolution message to the compiler, purges the replication and stops. A purge marks the state as
 * purge in progress, commits, purges the remaining entries, drops the table, commits, deletes the
 * repository row and commits again, so each step is durable before the next begins. Entries are
 * checked and purged in the same pattern, one table at a time.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.SQLWrappingException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.ReplicationQueries.ReplicationEntry;
import com.valbenia.cce.rdb.xsmapping.MappingMessages;
import com.valbenia.cce.rdb.xsmapping.RelationalTableMapping;
import com.valbenia.cce.rm.replication.ReplicationTable;
import com.valbenia.schema.Path;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Replication tables delete support.
 */
final class ReplicationTableCleaner
{

  /**
   * Supplies commits, the table-existence check, the drop SQL and its execution.
   */
  private final RdbDatabase database;
  /**
   * Records purge-in-progress states and deletes replication and entry rows during purges.
   */
  private final ReplicationTableStatements statusStore;
  /**
   * Source of the entries of a replication, read both for checking and for purging.
   */
  private final ReplicationQueries queries;

  /**
   * The database comes from the caller, while the statements and queries come from the facade.
   */
  protected ReplicationTableCleaner(TsaTablesFacade t, RdbDatabase d)
  {
    database = d;
    statusStore = t.getReplicationTableStatements();
    queries = t.getReplicationQueries();
  }

  /**
   * Check if all the replication tables still match the data model.
   */
  protected void checkReplications(MappedTable mapping, SchemaCompiler compiler, Connection connection) throws SQLException
  {
    // When debug mode is on, only the first replication is checked.
    final boolean debug = MappedTable.debugMode;

    Iterator it = mapping.getTableReplications().getReplicationsIterator();
    while (it.hasNext())
    {
      TableReplicationInfo r = (TableReplicationInfo) it.next();
      checkReplication(r, mapping, compiler, connection);
      if (debug)
      {
        break;
      }
    }
  }

  /**
   * Checks one replication against the data model and purges it when it no longer matches.
   */
  private void checkReplication(TableReplicationInfo replication,
                                MappedTable mapping,
                                SchemaCompiler compiler,
                                Connection connection)
          throws SQLException
  {
    final TNodeRootForInstance root = compiler.getSchema().getRootTNode();
    final Path tablePath = replication.getTablePath();
    // Resolving the stored path against the current schema root decides whether the table still
    // exists; a null result leads to the first purge branch.
    TNode tableNode = root.getTNode(tablePath, true, false);

    final String tableNameInDB = replication.getTableNameInDB();

    if (tableNode == null)
    {
      // Table deleted.
      String m = encodedStrings[27] + tablePath.format() + encodedStrings[16] + tableNameInDB + encodedStrings[28];
      m += replication.toStringForCompilationMessage();
      MappingMessages.addEvolutionMessage(m, compiler);
      // Each mismatch branch purges and returns, so later checks run only on replications that
      // passed the earlier ones.
      purgeReplication(replication, mapping, connection);
      return;
    }
    // A node without a table function is treated like a deleted table.
    CfTableFunction tableFunction = tableNode.getTableFunction();
    if (tableFunction == null)
    {
      // Table deleted but a node still exists.
      String m = encodedStrings[17] + tablePath.format() + encodedStrings[22] + tableNameInDB + encodedStrings[14];
      m += replication.toStringForCompilationMessage();
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplication(replication, mapping, connection);
      return;
    }
    // Table exists in the data model.
    RelationalTableMapping tableMapping = tableFunction.getMapping();
    // Entries are checked before the replication itself, so stale entries are purged even when the
    // replication passes; if the replication is purged later, purgeReplication queries its entries
    // again.
    checkReplicationEntries(replication, mapping, tableMapping, compiler, connection);

    final ReplicationTable replicationBean = tableMapping.getDatabaseDelegateForReplications().getReplicationBean(replication);
    // A null bean means the table mapping no longer yields a replication bean for this
    // replication.
    if (replicationBean == null)
    {
      // Replication evolved in the data model.
      String m = encodedStrings[23] + tablePath.format() + encodedStrings[21] + tableNameInDB + encodedStrings[24];
      m += replication.toStringForCompilationMessage() + encodedStrings[15];
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplication(replication, mapping, connection);
      return;
    }
    String nameInDatabaseWithPrefix = replicationBean.getNameInDatabaseWithPrefix(database);
    // The comparison uses String.equals, so a difference in case or prefix alone is enough to
    // purge.
    if (!nameInDatabaseWithPrefix.equals(tableNameInDB))
    {
      String m = encodedStrings[20] + tablePath.format() + encodedStrings[30] + tableNameInDB + encodedStrings[19];
      m += replication.toStringForCompilationMessage() + encodedStrings[32] + nameInDatabaseWithPrefix;
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplication(replication, mapping, connection);
      return;
    }

    // The replication unit name must match.
    String repNameInReplicationInfo = replication.getReplicationName();
    String repUnitNameInDataModel = replicationBean.getReplicationUnit().getName();
    // Also compared with equals, so a unit name that differs only in case still counts as a
    // mismatch.
    if (!repUnitNameInDataModel.equals(repNameInReplicationInfo))
    {
      String m = encodedStrings[26] + tablePath.format() + encodedStrings[29] + tableNameInDB
                 + encodedStrings[31] + replication.toStringForCompilationMessage()
                 + encodedStrings[18] + repUnitNameInDataModel + encodedStrings[25];
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplication(replication, mapping, connection);
      return;
    }
  }

  /**
   * Deletes the replication.
   */
  private void purgeReplication(TableReplicationInfo replication,
                                MappedTable mapping,
                                Connection connection)
          throws SQLException
  {
    // Update the status.
    statusStore.updateState(StorageState.PURGE_IN_PROGRESS, replication, connection);
    // Committing the purge-in-progress state before anything is dropped leaves a durable marker if
    // a later step fails.
    database.commit(connection);
    purgeReplicationEntries(replication, mapping, connection);
    // Remove the table.
    dropTable(replication.getTableNameInDB(), false, connection);
    database.commit(connection);
    // Delete the row in the repository.
    statusStore.deleteReplication(replication, connection);
    database.commit(connection);
  }

  /**
   * Checks the entries of a replication against the table mapping.
   */
  protected void checkReplicationEntries(TableReplicationInfo replication,
                                         MappedTable mapping,
                                         RelationalTableMapping relationalTable,
                                         SchemaCompiler compiler,
                                         Connection connection)
          throws SQLException
  {
    // When debug mode is on, only the first entry is checked.
    final boolean debug = MappedTable.debugMode;
    // All entries are loaded, and their result set closed, before any entry is checked, so purging
    // an entry cannot disturb this iteration.
    Iterator it = queries.queryEntries(replication, mapping, connection).iterator();
    while (it.hasNext())
    {
      ReplicationEntry e = (ReplicationEntry) it.next();
      checkReplicationEntry(e, replication, relationalTable, compiler, connection);
      if (debug)
      {
        break;
      }
    }
  }

  /**
   * Checks that the node of an entry still exists in the table and is a list;
   * otherwise the entry is purged.
   */
  private void checkReplicationEntry(ReplicationEntry e,
                                     TableReplicationInfo replication,
                                     RelationalTableMapping relationalTable,
                                     SchemaCompiler compiler,
                                     Connection connection)
          throws SQLException, SQLWrappingException
  {
    final String tableNodePath = e.nodePath;
    final TNodeRootForOccurrence tn = relationalTable.getTableRootNode();
    // The stored path is parsed and appended to Path.SELF so that it resolves relative to the
    // table root node; a null result means the node is gone.
    final TNode node = tn.getTNodeOrNull(Path.SELF.add(Path.parse(tableNodePath)));
    if (node == null)
    {
      String m = encodedStrings[8] + tableNodePath + encodedStrings[11] + tn.getPathInSchema().format();
      m += encodedStrings[12] + e.tableName + encodedStrings[7];
      m += replication.toStringForCompilationMessage();
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplicationEntry(e, connection);
      return;
    }
    // A node that still exists but is no longer a list also makes the entry stale.
    if (!node.isList())
    {
      String m = encodedStrings[13] + tableNodePath + encodedStrings[9] + tn.getPathInSchema().format();
      m += encodedStrings[10] + e.tableName + encodedStrings[6];
      m += replication.toStringForCompilationMessage();
      MappingMessages.addEvolutionMessage(m, compiler);
      purgeReplicationEntry(e, connection);
      return;
    }
    // All is OK.
  }

  /**
   * Purges all the entries of a replication.
   */
  protected void purgeReplicationEntries(TableReplicationInfo replication,
                                         MappedTable mapping,
                                         Connection connection)
          throws SQLException
  {
    // When debug mode is on, only the first entry is purged.
    final boolean debug = MappedTable.debugMode;
    // The entries are queried fresh here, so any entries already purged by checkReplicationEntries
    // are no longer seen, provided their rows are gone.
    Iterator it = queries.queryEntries(replication, mapping, connection).iterator();
    while (it.hasNext())
    {
      ReplicationEntry e = (ReplicationEntry) it.next();
      purgeReplicationEntry(e, connection);
      if (debug)
      {
        break;
      }
    }
  }

  /**
   * Deletes the table and the row in the repository.
   */
  private void purgeReplicationEntry(ReplicationEntry e,
                                     Connection connection)
          throws SQLException, SQLWrappingException
  {
    // Update the status.
    statusStore.updateStateInDatabase(e.xsId, e.index, e.replicationName, StorageState.PURGE_IN_PROGRESS, connection);
    // Unlike purgeReplication, this method commits directly on the JDBC connection rather than
    // through database.commit.
    connection.commit();
    // Remove the table.
    dropTable(e.tableName, true, connection);
    connection.commit();
    // Delete the replication rows in the repository.
    statusStore.deleteReplicationRows(e.xsId, e.replicationName, e.index, connection);
    connection.commit();
  }

  /**
   * Does nothing for a null name. Otherwise it drops the table and records the name in the debug
   * trace, and rethrows any SQLException as an unchecked RuntimeLoadException whose message ends
   * with the table name.
   */
  protected void dropTable(String tableNameInDB, boolean temporizedRecovery, Connection c)
  {
    if (tableNameInDB == null)
    {
      return;
    }
    try
    {
      dropTableNow(tableNameInDB, temporizedRecovery, c);
      // Reached also when dropTableNow returned early because the table was not defined, so the
      // trace can list names that were never dropped.
      DebugTraceRecorder.addDebugMessage(tableNameInDB);
    }
    catch (SQLException x)
    {
      throw new RuntimeLoadException(encodedStrings[0] + tableNameInDB, x);
    }
  }

  /**
   * Drops the table if it is defined and logs the statement with its duration.
   */
  private void dropTableNow(String tableNameInDB, boolean temporizedRecovery, Connection c)
          throws SQLException
  {
    // A table that the database does not report as defined is skipped without logging, so a second
    // drop of the same name does nothing.
    if (!database.isTableDefined(tableNameInDB))
    {
      return;
    }

    // The database policy provides the drop SQL, and the same text is logged below.
    String t = database.getDatabasePolicy().getDropStatementString(tableNameInDB);
    // Wall-clock milliseconds taken around the update give the logged duration; for example,
    // readings of 1200 and 1245 log 45.
    long e1 = System.currentTimeMillis();
    database.executeUpdateStatementSafely(t, c);
    long e2 = System.currentTimeMillis();
    // Log the drop statement and its duration.
    String m = encodedStrings[5];
    if (temporizedRecovery)
    {
      m += encodedStrings[3];
    }
    m += encodedStrings[4] + tableNameInDB + encodedStrings[2] + (e2 - e1);
    // The SQL text goes on its own line after the message and duration.
    m += encodedStrings[1] + TextUtils.LINE_SEPARATOR + t;
    VM.log.persistenceInfo(m);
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
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
        }; }

  private static char[] toScrambledChars(String x)
  {
    char[] c = x.toCharArray();
    if (c.length < 2) { c[0] ^= (char) 0x3A; }
    return c;
  }

  /**
   * Changes the array in place, XORing each character with one of five constants chosen by its
   * index modulo 5, and interns the result; the constants differ from those in ReplicationQueries,
   * so the two arrays are not interchangeable.
   */
  private static String fromScrambledChars(char[] c)
  {
    for (int i = 0, z = c.length; i < z; i++)
    {
      switch (i % 5)
      {
        case 0:
          c[i] ^= (char) 0x27;
          break;
        case 1:
          c[i] ^= (char) 0x7C;
          break;
        case 2:
          c[i] ^= (char) 0x7D;
          break;
        case 3:
          c[i] ^= (char) 0x2B;
          break;
        default:
          c[i] ^= (char) 0x3A;
      }
    }
    return (new String(c)).intern();
  }
  // Encoded character strings: end
}
