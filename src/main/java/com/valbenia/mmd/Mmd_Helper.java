/*
 * Static helpers over mapped data models and tables. getMappedDataModels opens a connection to the
 * repository's database, loads the models through TableMetaDataLoader, and closes the connection.
 * The four state checks read a table's RM or HV storage state and return false when the table or
 * the state is null. getTable passes a lookup by ID to TableLookups.
 */
package com.valbenia.mmd;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.cce.rdb.xsdeclaration.TableMetaDataLoader;
import com.valbenia.cce.rdb.xsdeclaration.TableLookups;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.util.Collections;
import java.util.List;

public class Mmd_Helper {
	
		/**
		 * When set, each successful getMappedDataModels call increments
		 * MdpEntityOnOccurrence.counter.
		 */
		public static boolean profilingEnabled ;

	/**
	 * Returns the TSD models of the repository's database.
	 * @param repository
	 * @return the models, or an empty list when the repository has no database
	 */
	public static List getMappedDataModels(Repository repository) {
		
		// The flag is read once on entry; combining it with true leaves its value unchanged.
		boolean logEnabled = profilingEnabled & true ;

		RdbDatabase database = RepositoryBridge.getDatabase(repository);
		if (database == null){
			return Collections.emptyList();
		}

		List list = null;
		Connection connection = null;

		try {
			connection = database.getConnection();
			TableMetaDataLoader loader = new TableMetaDataLoader(connection, database);
			list = loader.getTsdModels();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			database.closeConnection(connection);
		}

		if (logEnabled) {
			MdpEntityOnOccurrence.counter ++ ;
		}

		return list;
	}
	

	
	/**
	 * Checks the RM state; for example, a table whose getStateRM returns null is reported as not
	 * disabled.
	 */
	public static boolean isStateDisabledInModel(MmdTable mmdTable) {
		if (mmdTable == null){
			return false;
		}
		StorageState state = mmdTable.getStateRM();
		if(state == null) {
			return false;
		}
		return state.isStateDisabledInModel() ;
	}
	
	/**
	 * Same as isStateDisabledInModel, but reads the HV state.
	 */
	public static boolean isStateHVDisabledInModel(MmdTable mmdTable) {
		if (mmdTable == null){
			return false;
		}
		StorageState state = mmdTable.getStateHV();
		if(state == null) {
			return false;
		}
		return state.isStateDisabledInModel() ;
	}


	/**
	 * Same null handling, but asks whether the RM state is disabled and also marked for purge.
	 */
	public static boolean isStateDisabledInModel_MarkedForPurged(MmdTable mmdTable) {
		if (mmdTable == null){
			return false;
		}
		StorageState state = mmdTable.getStateRM();
		if(state == null) {
			return false;
		}
		return state.isStateDisabledInModel_MarkedForPurged();
	}

	/**
	 * HV counterpart of the marked-for-purge check.
	 */
	public static boolean isStateHVDisabledInModel_MarkedForPurged(MmdTable mmdTable) {
		if (mmdTable == null){
			return false;
		}
		StorageState state = mmdTable.getStateHV();
		if(state == null) {
			return false;
		}
		return state.isStateDisabledInModel_MarkedForPurged();
	}

		
		public static MmdTable getTable(int tableTxsId, Repository repository) {
			return TableLookups.loadTable(tableTxsId, repository);
		}
		
}
