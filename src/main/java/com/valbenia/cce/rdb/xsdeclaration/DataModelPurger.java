/*
 * Removes the relational storage of mapped data models during a repository purge, and separately
 * clears leftover rows from the metadata tables. purgeAllDataModels walks the mapped data models
 * and their non-auxiliary tables. For each table it drops the history table and the RM table when
 * their storage state marks them for purge. Then, if the table allows it, it deletes the table's
 * DDL script records and its rows in the shared column, facet, index and link tables, all on one
 * connection with one commit. Auxiliary tables are reached only through the aggregated-list
 * columns of their parent table, and timings are logged through the purge context.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.TextUtils;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.ddl.execution.DdlScriptExecutor;
import com.valbenia.instance.Repository;
import com.valbenia.mmd.MmdModel;
import com.valbenia.mmd.Mmd_Helper;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public final class DataModelPurger {

  /**
   * Null only for instances made by purgeTableWithCommit, where only purgeTableAndScripts is used;
   * the other paths read the repository, database or log from it.
   */
  private final CfRepositoryPurgeContext context;

  // Masked string constants, decoded at class initialisation.
  private static final String[] TEXT = {
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars(""))
  };

  /**
   * Purges one table's scripts and storage on a connection the caller owns, then commits through
   * the facade's database and leaves the connection open. It runs without a purge context, so the
   * logging-info purge is skipped and the script executor receives a null context.
   */
  protected static void purgeTableWithCommit(
      MappedTable table,
      Connection connection,
      DdlScriptExecutor scriptExecutor,
      TsaTablesFacade tsaTableFacade)
      throws SQLException {
    DataModelPurger purger = new DataModelPurger(null);
    purger.purgeTableAndScripts(table, false, tsaTableFacade, scriptExecutor, connection);
    tsaTableFacade.getDatabase().commit(connection);
  }

  /**
   * Does nothing when the context has no database. Otherwise it logs a start message, purges the
   * mapped data models, and logs the elapsed milliseconds followed by a line separator. Both
   * messages use log level 0, while per-table messages use level 2.
   */
  public static void purgeAllDataModels(CfRepositoryPurgeContext context)
      throws OperationException {
    if (context.getDatabase() == null) {
      return;
    }
    context.logInfo(TEXT[9], 0);
    long startTime = System.currentTimeMillis();
    DataModelPurger helper = new DataModelPurger(context);
    helper.purgeModels();
    long endTime = System.currentTimeMillis();
    context.logInfo(
        TEXT[11] + (endTime - startTime) + TEXT[10] + TextUtils.LINE_SEPARATOR,
        0);
  }

  /**
   * Same guard and timing as purgeAllDataModels, but it clears leftover metadata rows instead of
   * walking models.
   */
  public static void purgeMetadataRemnants(CfRepositoryPurgeContext context)
      throws OperationException {
    if (context.getDatabase() == null) {
      return;
    }
    context.logInfo(TEXT[14], 0);
    long startTime = System.currentTimeMillis();
    new DataModelPurger(context).purgeMetadata();
    long endTime = System.currentTimeMillis();
    context.logInfo(
        TEXT[12] + (endTime - startTime) + TEXT[13] + TextUtils.LINE_SEPARATOR,
        0);
  }

  private DataModelPurger(CfRepositoryPurgeContext context) {
    this.context = context;
  }

  private void purgeModels() throws OperationException {
    Repository repo = getRepository();
    // The list is untyped, so each element is cast to MmdModel. An exception from one model stops
    // the loop and leaves the later models unpurged.
    List models = Mmd_Helper.getMappedDataModels(repo);
    Iterator i = models.iterator();
    while (i.hasNext()) {
      MmdModel model = (MmdModel) i.next();
      purgeModel(model);
    }
  }

  private Repository getRepository() {
    return context.getRepository();
  }

  private void purgeModel(MmdModel model) throws OperationException {
    List tables = model.getTables(getRepository());
    Iterator i = tables.iterator();
    while (i.hasNext()) {
      MappedTable table = (MappedTable) i.next();
      purgeTable(table);
    }
  }

  private void purgeTable(MappedTable table) throws OperationException {
    int txsId = table.getTxsId();
    boolean auxiliary = table.isAuxiliaryTable();
    // Auxiliary tables are skipped here because purgeTableStorage purges them recursively through
    // the aggregated-list columns of the table that owns them.
    if (auxiliary) {
      return;
    }
    // History and RM tables are dropped before the table's own metadata rows are deleted. Each
    // step reloads the table by id, so it sees the state as stored at that moment.
    dropHistoryTable(txsId);
    dropRmTable(txsId);
    purgeTableById(txsId);
  }

  private void purgeTableById(int txsId) throws OperationException {
    Repository repo = getRepository();
    MappedTable table = TableLookups.loadTable(txsId, repo);
    // canBePurged returns null when the table may be purged. Any other value is the reason it may
    // not; that reason is logged at level 2 and the table is left as it is.
    String reason = table.canBePurged();
    if (reason != null) {
      context.logInfo(reason, 2);
      return;
    }
    long startTime = System.currentTimeMillis();
    purgeTableInDatabase(table, false);
    long endTime = System.currentTimeMillis();
    context.logInfo(
        TEXT[4]
            + table.getTablePath().format()
            + TEXT[3]
            + (endTime - startTime)
            + TEXT[5],
        2);
  }

  /**
   * A table whose purge is already in progress counts too, so running the purge again after a
   * failure drops it again.
   */
  private boolean isPurgeState(StorageState state) {
    return state == StorageState.DISABLED_IN_MODEL_MARKED_FOR_PURGE
        || state == StorageState.PURGE_IN_PROGRESS;
  }

  /**
   * Opens its own connection, deletes scripts and storage, and commits once so both deletions land
   * together. Any exception, checked or not, is rethrown wrapped in an OperationException, and the
   * connection is closed in the finally block.
   */
  private void purgeTableInDatabase(MappedTable table, boolean auxiliary) throws OperationException {
    RdbDatabase database = context.getDatabase();
    TsaTablesFacade tsaTables = database.getFacadeToTsaTables();
    DdlScriptExecutor scriptExecutor = database.getStore().getDdlScriptExecutor();
    Connection connection = null;
    try {
      connection = database.getConnection(context);
      purgeTableAndScripts(table, auxiliary, tsaTables, scriptExecutor, connection);
      database.commit(connection, context);
    } catch (Exception ex) {
      throw OperationException.createError(ex);
    } finally {
      database.closeConnection(connection);
    }
  }

  private void purgeTableAndScripts(
      MappedTable table,
      boolean auxiliary,
      TsaTablesFacade tsaTables,
      DdlScriptExecutor scriptExecutor,
      Connection connection)
      throws SQLException {

    // Script records are deleted before the storage rows, both on the same uncommitted connection.
    deleteScripts(table, scriptExecutor, connection);

    purgeTableStorage(table, auxiliary, tsaTables, connection);
  }

  private void deleteScripts(MappedTable table, DdlScriptExecutor scriptExecutor, Connection con) {
    int txsId = table.getTxsId();
    scriptExecutor.deleteScriptIds(txsId, context, con);
  }

  private void purgeTableStorage(
      MappedTable table, boolean auxiliary, TsaTablesFacade tsaTables, Connection connection)
      throws SQLException {

    CxsTable columnTable = tsaTables.getColumnTable();
    CxsTable cxsTable = tsaTables.getCxsTable();
    IcxTable icxTable = tsaTables.getIcxTable();
    IndexTable indexTable = tsaTables.getIndexTable();
    FacetTable facetTable = tsaTables.getFacetTable();
    XsDeclarationPurger purger = tsaTables.getPurger();
    TxsLinkTable txsLinkTable = tsaTables.getTxsLinkTable();

    int txsId = table.getTxsId();
    try {
      // Rows keyed by this table's id are removed from the column and cxs tables and from the
      // facet rows. The path is recorded for debug tracing, which does nothing unless the recorder
      // is enabled.
      columnTable.deleteByTxsId(txsId, connection);
      DebugTraceRecorder.addDebugPath(table.getTablePath());
      cxsTable.deleteByTxsId(txsId, connection);
      facetTable.deleteFacetRows(txsId, connection);
      // Without a context, as in purgeTableWithCommit, the logging purge is skipped.
      if (context != null) {
        purger.purgeLoggingInfo(context, connection);
      }
    } catch (SQLException sqlx) {
      throw sqlx;
    }
    try {
      // Index and icx rows are deleted only for top-level tables; recursive calls for auxiliary
      // tables pass true and skip them.
      if (!auxiliary) {
        indexTable.deleteIndexRows(txsId, connection);
        icxTable.deleteByTxsId(txsId, connection);
      }
    } catch (SQLException sqlx) {
      throw sqlx;
    }
    // Each aggregated-list column owns an auxiliary table. That table is purged recursively with
    // auxiliary set, and then its link rows are removed; nested lists recurse one level further
    // for each nesting. For a table with list columns A and B, the order is: its own rows, aux
    // table A, A's links, aux table B, B's links.
    Iterator i = table.getAggregatedListIterator();
    while (i.hasNext()) {
      ColumnDeclaration column = (ColumnDeclaration) i.next();
      MappedTable auxTable = column.getAuxTable();
      purgeTableStorage(auxTable, true, tsaTables, connection);
      txsLinkTable.deleteLinks(auxTable, connection);
    }
  }

  private void purgeMetadata() {
    RdbDatabase database = context.getDatabase();
    TsaTablesFacade facade = database.getFacadeToTsaTables();

    Connection con = null;
    try {
      con = database.getConnection(context);

      // Each metadata table is purged and committed on its own, in this order. If one step fails,
      // the steps before it stay committed and the failure surfaces as an unchecked
      // RuntimeException, not an OperationException.
      TxsLinkTable txslinkTable = facade.getTxsLinkTable();
      txslinkTable.purge(context, con);
      database.commit(con, context);

      CxsTable cols = facade.getCxsTable();
      cols.purge(context, con);
      database.commit(con, context);

      FacetTable ftab = facade.getFacetTable();
      ftab.purge(context, con);
      database.commit(con, context);

      IcxTable icx = facade.getIcxTable();
      icx.purge(context, con);
      database.commit(con, context);

      IndexTable ixs = facade.getIndexTable();
      ixs.purgeIndexes(context, con);
      database.commit(con, context);

      XsDeclarationPurger purger = facade.getPurger();
      purger.purgeLoggingWarn(context, con);
      database.commit(con, context);

    } catch (Exception ex) {
      throw new RuntimeException(ex);
    } finally {
      database.closeConnection(con);
    }
  }

  /**
   * Drops the history table only when its history storage state is a purge state, and logs the
   * elapsed milliseconds at level 2.
   */
  private void dropHistoryTable(int txsId) throws OperationException {
    Repository repo = getRepository();
    MappedTable table = TableLookups.loadTable(txsId, repo);
    StorageState state = table.getStateHV();
    if (!isPurgeState(state)) {
      return;
    }

    long startTime = System.currentTimeMillis();
    com.valbenia.cce.history.TableDropper.dropTable(table, context);
    long endTime = System.currentTimeMillis();
    context.logInfo(
        TEXT[1]
            + table.getTablePath().format()
            + TEXT[0]
            + (endTime - startTime)
            + TEXT[2],
        2);
  }

  /**
   * Same as dropHistoryTable, but keyed on the RM storage state and using the RM-side dropper.
   */
  private void dropRmTable(int txsId) throws OperationException {
    Repository repo = getRepository();
    MappedTable table = TableLookups.loadTable(txsId, repo);
    StorageState state = table.getStateRM();
    if (!isPurgeState(state)) {
      return;
    }

    long startTime = System.currentTimeMillis();
    com.valbenia.cce.rm.purge.TableDropper.dropTable(table, context);
    long endTime = System.currentTimeMillis();
    context.logInfo(
        TEXT[7]
            + table.getTablePath().format()
            + TEXT[6]
            + (endTime - startTime)
            + TEXT[8],
        2);
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x11;
    }
    return chars;
  }

  // Reverses the position-keyed XOR masking of the string constants.
  private static String unmask(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 31;
          break;
        case 1:
          key = 34;
          break;
        case 2:
          key = 11;
          break;
        case 3:
          key = 12;
          break;
        default:
          key = 17;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned, so constants with equal text share one String instance.
    return new String(chars).intern();
  }
}
