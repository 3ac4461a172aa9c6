/*
 * Holds the mapping state of one table: the relational mapping, its schema definition and
 * database, and the replication mode. It also holds the MappedTable that defineMapping creates and
 * that evolveTable later replaces with the evolved result. Record key paths are computed per node
 * and cached by the node's path in adaptation. defineMapping must succeed before getTxsId or
 * evolveTable can use the MappedTable.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.icc.RecordKeyIccAdapter;
import com.valbenia.cce.icc.RecordKeyPathList;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.SchemaDefinition;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.schema.Path;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Database mapping context of a single table.
 */
public final class TableMappingContext {
	
	private final RelationalTableMapping tableMapping;
	private final SchemaDefinition tableContext; 
	/**
	 * Not final: defineMapping sets it and each successful evolveTable replaces it.
	 */
	private MappedTable tsdTable; 
	private final ReplicationMode externalizationSpec;
	/** Record key paths, cached by path in adaptation. */
	private final Map pathKeyCache = new HashMap();
	
	protected TableMappingContext(RelationalTableMapping tableMapping, SchemaDefinition ttc) {
		this.externalizationSpec = tableMapping.getExternalizationSpec();
		this.tableMapping = tableMapping;
		this.tableContext = ttc;
	}


	public ReplicationMode getExternalizationSpec() {
		return externalizationSpec;
	}

	/**
	 * Returns false and leaves tsdTable unchanged when no table is created. Otherwise it stores
	 * the table and lets the replication mode define its SQL mapping for it.
	 */
	protected boolean defineMapping(SchemaCompiler compiler)  {
		MappedTable tsd = new InstallManagerProcedure(this, compiler).createTable();
		if (tsd == null)
			return false;
		this.tsdTable = tsd;
		externalizationSpec.defineSQLMappingForViewOnLegacy(tsd, getTableFunction()); 
		return true;
	}

	protected void evolveTable(SchemaCompiler compiler) {
		// Tables whose replication mode is RML are skipped. Each run uses its own connection,
		// closed in finally. An exception is reported through MappingMessages, and the previous
		// tsdTable is kept because the assignment is never reached.
		if (!this.externalizationSpec.isRML()) {
			Connection wrc = null;
			try {
				wrc = getDatabase().getConnection();
				TableMappingEvolution evolveTableMapping = new TableMappingEvolution(
						this.tsdTable, wrc, this, compiler);
				evolveTableMapping.evolve();
				this.tsdTable = evolveTableMapping.getResultTable();
			} catch (Exception e) {
				MappingMessages.addUnexpectedError(
						this.tableMapping.getTablePath(),
						e, compiler);
			} finally {
				getDatabase().closeConnection(wrc);
			}
		}
	}
	
	public RelationalTableMapping getTableMapping() {
		return tableMapping;
	}

	public CfTableFunction getTableFunction() {
		return tableMapping.getTableFunction();
	}

	public TNodeRootForOccurrence getTableRootNode() {
		return tableMapping.getTableRootNode();
	}

	public MappedTable getTsdTable() {
		return tsdTable;
	}

	/**
	 * Requires tsdTable to be set already.
	 */
	public int getTxsId() {
		return getTsdTable().getTxsId();
	}

	protected SchemaDefinition getTableContext() {
		return tableContext;
	}


	public RdbDatabase getDatabase() {
		return tableContext.getDatabase();
	}


	/**
	 * Only nodes whose list element adapter is a RecordKeyIccAdapter have record key paths; other
	 * nodes get null and nothing is cached. The first call for a path computes and stores the
	 * list, and later calls with the same path return the stored list, even from a different node.
	 */
	protected RecordKeyPathList getCachedRecordKeyPaths(TNode unit) {
		ValueAdapter vol = unit.getIccAdapterForListElement();
		if (!(vol instanceof RecordKeyIccAdapter))
			return null;
		Path key = unit.getPathInAdaptation();
		RecordKeyPathList acc = (RecordKeyPathList) pathKeyCache.get(key);
		if (acc == null) {
			acc = ((RecordKeyIccAdapter) vol).getRecordKeyPaths(unit);
			pathKeyCache.put(key, acc);
		}
		return acc;
	}

	@Override
	public String toString() {
		return new OToString(this)
				.appendItem(toStringId())
				.finishWithHashCode();
	}

	public String toStringId() {
		return this.tableMapping.toStringId();
	}
}
