package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Internal class to access the replica tables asociated with a given
 * adaptation table.
 */
public final class ReplicaTableQueries
{
	private static final String queryPrefix = xorDecode(toXorChars(""));

	/**
	 * Gets the name of the replica table in the database.
	 */
	public static String getReplicaTableName(AdaptationTable adaptationTable)
	{
		ReplicationDelegate delegate = ReplicationHelper.getDatabaseDelegateOrNull(AdaptationTableBridge.getTableImpl(adaptationTable));
		return delegate.getReplication().getTableNameInDB();
	}

	/**
	 * Returns <code>true</code> if that adaptation table has a replica table, and also it is empty.
	 */
	public static boolean isReplicaDefinedAndEmpty(
		RefreshPolicy policy,
		AdaptationTable _adapTable)
			throws Exception
	{
		ReplicationDelegate delegate = ReplicationHelper.getDatabaseDelegateOrNull(policy, AdaptationTableBridge.getTableImpl(_adapTable));
		return isTableEmptyInDb(delegate.getReplication().getTableNameInDB(), delegate.getDatabase());
	}

	/**
	 * Returns <code>true</code> if the given table is empty.
	 */
	public static boolean isReplicaEmpty(
		String tableNameInDb,
		Repository repository)
			throws Exception
	{
		RepositoryBridge.getDatabase(repository);
		return isTableEmptyInDb(tableNameInDb, RepositoryBridge.getDatabase(repository));
	}

	private static boolean isTableEmptyInDb(String tableName, RdbDatabase db) throws Exception
	{
		String query = queryPrefix + tableName;
		Statement st = null;
		ResultSet rs = null;
		Connection conn = null;
		try
		{
			conn = db.getConnection();
			st = conn.createStatement();
			rs = st.executeQuery(query);
			rs.next();
			int count = rs.getInt(1);
			boolean isEmpty = count == 0;
			return isEmpty;
		}
		finally
		{
			db.closeResultSet(rs);
			db.closeStatement(st);
			db.closeConnection(conn);
		}
	}

	/**
	 * Checks whether the replica table is defined in the database.
	 *
	 * @param _designAdaptationTable The adaptation table
	 * @return <code>true</code> if the replica table is defined in the database
	 */
	public static boolean checkReplicaTableIsCreated(
		AdaptationTable _designAdaptationTable,
		RefreshPolicy policy)
	{
		ReplicationDelegate delegate = ReplicationHelper.getDatabaseDelegateOrNull(policy, AdaptationTableBridge.getTableImpl(_designAdaptationTable));
		
		AdaptationTable table=_designAdaptationTable;
		Repository repository=table.getContainerAdaptation().getHome().getRepository();
		String _replicaTableName=delegate.getReplication().getTableNameInDB();
		
		return 
				RepositoryBridge.getDatabase(repository).isTableDefined(_replicaTableName);
	}

 // XOR-decodes the string constants
 private static char[] toXorChars(String s)
 {
  char[] chars = s .toCharArray();
  if (chars.length < 2)
   chars[0] = (char) (chars[0] ^ 0x74);
  return chars;
 }
 private static String xorDecode(final char[] chars)
 {
  for (int i=0,length=chars.length;i<length;i++)
   chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? 0x79 : (i % 5 == 1) ? 0x42 : (i % 5 == 2) ? 0x64 : (i % 5 == 3) ? 0x4E : 0x74));
  return new String(chars).intern();
 }
}
