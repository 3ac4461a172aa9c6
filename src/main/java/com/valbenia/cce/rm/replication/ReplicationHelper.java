package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.TableImpl;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbTable;

/**
 * Provides helper methods to get the {@link AdaptationTable} on the
 * replica.
 */
public final class ReplicationHelper
{
	public static AdaptationTable getReplica(AdaptationTable _adaptationTable)
	{
		TableImpl adaptationTable = AdaptationTableBridge.getTableImpl(_adaptationTable);
		ReplicationDelegate delegate = getDatabaseDelegateOrNull(adaptationTable);
		if (delegate == null)
			return null;

		return RdbTable.newReplicaTable(_adaptationTable, delegate.getDelegate());
	}

	public static AdaptationTable getReplica(RefreshPolicy policy, AdaptationTable _adaptationTable)
	{
		TableImpl adaptationTable = AdaptationTableBridge.getTableImpl(_adaptationTable);
		ReplicationDelegate delegate = getDatabaseDelegateOrNull(policy, adaptationTable);
		if (delegate == null)
			return null;

		return RdbTable.newReplicaTable(_adaptationTable, delegate.getDelegate());
	}
	public static ReplicationDelegate getDatabaseDelegateOrNull(RefreshPolicy policy, TableImpl adaptationTable)
	{
		return adaptationTable.getTableFunction().getDatabaseDelegateForReplications().getDelegateOrNull(policy, adaptationTable);
	}

	/**
	 * Gets the replication delegate for the given table. If there
	 * isn't any, then returns <code>null</code>. If there are more
	 * than one, then returns the first one that can be found in
	 * the following order:
	 * <ol> <li> On-commit refresh policy </li> <li> On-demand refresh
	 * policy </li> </ol>
	 * @param adaptationTable Adaptation table.
	 * @return Replication delegate.
	 */
	public static ReplicationDelegate getDatabaseDelegateOrNull(TableImpl adaptationTable)
	{
		ReplicationDelegate value = getDatabaseDelegateOrNull(RefreshPolicy.ON_COMMIT, adaptationTable);
		ReplicationDelegate onDemandValue = getDatabaseDelegateOrNull(RefreshPolicy.ON_DEMAND, adaptationTable);
		if (value != null)
			return value;
		return onDemandValue;
	}

	/**
	 * Gets the table script that creates the replica. There might
	 * be more than a table to create to support aggregated lists.
	 */
	public static AbstractTableDdlBuilder newDDLScript(TableReplicationInfo replication,
		TableSyncState syncState)
	{
		return new ReplicaAuxiliaryTableScript(replication.getTableNameInDB(), syncState);
	}

	/**
	 * Fetches the {@link RefreshPolicy} of the table's replication, or
	 * <code>null</code> if there is none.
	 */
	public static RefreshPolicy getRefreshPolicy(TableImpl table)
	{
		ExternalizedTableDelegate delegate = table.getDatabaseDelegate();
		if (delegate == null)
			return null;
		TableReplicationInfo replication=delegate.getExternalizationSpec().getReplication();
		if(replication==null)return null;
		return replication.getRefreshPolicy();
	}

}
