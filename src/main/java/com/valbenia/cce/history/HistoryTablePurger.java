/*
 * Deletes one home's transaction history between two transaction numbers, across the
 * transaction-statistics table and every history and aggregated-list table that holds transactions
 * for that home. The static entry point wraps the arguments in an instance and runs it. All
 * deletions share one connection and are committed together once all have returned. Failures
 * surface as unchecked RuntimeExceptions.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.TableLookups;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.util.List;

/**
 * This is a helper class used to purge the transaction data of a home within a transaction range
 */
public final class HistoryTablePurger 
{
  private final CfRepositoryPurgeContext context;
	private final int homeId;
	private final long txStart;
	private final long txEnd;

  private Repository getRepository()
  {
    return context.getRepository();
  }
  
  /**
   * The parameters run txStart, homeId, txEnd rather than grouping the range, so callers must keep
   * that order or the range and home are silently swapped.
   */
  private HistoryTablePurger(long txStart, int homeId, long txEnd, CfRepositoryPurgeContext context)
  {
    this.context=context;
    this.homeId=homeId;
    this.txStart=txStart;
    this.txEnd=txEnd;
  }
  
	/**
	 * Starts  HV tables purge 
	 */
	public static void purgeTable(long txStart, int homeId, long txEnd, CfRepositoryPurgeContext context)
	{
	  HistoryTablePurger purger = new HistoryTablePurger(txStart, homeId, txEnd, context);
	  purger.runPurge();
	}
	
	private void runPurge()
	{
		RdbDatabase db=context.getDatabase();
		// A context without a database makes the purge a silent no-op rather than an error.
		if (db==null)
			return;
    Connection con = null;
		try 
		{
			con=db.getConnection(context);
			purgeTables(con);
			db.commit(con, context);
		} 
		catch (Exception ex) 
		{
      // Wrapping in RuntimeException lets purgeTable declare no checked exception; the commit is
      // skipped on failure.
      throw new RuntimeException(ex);
		} 
		finally 
		{
      db.closeConnection(con);
		}
	}
	
  private void purgeTables(Connection con) throws OperationException
  {
    HistoryTableSet hts = context.getDatabase().getFacadeToHvmTables();
    // Both table lookups depend on the home and the repository, so the set of tables purged varies
    // with the home's definitions.
    List<String> tableNames = TableLookups.getHGTableNamesHavingTxOnHome(homeId, getRepository());
    // Statistics are purged by range first, then each listed table is purged through the same
    // TransactionTable with the same home and bounds.
    hts.getTableTxStat().purgeByRange(homeId, txStart, txEnd, con, context);
    TransactionTable tableTX = hts.getTableTx();
    for (String tableName : tableNames)
    {      
      tableTX.purgeTimeRange(homeId, txStart, txEnd, tableName, con, context);
    }
    // The aggregated-list tables are looked up separately and purged with the same time-range call
    // as the history tables.
    tableNames = TableLookups.getAggregatedListsTablesNamesHavingTxOnHome(homeId, getRepository());
    for (String tableName : tableNames)
    {      
      tableTX.purgeTimeRange(homeId, txStart, txEnd, tableName, con, context);
    }
  }
}
