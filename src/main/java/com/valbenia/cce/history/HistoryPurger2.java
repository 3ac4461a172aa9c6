/*
 * Purges the history tables for the repository in the given purge context, running all seven table
 * purges in one database transaction. The static entry point builds a one-off instance around the
 * context and runs it. A single connection goes to each table's purge method in a fixed order and
 * is committed only after every purge returns. Any failure skips the commit, is rethrown as an
 * OperationException, and the connection is always closed.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.service.OperationException;

import java.sql.Connection;

/**
 * This is a helper class used to purge any HV tables data (Action, User, Home...) 
 */
public final class HistoryPurger2 
{
  private final CfRepositoryPurgeContext context;

  /**
   * Purges history tables
   */
  public static void performPurge(CfRepositoryPurgeContext context) throws OperationException
  {
    // Each call works on a new instance, so the only shared state is the caller's context.
    HistoryPurger2 hp = new HistoryPurger2(context);
    hp.execute();
  }
  
  private HistoryPurger2(CfRepositoryPurgeContext context)
  {
    this.context=context;
  }
  
	private void execute() throws OperationException
  {
    RdbDatabase db=context.getDatabase();
    Connection con=null;
    try 
    {
      con=db.getConnection(context);
      // Every purge below shares this connection, so the seven purges land in one commit or in
      // none.
      purgeAllTables(con);
      db.commit(con, context);
    } 
    catch (Exception ex) 
    {
      // Any exception, checked or unchecked, comes out as an OperationException, so callers handle
      // one checked type.
      throw OperationException.createError(ex);
    } 
    finally 
    {
      db.closeConnection(con);
    }
  }
	
  private void purgeAllTables(Connection con) throws OperationException
  {
    HistoryTableSet hts = context.getDatabase().getFacadeToHvmTables();
    hts.getTableInstance().purgeRows(con, context);
    // The order of these calls is the order the rows are purged within the shared transaction.
    hts.getTableTx().purgeTxStat(con, context);
    hts.getTableMerge().purgeTransactions(con, context);
    hts.getTableHom().purgeRows(con, context);
    hts.getTableUser().purgeUsers(con, context);
    hts.getTableSession().purge(con, context);
    hts.getTableAction().purgeRows(con, context);
  }
}
