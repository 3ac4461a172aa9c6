/*
 * Holds the history tables of one RdbDatabase: action, home, instance, session, transaction,
 * transaction statistics, user and a second transaction table. The constructor creates every table
 * up front against the same database. Each table has a getter and a getter for its table name.
 * recordTransaction combines them: it resolves user, action and home ids, inserts a session, and
 * then inserts a transaction row that refers to those four ids.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.SQLWrappingException;
import com.valbenia.cce.rdb.RdbDatabase;

import java.sql.Connection;

public final class HistoryTableSet
{
  private final ActionHistoryTable tableAction;
  private final InstanceTable tableInstance;
  private final HomeHistoryTable tableHom;
  private final SessionTable tableSession;
  private final TransactionTable tableTx;
  private final TransactionStatsTable tableTxStat;
  private final UserTable tableUser;
  private final TransactionTable2 tableMerge;
  private final RdbDatabase database;

  public HistoryTableSet(RdbDatabase database)
  {
    // Assigned before the tables are built, since each constructor below reads this field.
    this.database = database;
    this.tableAction = new ActionHistoryTable(this.database);
    this.tableHom = new HomeHistoryTable(this.database);
    this.tableInstance = new InstanceTable(this.database);
    this.tableSession = new SessionTable(this.database);
    this.tableTx = new TransactionTable(this.database);
    this.tableTxStat = new TransactionStatsTable(this.database);
    this.tableUser = new UserTable(this.database);
    this.tableMerge = new TransactionTable2(this.database);
  }

  public ActionHistoryTable getTableAction() {
    return this.tableAction;
  }

  public String getTableActionName() {
    return this.tableAction.getTableName();
  }

  public InstanceTable getTableInstance() {
    return this.tableInstance;
  }

  public String getTableInstanceName() {
    return this.tableInstance.getTableName();
  }

  public SessionTable getTableSession() {
    return this.tableSession;
  }

  public String getTableSessionName() {
    return this.tableSession.getTableName();
  }

  public UserTable getTableUser() {
    return this.tableUser;
  }

  public String getTableUserName() {
    return this.tableUser.getTableName();
  }

  public TransactionTable2 getTableMerge() {
    return this.tableMerge;
  }

  public String getTableMergeName() {
    return this.tableMerge.getTableName();
  }

  public HomeHistoryTable getTableHom() {
    return this.tableHom;
  }

  public String getTableHomName() {
    return this.tableHom.getTableName();
  }

  public TransactionTable getTableTx() {
    return this.tableTx;
  }

  public String getTableTxName() {
    return this.tableTx.getTableName();
  }

  public TransactionStatsTable getTableTxStat() {
    return this.tableTxStat;
  }

  public String getTableTxStatName() {
    return this.tableTxStat.getTableName();
  }

  /**
   * The four ids are obtained in this order and passed to insertTransaction, which needs all of
   * them. The connection argument is used only for the transaction insert.
   */
  protected int recordTransaction(UnitOfWork uow, RdbDatabase database, Connection conn)
  {
    int userDbId = this.tableUser.findOrCreateUserId(uow);
    int actionId = this.tableAction.getActionId(uow);
    int homeDbId = this.tableHom.getHistoryHomeIdForWork(uow);
    int sessionId = this.tableSession.insertSession(uow);
    int txId;
    try {
      txId = this.tableTx.insertTransaction(userDbId, actionId, homeDbId, sessionId, uow, conn);
    } catch (SQLWrappingException e) {
      // Rethrown unchecked, so callers need not declare SQLWrappingException.
      throw new RuntimeException(e);
    }
    return txId;
  }
}
