/*
 * Removes the history storage of a mapped table and switches its history off. It first marks the
 * table as purge-in-progress. It then drops the history table together with the auxiliary tables
 * of its aggregated-list columns, and deletes the table's transaction statistics. Last, it
 * disables history and clears the recorded history table name. Each step opens, commits and closes
 * its own connection. A failure partway therefore leaves the earlier steps committed, with the
 * table still marked as purging.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.rep.RepositoryException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.cce.rdb.xsdeclaration.TableLookups;
import com.valbenia.cce.rdb.xsdeclaration.TsaTablesFacade;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

public final class TableDropper 
{
	  /**
	   * Drops the history table of the given table and disables its history
	   */
	  public static void dropTable(MappedTable table, CfRepositoryPurgeContext context) throws OperationException
	  {
	    TableDropper tablePurger = new TableDropper(table, context);
	    tablePurger.execute();
	  }
	  
    private TableDropper(MappedTable table, CfRepositoryPurgeContext context)
    {
      this.table=table;
      this.context=context;
    }
    
  	private final MappedTable table;
    private final CfRepositoryPurgeContext context;
    
    private Repository getRepository()
    {
      return context.getRepository();
    }

  	private void execute() throws OperationException
  	{
  		// The mark is committed before anything is dropped, so an interrupted purge stays visible.
  		// A rerun on a table already in that state skips re-marking.
  		markPurgeInProgress(table);
  		// The history table is reloaded by the table's txs id. The later steps work on this loaded
  		// copy, not on the argument.
  		MappedTable hvtable = TableLookups.loadTable(table.getTxsId(), getRepository());
  		dropTableData(hvtable);
  		deleteTableTxStats(hvtable);
  		disableHv(hvtable);
  	}
  	
  	/**
  	 * Each call commits its own connection. Nested calls for auxiliary tables open further
  	 * connections while the outer one is still open.
  	 */
  	private void dropTableData(MappedTable table) 
  	{
  	  RdbDatabase db = context.getDatabase();
  	  Connection con=null;
  	  try 
      {
        con=db.getConnection(context);
        dropAuxiliaryTables(table, db, con);
        db.commit(con, context);
      } 
      catch (Exception ex) 
      {
        throw new RuntimeException(ex);
      }
      finally 
      {
        db.closeConnection(con);
      }
    }
    
  	private void dropAuxiliaryTables(MappedTable table, RdbDatabase db, Connection con) throws OperationException
  	{
    	String tableNameInDB = table.getTableNameInDBforHV();
  		// A table with no recorded history name, or whose history table is absent from the
  		// database, is skipped with nothing dropped, auxiliaries included.
  		if (tableNameInDB==null)
  			return;
      boolean tableExists = db.isTableDefined(tableNameInDB);
      if (!tableExists)
        return;
    	// Auxiliary tables of aggregated-list columns are dropped, recursively and each in its own
    	// transaction, before the owning table's drop statement runs.
    	Iterator<ColumnDeclaration> it = table.getAggregatedListIterator();
    	while (it.hasNext())
    	{
        ColumnDeclaration column = it.next();
    	  MappedTable auxTable = column.getAuxTable();
    		dropTableData(auxTable);
    	}
      executeDropStatement(db, tableNameInDB, con);
    }
    
    private void executeDropStatement(RdbDatabase db, String tableNameInDB, Connection con) 
            throws OperationException
    {
    	try 
    	{
        // The DROP text comes from the database policy, so its syntax follows the configured
        // database.
        String sql=db.getDatabasePolicy().getDropStatementString(tableNameInDB);
        db.executeUpdateStatementSafely(sql, con);
        context.logInfo(logMessages[6]+tableNameInDB, 2);
    	} 
    	catch (SQLException ex) 
    	{
    		throw OperationException.createError(ex);
    	}
    }

    /**
     * Only SQLException and RepositoryException are converted to OperationException; other runtime
     * exceptions propagate unchanged, and the commit is skipped either way.
     */
    private void deleteTableTxStats(MappedTable table) throws OperationException
    {
      RdbDatabase db = context.getDatabase();
      HistoryTableSet hts = db.getFacadeToHvmTables();      
      Connection con=null;
      try 
      {
        con=db.getConnection(context);
        hts.getTableTxStat().purgeByTxs(table, con, context);
        db.commit(con, context);
      } 
      catch (SQLException ex) 
      {
        throw OperationException.createError(ex);
      } 
      catch (RepositoryException ex) 
      {
        throw OperationException.createError(ex);
      } 
      finally 
      {
        db.closeConnection(con);
      }
    }
    
  	private void markPurgeInProgress(MappedTable table)
  	{
  		if (table.getStateHV().isStatePurgeInProgress())
  			return;
  		RdbDatabase db = context.getDatabase();
      TsaTablesFacade tsa = db.getFacadeToTsaTables();
      Connection con=null;
      try 
      {
    	  con=db.getConnection(context);
        // The state update and its log entry are committed together in this connection's single
        // commit.
        tsa.updateTableStateHV(StorageState.PURGE_IN_PROGRESS, table, con);
        context.logInfo(logMessages[5]+table.getTablePath().format()+logMessages[4], 2);
        db.commit(con, context);
      } 
      catch (Exception ex) 
      {
    	 throw new RuntimeException(ex);
      }
      finally 
      {
        db.closeConnection(con);
      }
    }
  	
  	private void disableHv(MappedTable table)
  	{
      RdbDatabase db = context.getDatabase();
      TsaTablesFacade tsa = db.getFacadeToTsaTables();
      Connection con=null;
      try 
      {
        con=db.getConnection(context);
        // Disabling history and clearing the stored history table name, keyed by txs id, commit as
        // one unit, so neither is saved without the other.
        tsa.setHVDisabled(table, con);
        context.logInfo(logMessages[0]+table.getTablePath().format()+logMessages[1], 2);
        tsa.updateTableNameInDBForHV(table.getTxsId(), null, con);
        context.logInfo(logMessages[3]+table.getTablePath().format()+logMessages[2], 2);
        db.commit(con, context);
      } 
      catch (Exception ex) 
      {
      	throw new RuntimeException(ex);
      }
      finally 
      {
        db.closeConnection(con);
      }
    }
    
  	private static char[] toXorChars(String s)
  	{
  		char[] chars = s.toCharArray();
  		if (chars.length < 2)
  			chars[0] ^= 0x71;
  		return chars;
  	}

  	/**
  	 * XORs each character in place with a five-step repeating key chosen by position modulo 5,
  	 * then returns the interned result.
  	 */
  	private static String decodeString(char[] chars)
  	{
  		int n = chars.length;
  		for (int i = 0; i < n; ++i)
  		{
  			int num;
  			switch (i % 5)
  			{
  			case 0: num = 28;  break;
  			case 1: num = 113; break;
  			case 2: num = 64;  break;
  			case 3: num = 42;  break;
  			default: num = 113;
  			}
  			chars[i] = (char)(chars[i] ^ num);
  		}

  		return new String(chars).intern();
  	}

	  /**
	   * Indexes into this array are fixed by the log calls above, so entries must keep their
	   * positions.
	   */
	  private static final String[] logMessages
	  = {
        /* 0*/decodeString(toXorChars("")),
		      /* 1*/decodeString(toXorChars("")),
		      /* 2*/decodeString(toXorChars("")),
		      /* 3*/decodeString(toXorChars("")),
		      /* 4*/decodeString(toXorChars("")),
		      /* 5*/decodeString(toXorChars("")),
		      /* 6*/decodeString(toXorChars(""))
	  };
}
