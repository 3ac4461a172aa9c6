/*
 * Brings a replica table in line with its source adaptation table by comparing the two and
 * applying the differences as batched SQL. The comparison puts the replica on the left and the
 * source on the right, then deletes, updates and inserts are applied in that order on the caller's
 * connection. Each apply step opens one operation from the base class, adds one entry per
 * difference, runs a single batch, and closes the operation in a finally block. SQL errors are
 * wrapped in UowPersistenceError with the table name. The diff is returned so the caller can
 * report how many differences there were.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.AdaptationOccurrenceDifference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationWrapper;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.DcsHelper;
import com.daldador.adaptation.RecordFilter;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rm.DeleteOperation;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.InsertOperation;
import com.valbenia.cce.rm.UpdateOperation;
import com.valbenia.cce.rm.purge.RmsTable;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * An internal class for synchronizing the replica using
 * batched SQL statements.
 */
public final class ReplicaTableSynchronizer
	extends RmsTable
{
	/**
	 * Replication this synchronizer serves; here it only feeds toString.
	 */
	private final TableReplicationInfo replication;
	protected ReplicaTableSynchronizer(
		TableReplicationInfo replication,
		ExternalizedTableDelegate delegate)
	{
		super(delegate);
		this.replication = replication;
	}

	@Override
	protected int getColumnCount()
	{
		return 3;
	}

	@Override
	protected boolean isExtended()
	{
		return true;
	}

	/**
	 * The connection belongs to the caller and is not closed here. The diff is returned even when
	 * it is empty.
	 */
	protected RecordFilter synchronizeReplica(
		TableImpl adaptationTable,
		RefreshPolicy refreshPolicy,
		Connection conn)
			throws UowPersistenceError
	{
		// The replica is resolved for the given refresh policy and becomes the left side of the
		// comparison.
		AdaptationTable replica = ReplicationHelper.getReplica(refreshPolicy, adaptationTable.getAdaptationTable());
		RecordFilter diff =
			DcsHelper.compareTables(
				replica,
				adaptationTable.getAdaptationTable(),
				true);

		try
		{
			// When the tables already match, no SQL statement is created or sent.
			if (!diff.isEmpty())
			{
				applyDeletes(diff, replica, conn);
				applyUpdates(diff, conn);
				applyInserts(diff, conn);
			}
	
			return diff;
		}
		catch (UowPersistenceError e)
		{
			throw e;
		}
	}

	/**
	 * Delta occurrences are rows present on both sides with different content; the right-side
	 * occurrence carries the source's current values.
	 */
	private void applyUpdates(RecordFilter recordFilter, Connection conn)
		throws UowPersistenceError
	{
		List<AdaptationOccurrenceDifference> updates = recordFilter.getDeltaOccurrences();
		if (updates.isEmpty())
			return;

		UpdateOperation updateOperation = null;
		try
		{
			updateOperation = createUpdateOperation(conn);

			for (Iterator<AdaptationOccurrenceDifference> iter = updates.iterator(); iter.hasNext();)
			{
				AdaptationOccurrenceDifference update = iter.next();
				CfOccurrence newOccurrence = (CfOccurrence) update.getOccurrenceOnRight();
				updateOperation.addUpdate(newOccurrence);
				if (RefreshPolicy.singleIterationMode)
					break;
			}

			// All updates go out in one batch; a failure anywhere in it becomes one
			// UowPersistenceError.
			updateOperation.executeBatch();
		}
		catch (SQLException e)
		{
			// errorMessages[1] is the update message, in the same way that 0 is used for inserts
			// and 2 for deletes.
			throw new UowPersistenceError(errorMessages[1] + getTableName2() + "", e);
		}
		finally
		{
			// Null when createUpdateOperation itself threw, so only an operation that was opened
			// gets closed.
			if (updateOperation != null)
				updateOperation.closeAll();
		}
	}

	/**
	 * Extra occurrences on the right are source rows missing from the replica.
	 */
	private void applyInserts(RecordFilter recordFilter, Connection conn)
		throws UowPersistenceError
	{
		List<ExtraOccurrenceOnRight> inserts = recordFilter.getExtraOccurrencesOnRight();
		if (inserts.isEmpty())
			return;

		InsertOperation insertOperation = null;
		try
		{
			insertOperation = createInsertOperation(conn);

			for (Iterator<ExtraOccurrenceOnRight> iter = inserts.iterator(); iter.hasNext();)
			{
				ExtraOccurrenceOnRight insert = iter.next();
				insertOperation.addInsert((CfOccurrence) insert.getExtraOccurrence());
				if (RefreshPolicy.singleIterationMode)
					break;
			}
			insertOperation.executeBatch();
		}
		catch (SQLException e)
		{
			throw new UowPersistenceError(errorMessages[0] + getTableName2() + "", e);
		}
		finally
		{
			if (insertOperation != null)
				insertOperation.closeAll();
		}
	}

	/**
	 * Deletes are replica rows that no longer exist in the source; each wrapper is turned into an
	 * occurrence against the replica table passed in.
	 */
	private void applyDeletes(RecordFilter compareTables, AdaptationTable adaptationTable, Connection conn)
			throws UowPersistenceError
	{
		// Checked through getDeleteCount rather than a list, since deletes are only exposed by
		// iterateDeletes.
		if (compareTables.getDeleteCount() == 0)
			return;

		DeleteOperation deleteOperation = null;
		try
		{
			deleteOperation = createDeleteOperation(conn);

			for (Iterator<AdaptationWrapper> iter = compareTables.iterateDeletes(); iter.hasNext();)
			{
				AdaptationWrapper delete = iter.next();
				deleteOperation.addDelete(delete.toOccurrence(adaptationTable));
				
				if (RefreshPolicy.singleIterationMode)
					break;
			}

			deleteOperation.executeBatch();
		}
		catch (SQLException e)
		{
			throw new UowPersistenceError(errorMessages[2] + getTableName2() + "", e);
		}
		finally
		{
			if (deleteOperation != null)
				deleteOperation.closeAll();
		}
	}

	@Override
	public String toString()
	{
		OToString s = new OToString(this);
		s.appendItem(replication.toStringForCompilationMessage());
		return s.finishWithHashCode();
	}

 // XOR-decodes the string constants
 private static char[] toXorChars(String s)
 {
  char[] chars = s .toCharArray();
  if (chars.length < 2)
   chars[0] = (char) (chars[0] ^ 0x26);
  return chars;
 }
 private static String xorDecode(final char[] chars)
 {
  for (int i=0,length=chars.length;i<length;i++)
   chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? 0x75 : (i % 5 == 1) ? 0x7E : (i % 5 == 2) ? 0x25 : (i % 5 == 3) ? 0x7D : 0x26));
  return new String(chars).intern();
 }

	/**
	 * The error messages.
	 */
	private static final String[] errorMessages = 
	{
		/* 0 */xorDecode(toXorChars("")),
		/* 1 */xorDecode(toXorChars("")),
		/* 2 */xorDecode(toXorChars(""))
	};
}
