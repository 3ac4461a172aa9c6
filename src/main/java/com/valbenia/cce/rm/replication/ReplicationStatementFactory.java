/*
 * ReplicationMode whose accessor for each externalized table is a ReplicaTableSynchronizer bound
 * to one replication. ReplicationDelegate's cast of its statement builder depends on this.
 */
package com.valbenia.cce.rm.replication;

import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.ReplicationMode;

/**
 * Replication mode that synchronizes the replica tables
 * through a {@link ReplicaTableSynchronizer}.
 */
final class ReplicationStatementFactory
	extends ReplicationMode
{
	private final TableReplicationInfo replication;

	protected ReplicationStatementFactory(TableReplicationInfo replication)
	{
		this.replication = replication;
	}

	/**
	 * Each call returns a new synchronizer, and all of them share this factory's replication.
	 */
	@Override
	protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate)
	{
		return new ReplicaTableSynchronizer(replication, delegate);
	}

	@Override
	public TableReplicationInfo getReplication()
	{
		return replication;
	}
}
