/*
 * Pairs a table's externalized-storage delegate with one replication and runs refreshes of that
 * replica. The delegate is built from the source path, mapping context and replication mode, and
 * its statement builder is cast to ReplicaTableSynchronizer to apply the diff. refreshReplica logs
 * the start, synchronizes, records the last refresh time on the same connection, and then logs the
 * elapsed time and the number of differences.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.RecordFilter;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * An internal class made explicit for the replication refresh.
 */
final class ReplicationDelegate
{
	private final ExternalizedTableDelegate delegate;

	private final TableReplicationInfo replication;

	/**
	 * Log message fragments, interleaved with runtime values in refreshReplica; they are not used
	 * in index order.
	 */
	private static final String[] messages = new String[]
	{
		/* 0 */xorDecode(toXorChars("")),
		/* 1 */xorDecode(toXorChars("")),
		/* 2 */xorDecode(toXorChars("")),
		/* 3 */xorDecode(toXorChars("")),
		/* 4 */xorDecode(toXorChars("")),
		/* 5 */xorDecode(toXorChars("")),
		/* 6 */xorDecode(toXorChars("")),
		/* 7 */xorDecode(toXorChars("")),
		/* 8 */xorDecode(toXorChars("")),
		/* 9 */xorDecode(toXorChars("")),
	};

	protected ReplicationDelegate(String sourcePath, TableMappingContext context, ReplicationMode mode, TableReplicationInfo replication)
	{
		this.delegate=ExternalizedTableDelegate.newDelegate(sourcePath, context, mode);
		this.replication=replication;
	}

	protected ExternalizedTableDelegate getDelegate()
	{
		return delegate;
	}

	protected TableReplicationInfo getReplication()
	{
		return this.replication;
	}

	protected RefreshPolicy getRefreshPolicy()
	{
		return this.replication.getRefreshPolicy();
	}

	protected RdbDatabase getDatabase()
	{
		return this.delegate.getDatabase();
	}

	/**
	 * The cast holds only when the delegate's mode builds a ReplicaTableSynchronizer, as
	 * ReplicationStatementFactory.createAccessor does; any other mode fails here with
	 * ClassCastException.
	 */
	private ReplicaTableSynchronizer getStatementBuilder()
	{
		return (ReplicaTableSynchronizer) this.delegate.getStatementBuilder();
	}

	/**
	 * Synchronization and the refresh-time update share conn; neither commits nor closes it here.
	 */
	protected void refreshReplica(
		TableImpl adaptationTable,
		RefreshPolicy refreshPolicy,
		Connection conn)
			throws SQLException, UowPersistenceError
	{
		String replicaTableName = replication.getTableNameInDB();

		this.getDatabase().logInfo(
			messages[3]
			+ replication.toStringForCompilationMessage() + messages[9]
			+ adaptationTable.toFullLocationInRepository()
			+ messages[8] + replicaTableName + messages[7]);

		long startTime = System.currentTimeMillis(); 

		RecordFilter diff = getStatementBuilder().synchronizeReplica(adaptationTable, refreshPolicy, conn);

		// Reached only if synchronizeReplica did not throw, so a failed refresh leaves the
		// recorded last refresh time unchanged.
		getDatabase().getFacadeToTsaTables().updateReplicationLastRefreshTime(
			this.replication,
			conn);

		// The elapsed time covers both synchronization and the timestamp update; for example, a
		// start of 1000 and an end of 1250 logs 250.
		long endTime = System.currentTimeMillis();

		getDatabase().logInfo(
			messages[2] + replication.toStringForCompilationMessage()
			+ messages[5] + adaptationTable.toFullLocationInRepository()
			+ messages[1] + replicaTableName
			+ messages[0] + (endTime - startTime)
			+ messages[6] + diff.getDifferenceCount() + messages[4]);

		// In single-iteration mode, a shared static counter is bumped once per completed refresh.
		if (RefreshPolicy.singleIterationMode)
		{
			MdpEntityOnOccurrence.counter++;
		}
	}

	@Override
	public String toString()
	{
		OToString s = new OToString(this);
		s.appendItem(replication);

		return s.finishWithHashCode();
	}

 // XOR-decodes the string constants
 private static char[] toXorChars(String s)
 {
  char[] chars = s .toCharArray();
  if (chars.length < 2)
   chars[0] = (char) (chars[0] ^ 0x4a);
  return chars;
 }
 private static String xorDecode(final char[] chars)
 {
  for (int i=0,length=chars.length;i<length;i++)
   chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? 0x61 : (i % 5 == 1) ? 0x56 : (i % 5 == 2) ? 0x54 : (i % 5 == 3) ? 0x13 : 0x4a));
  return new String(chars).intern();
 }
}
