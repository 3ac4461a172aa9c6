/*
 * Contract for a mapped table: its numeric ID, schema path, and, for both the RM and HV sides, its
 * storage state, database table name and a way to mark its database objects and data for purge. It
 * also reports any metadata loading error.
 */
package com.valbenia.mmd;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

public interface MmdTable {

	public abstract int getTxsId();

	public abstract Path getTablePath();

	public abstract StorageState getStateRM();

	public abstract StorageState getStateHV();

	public abstract String getTableNameInDB();

	public abstract String getTableNameInDBforHV();

	public abstract void markDatabaseObjectsAndDataForRMPurge(Repository repository, SessionImpl session)
			throws OperationException;

	public abstract void markDatabaseObjectsAndDataForHVPurge(Repository repository, SessionImpl session)
			throws OperationException;

	public abstract Exception getMetadataError();

}
