/*
 * Builds the DDL for a replica table and, recursively, for the auxiliary tables that hold its
 * aggregated lists. When the table is created, each aggregated-list column gets its own nested
 * script. When the table is altered, nested scripts are added for added lists, reactivated lists
 * and each auxiliary table diff, and deleted columns are dropped before the alter runs. Every
 * nested script is another instance of this class, named from the replication's auxiliary-table
 * name for the list path, so the nesting follows the list structure. No constraints are emitted.
 */
package com.valbenia.cce.rm.replication;

import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableDiff;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.RecordTableMapping;
import com.valbenia.schema.Path;

import java.util.Iterator;

/**
 * Internal class for the replication auxiliary tables.
 */
final class ReplicaAuxiliaryTableScript extends RecordTableMapping
{
	/**
	 * Replication found under this script's table name; nested scripts use it to resolve
	 * auxiliary-table names by list path.
	 */
	private final TableReplicationInfo replication;

	/**
	 * The name of this table
	 */
	private final String tableName;
	
	protected ReplicaAuxiliaryTableScript(String tableName, TableSyncState mappingContext)
	{
		super(mappingContext);

		this.tableName = tableName;

		// The lookup reads this.tableName, so the assignment above must come first.
		this.replication = mappingContext.getTableFromDB().getTableReplications().getReplicationByTableNameInDB(this.tableName);
	}

	@Override
	protected void addTableDetails(TableDefinition tableDefinition)
	{
		// Creation path: one nested creation script per aggregated-list column; when
		// RefreshPolicy.singleIterationMode is set, only the first list is handled.
		for (Iterator<ColumnDeclaration> iter = getTableFromDB().getAggregatedListIterator(); iter.hasNext();)
		{
			ColumnDeclaration column = iter.next();
			addAggregatedListSubScript(column);
			if (RefreshPolicy.singleIterationMode)
				break;
		}
	}

	@Override
	protected void alterTableIndexes()
	{
		// Three passes in fixed order: newly added lists, reactivated lists, then existing
		// auxiliary tables whose definition changed.
		TableDiff tableDiff = getTableDiff();
		for (Iterator<ColumnDeclaration> iter = tableDiff.getAddedAggregatedListsIterator(); iter.hasNext(); )
		{
			ColumnDeclaration agList = iter.next();
			addAggregatedListSubScript(agList);
			if (RefreshPolicy.singleIterationMode)
				break;
		}

		for (Iterator<ColumnDeclaration> iter = tableDiff.getAggregatedListsToReactivateIterator(); iter.hasNext(); )
		{
			ColumnDeclaration agList = iter.next();
			addAggregatedListSubScript(agList);
			if (RefreshPolicy.singleIterationMode)
				break;
		}

		for (Iterator<TableDiff> iter = tableDiff.getAuxiliaryDiffsIterator(); iter.hasNext(); )
		{
			TableDiff auxDiff = iter.next();
			addAuxiliaryDiffSubScript(auxDiff);
			if (RefreshPolicy.singleIterationMode)
				break;
		}

	}

	/**
	 * Nested script for a list whose auxiliary table does not exist yet: the context gets a null
	 * diff and the table definition taken from the current DB-side table.
	 */
	private void addAggregatedListSubScript(ColumnDeclaration agList)
	{
		Path listPath = agList.getListPath();
		String tableName = replication.getAuxTableNameInDbByPathForAggregatedList(listPath);
		TableSyncState mappingContext =
			createTableContext(null, getTableFromDB().getAuxiliaryTableForAggregatedList(listPath));
		addSubScript(new ReplicaAuxiliaryTableScript(tableName, mappingContext));
	}


/**
 * Same naming as addAggregatedListSubScript, but the context carries auxDiff and its table, so the
 * nested script alters the auxiliary table instead of creating it.
 */
private void addAuxiliaryDiffSubScript(TableDiff auxDiff)
	{
		Path listPath = auxDiff.getListPath();
		String tableName = replication.getAuxTableNameInDbByPathForAggregatedList(listPath);
		TableSyncState mappingContext = createTableContext(auxDiff, auxDiff.getTsdTableFromDB());
		addSubScript(new ReplicaAuxiliaryTableScript(tableName, mappingContext));
	}

	@Override
	protected boolean hasReactivatedColumns()
	{
		return true;
	}

	@Override
	protected void beforeAlterTable()
	{
		// Each deleted column is added by its database name to the drop-columns step for this
		// table, ahead of the alter.
		for (Iterator<Column2> iter = getTableDiff().getDeletedColumnsIterator(); iter.hasNext();)
		{
			Column2 deletedColumn = iter.next();
			addDropColumns(tableName).addColumnToDrop(deletedColumn.getColumnNameInDB());

			if (RefreshPolicy.singleIterationMode)
				break;
		}
	}

	@Override
	protected void addConstraintDetails(
		TableDefinition tableDefinition,
		PrimaryKeyConstraint primaryKeyConstraint)
	{
		// No constraints are added
	}

	/**
	 * The argument is ignored; every mapped table resolves to the name given at construction.
	 */
	@Override
	protected String tableNameOf(MappedTable mappedTable)
	{
		return this.tableName;
	}
}
