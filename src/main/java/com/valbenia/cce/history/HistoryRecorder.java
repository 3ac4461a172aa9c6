/*
 * Writes change history for the create, copy-create, update and delete operations of one unit of
 * work. When the unit of work ends, it stores per-table operation counts and any queued merges.
 * The first write obtains a history transaction id from the history facade, and every later write
 * and merge is tied to that id. Writes go through one HistoryTransaction per history delegate.
 * finalizeTransactionHistoryAndResetState flushes and closes those transactions, saves one
 * statistics row per touched table node, inserts the merges and clears the per-transaction state.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.OperationCounter;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HistoryRecorder
{
	/**
	 * Unit of work whose transaction managers supply connections for merges, writes and the
	 * history transaction id.
	 */
	private final UnitOfWork unitOfWork;
	/**
	 * Starts true and is read and written only through its getter and setter here.
	 */
	private boolean historyActivated = true;

	/**
	 * Maps each CfTableRNode to its OperationCounter and is cleared by resetState; when it is
	 * empty at finalize time, nothing was recorded.
	 */
	private final Map tableStats = new HashMap();
	/**
	 * Holds one HistoryTransaction per HistoryTableDelegate, created lazily by getDelegate; it is
	 * emptied only after every flush in finalize succeeds.
	 */
	private final Map databaseDelegates = new HashMap();
	/**
	 * Instance id per table name, filled by getTableId; resetState does not clear it, so ids
	 * resolved in one transaction are reused by later ones.
	 */
	private final Map tableIds = new HashMap();
	/**
	 * CfCache entries queued by registerMerge and written only during finalize.
	 */
	private final List merges = new ArrayList();

	private static final int NO_ID = -1;
	/**
	 * Stays NO_ID until the first register write calls initHistoryId, and returns to NO_ID in
	 * resetState.
	 */
	private int historyId = NO_ID;

	public HistoryRecorder(UnitOfWork _unitOfWork)
	{
		super();
		this.unitOfWork = _unitOfWork;
	}

	public boolean isDatabaseHistoryActivated()
	{
		return historyActivated;
	}

	public void setDatabaseHistoryActivated(boolean historyActivated)
	{
		this.historyActivated = historyActivated;
	}

	/**
	 * Makes the next write ask for a new history id; delegates and merges are cleared separately
	 * by finalize.
	 */
	private void resetState()
	{
		historyId = NO_ID;
		tableStats.clear();
	}

	/**
	 * Queues a merge of two records in the given home. It is silently dropped when no create,
	 * update or delete has yet set a history id, or when the home has no history id, so a merge is
	 * recorded only after a change in the same transaction.
	 */
	public void registerMerge(AdaptationHome home, long primaryID, long secondaryId) throws RepositoryException
	{
		if (NO_ID == historyId)
		{
			return;
		}
		RdbDatabase database = RepositoryBridge.getDatabase(home.getRepository());
		TransactionManager txManager = database.getTxManager(unitOfWork);
		// The state is captured so that the finally block can return the manager to it after this
		// local use, even if the query throws.
		TransactionManager.ConnectionState state = txManager.getState();
		try
		{
			Connection conn = txManager.getConnection();

			int homeId = HistoryTables.queryHistoryHomeId(home, database, conn);
			if (NO_ID == homeId)
			{
				return;
			}

			// Only the ids are queued here; nothing reaches the database until finalize.
			merges.add(new CfCache(historyId, homeId, primaryID, secondaryId));
		}
		finally
		{
			txManager.manageConnectionAfterLocalUse(state);
		}
	}

	private void clearMerges()
	{
		merges.clear();
	}

	/**
	 * The same delegate key always returns the same HistoryTransaction, so all writes through one
	 * delegate share its batches. Every caller runs initHistoryId first, so a new transaction
	 * never receives NO_ID.
	 */
	private HistoryTransaction getDelegate(HistoryTableDelegate delegate) throws Exception
	{
		if (!databaseDelegates.containsKey(delegate))
		{
			HistoryTransaction trans = new HistoryTransaction(delegate, unitOfWork, historyId);
			databaseDelegates.put(delegate, trans);
		}
		return (HistoryTransaction) databaseDelegates.get(delegate);
	}

	/**
	 * Records the new occurrence with the command's change set and occulting flag. The counter is
	 * raised before the write, so a failed optional write still counts as an add.
	 */
	public void registerCreate(CfOccurrence rec, UowCfCreateOccurrence cmd)
			throws com.valbenia.service.OperationException
	{
		TableImpl table = cmd.getTableImpl();
		getTableStats(table).incrementAdd();
		HistoryTableDelegate delegate = getDatabaseDelegate(table.getTableRNode());
		// Puts the transaction manager into write state; the history id and table id lookups below
		// run on this connection.
		Connection conn = getWriteConnection(cmd, delegate);
		// This must come before getDelegate so that a HistoryTransaction created below holds the
		// real id.
		this.initHistoryId(delegate, conn);
		int tableId = this.getTableId(table, delegate, conn);

		try
		{
			getDelegate(delegate).writeOccurrence(rec, tableId, cmd.isOcculting(),
					cmd.getChangeSet());
		}
		catch (Exception ex)
		{
			handleHistoryError(ex, rec.getTableImpl(), cmd);
		}
	}

	/**
	 * Follows the same flow as registerCreate for a record with no create command. The change set
	 * is computed here from the record itself, and the given unit of work decides the connection
	 * and the error handling.
	 */
	public void registerCreateByCopy(CfOccurrence rec, TableImpl table, UnitOfWork uow)
			throws com.valbenia.service.OperationException
	{
		CfnChangeSet changeSet = new CfnChangeSet(true);
		changeSet.computeChangeSetForNewRecord(rec);
		getTableStats(table).incrementAdd();
		HistoryTableDelegate delegate = getDatabaseDelegate(table.getTableRNode());
		Connection conn = getWriteConnection(uow, delegate);
		this.initHistoryId(delegate, conn);
		int tableId = this.getTableId(table, delegate, conn);

		try
		{
			getDelegate(delegate).writeOccurrence(rec, tableId, rec.isOccurrenceOcculting(),
					changeSet);
		}
		catch (Exception ex)
		{
			handleHistoryError(ex, rec.getTableImpl(), uow);
		}
	}

	/**
	 * Records an update only when at least one changed node allows history. Example: if both units
	 * in a change set have history disabled on their source nodes, the method returns with no
	 * counter, id or write. If either unit has history enabled, the loop stops there and the
	 * update is recorded. An empty change set also returns early.
	 */
	public void registerUpdate(CfOccurrence rec, UowCfUpdate cmd)
			throws com.valbenia.service.OperationException
	{
		boolean updateToHistorize = false;
		for (Iterator iterator = cmd.exec_getChangeSet().getChangesIterator(); iterator.hasNext();)
		{
			CfnChangeUnit gtu = (CfnChangeUnit) iterator.next();
			if (!gtu.getSourceNode().isHistoryDisabled())
			{
				updateToHistorize = true;
				break;
			}
		}
		if (!updateToHistorize)
		{
			return;
		}

		TableImpl table = rec.getTableImpl();
		getTableStats(table).incrementUpdate();
		HistoryTableDelegate delegate = getDatabaseDelegate(table.getTableRNode());
		Connection conn = getWriteConnection(cmd, delegate);
		this.initHistoryId(delegate, conn);
		int tableId = this.getTableId(table, delegate, conn);

		try
		{
			getDelegate(delegate).writeNewOccurrence(rec, tableId, cmd.exec_getChangeSet());
		}
		catch (Exception ex)
		{
			handleHistoryError(ex, table, cmd);
		}
	}

	/**
	 * Counts a removal and has the delegate update the stored occurrence instead of writing a new
	 * one; failures are handled as in the other register methods.
	 */
	public void registerDelete(CfOccurrence occurrence, UowCfDelete command)
			throws com.valbenia.service.OperationException
	{
		TableImpl table = occurrence.getTableImpl();
		getTableStats(table).incrementRemove();
		HistoryTableDelegate delegate = getDatabaseDelegate(table.getTableRNode());
		Connection conn = getWriteConnection(command, delegate);
		this.initHistoryId(delegate, conn);
		int tableId = this.getTableId(table, delegate, conn);

		try
		{
			getDelegate(delegate).updateOccurrence(occurrence, tableId);
		}
		catch (Exception ex)
		{
			handleHistoryError(ex, table, command);
		}
	}

	/**
	 * Decides whether a history failure aborts the operation. When history is mandatory for this
	 * unit of work, an OperationException is rethrown unchanged and any other exception is wrapped
	 * by createError. Otherwise the data change goes on.
	 */
	private void handleHistoryError(Exception ex, TableImpl table, UnitOfWork uow)
			throws com.valbenia.service.OperationException
	{
		if (table.getTableFunction().isHistoryMandatoryForUnitOfWork(uow))
		{
			if (com.valbenia.service.OperationException.class.isInstance(ex))
			{
				throw (com.valbenia.service.OperationException) ex;
			}
			OperationException ex2 = com.valbenia.service.OperationException.createError(ex);
			throw ex2;
		}

		// history is optional for this unit of work: only log the failure
		VM.log.kernelError(strings[4], ex);
	}

	/**
	 * Creates and stores a counter on the node's first use, so repeated calls for one node add to
	 * the same counts.
	 */
	private OperationCounter getTableStats(TableImpl table)
	{
		CfTableRNode node = table.getTableRNode();
		OperationCounter stats = (OperationCounter) tableStats.get(node);
		if (stats == null)
		{
			stats = new OperationCounter();
			tableStats.put(node, stats);
		}
		return stats;
	}

	/**
	 * Records a transaction with the facade only while no id is held; later calls keep the id
	 * until resetState.
	 */
	private void initHistoryId(HistoryTableDelegate delegate, Connection conn)
	{
		if (historyId == NO_ID)
		{
			historyId = delegate.getDatabase().getFacadeToHvmTables().recordTransaction(unitOfWork, delegate.getDatabase(), conn);
		}
	}

	/**
	 * Looks up the instance id by the container reference name and, on a miss, asks the facade to
	 * get or create it and caches the result. Finalize reads this cache by the node's instance
	 * reference name, so the two names must match.
	 */
	private int getTableId(TableImpl table, HistoryTableDelegate delegate, Connection conn)
	{
		String tableName = table.getContainer().getReference().getStringName();
		Integer id = (Integer) tableIds.get(tableName);
		if (id == null)
		{
			int tableId = delegate.getDatabase().getFacadeToHvmTables()
					.getTableInstance()
					.getOrCreateInstanceId(table, tableName, conn);
			tableIds.put(tableName, new Integer(tableId));
			return tableId;
		}
		return id.intValue();
	}

	/**
	 * Sets write state on the unit of work's transaction manager and returns its connection; a
	 * RepositoryException is rethrown unchecked, so callers need not declare it.
	 */
	private Connection getWriteConnection(UnitOfWork unitOfWork, HistoryTableDelegate delegate)
	{
		try
		{
			TransactionManager txManager = delegate.getDatabase().getTxManager(unitOfWork);
			txManager.setWriteState();
			Connection conn = txManager.getConnection();
			return conn;
		}
		catch (RepositoryException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * The delegate comes from the node's table function, so tables that share a delegate also
	 * share one HistoryTransaction.
	 */
	private HistoryTableDelegate getDatabaseDelegate(CfTableRNode node)
	{
		return node.getTableFunction().getDatabaseDelegateForHistorization();
	}

	/**
	 * Completes history on the given connection. With no counts and no delegates it does nothing;
	 * with delegates but no counts it throws. Otherwise it flushes every HistoryTransaction, saves
	 * stats per counted table, inserts the merges and only then resets. Any throwable, checked or
	 * not, leaves unchanged through rethrowUnchecked, and an early failure leaves all state in
	 * place.
	 */
	public void finalizeTransactionHistoryAndResetState(Connection c, RdbDatabase database)
	{
		try
		{
			if (tableStats.isEmpty())
			{
				if (databaseDelegates.isEmpty())
				{
					return;
				}
				throw new IllegalStateException(strings[2]);
			}

			SQLException sqle = null;

			for (Iterator iter = databaseDelegates.entrySet().iterator(); iter.hasNext();)
			{
				Map.Entry entry = (Map.Entry) iter.next();
				HistoryTransaction delegate = (HistoryTransaction) entry.getValue();

				try
				{
					// After the first SQLException the remaining delegates are not flushed, but
					// the finally block still closes every delegate's statements.
					if (null == sqle)
					{
						delegate.flushBatches();
					}
				}
				catch (SQLException ex)
				{
					sqle = ex;
				}
				finally
				{
					delegate.closeStatements();
				}
			}

			// The first flush failure is reported only after every statement is closed, with the
			// SQLException as the cause.
			if (null != sqle)
			{
				throw new IllegalStateException(strings[3], sqle);
			}

			databaseDelegates.clear();

			HistoryTableSet facade = database.getFacadeToHvmTables();

			for (Iterator iter = tableStats.entrySet().iterator(); iter.hasNext();)
			{
				Map.Entry entry = (Map.Entry) iter.next();
				CfTableRNode node = (CfTableRNode) entry.getKey();
				OperationCounter c_stats = (OperationCounter) entry.getValue();
				String tableName = node.getInstanceRef().getStringName();
				// A counted table with no cached id, such as one whose getTableId call failed
				// after its counter was raised, stops finalize here.
				Integer instanceId = (Integer) tableIds.get(tableName);
				if (instanceId == null)
				{
					throw new IllegalStateException(strings[1] + tableName + strings[0]);
				}

				HistoryTableDelegate delegate = getDatabaseDelegate(node);
				// This transaction id, read from the delegate now, is saved next to historyId in
				// the statistics row.
				int hsId = delegate.getCurrentTxsId();

				facade.getTableTxStat().saveStats(historyId, instanceId.intValue(), hsId, c_stats, c);
			}

			if (merges != null && !merges.isEmpty())
			{
				for (Iterator iter = merges.iterator(); iter.hasNext();)
				{
					CfCache merge = (CfCache) iter.next();
					facade.getTableMerge().insertTransaction(merge, c);
				}
			}

			resetState();
			clearMerges();
		}
		catch (Throwable ex)
		{
			throw rethrowUnchecked(ex);
		}
	}
	/**
	 * Message texts for the log call and the exceptions, built once at class load through
	 * decodeString.
	 */
	private static final String[] strings = new String[]
	{ decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

	/**
	 * Throws the given throwable without wrapping it. Because T is inferred as RuntimeException at
	 * the call site, a checked exception escapes a method that does not declare it. It never
	 * returns; the return type only lets callers write throw rethrowUnchecked(ex).
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable exception) throws T
	{
		throw (T) exception;
	}

    /**
     * Returns the characters of the string, XORing a one-character input with 16 first.
     */
    private static char[] toXorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 16;
        }

        return chars;
    }

    /**
     * XORs each character in place with one of five keys picked by index modulo 5, so index 7
     * gives 7 % 5 = 2 and key 49, then interns the result.
     */
    private static String decodeString(char[] cryptic)
    {
        char[] chars = cryptic;
        int limit = cryptic.length;

        for (int i = 0; i < limit; i++)
        {
            int key = 0;

            switch (i % 5)
            {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 16;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
