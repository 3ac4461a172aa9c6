/*
 * Builds the DDL statements that bring one database table in line with its mapped definition. When
 * the sync state carries no table diff it emits a create sequence; otherwise it emits an alter
 * sequence driven by the diff's added columns, modified facets, primary key change and added
 * indexes. Subclasses supply the table name, table structure, node bookkeeping, index and
 * constraint details through abstract methods, and may hook into fixed points of either sequence.
 * Column definitions for both paths come from one ColumnMapping2 built over the DB-side table at
 * construction.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.ddl.AddColumns;
import com.valbenia.cce.rdb.ddl.ColumnDefinition;
import com.valbenia.cce.rdb.ddl.ColumnFeed;
import com.valbenia.cce.rdb.ddl.CreateTable;
import com.valbenia.cce.rdb.ddl.DropTable;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.RenameColumn;
import com.valbenia.cce.rdb.ddl.TableDdlWriter;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.DbNamed;
import com.valbenia.cce.rdb.xsdeclaration.Facet2;
import com.valbenia.cce.rdb.xsdeclaration.FacetChange;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableDiff;
import com.valbenia.cce.rdb.xsdeclaration.TableRefFacet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractTableDdlBuilder extends TableDdlWriter {
	private final TableDiff tableDiff;
	private final MappedTable tableFromDB;
	/**
	 * Resolves each Column2 to its ColumnMapping, which carries the TNode and DB type; it is built
	 * once over tableFromDB and reused by createColumnDefinition.
	 */
	private final ColumnMapping2 typeResolver;
	private final TableMappingContext synchronizer;
	private final TableSyncState tableContext;
	/**
	 * Holds one AddColumns statement per table name, created on the first added column, so a table
	 * with no new columns gets no such statement.
	 */
	private final Map<String, AddColumns> alterAddColumns = new HashMap<String, AddColumns>();
	/**
	 * Same per-table cache, for the statement that modifies columns.
	 */
	private final Map<String, ColumnFeed> alterModifyColumns = new HashMap<String, ColumnFeed>();

	protected AbstractTableDdlBuilder(final TableSyncState pContext) {
		super();
		this.tableContext = pContext;
		this.synchronizer = this.tableContext.getSynchronizer();
		// Reads the table through the context rather than the field, because tableFromDB is only
		// assigned on the next line.
		typeResolver = new ColumnMapping2(this.tableContext.getTableFromDB(), synchronizer);
		tableFromDB = pContext.getTableFromDB();
		tableDiff = pContext.getTableDiff();
	}

	protected final TableMappingContext getSynchronizer() {
		return synchronizer;
	}

	protected final TableDiff getTableDiff() {
		return tableDiff;
	}

	protected final RdbDatabase getDatabase() {
		return getSynchronizer().getDatabase();
	}

	/**
	 * Full mode is the context's schema-changed flag; in full mode createTable skips the
	 * afterPrimaryKeyChange and afterCreateTable hooks.
	 */
	protected final boolean isFullMode() {
		return tableContext.isSchemaChanged();
	}

	protected final TableSyncState createTableContext(final TableDiff diff, final MappedTable originalTable) {
		// The new state shares this builder's synchronizer and takes the given diff and original
		// table.
		return new TableSyncState(true, diff, null, originalTable, tableContext.getSynchronizer());
	}

	protected final MappedTable getTableFromDB() {
		return tableFromDB;
	}

	protected final String getTableName() {
		// Without a diff the name comes from the DB-side table; with one it comes from the diff's
		// schema-side table, so the create and alter paths draw on different sources.
		return tableDiff == null ? tableNameOf(tableFromDB) : tableNameOf(tableDiff.getTsdTableFromSchema());
	}

	protected abstract String tableNameOf(final MappedTable origTable);

	@Override
	protected final void buildOperations() {
		// A null diff means the table is created; any diff, even one listing no changes, leads to
		// the alter sequence.
		if (tableDiff == null) {
			createTable();
		} else {
			alterTable();
		}
	}

	private void createTable() {
		final TableDefinition table = addCreateTable(getTableName());
		createTableStructure(table);
		addColumns(table);
		addPrimaryKeyConstraint(table);

		// Both hooks run only outside full mode, each right after its step: afterPrimaryKeyChange
		// follows the key and comes before the indexes, and afterCreateTable follows the indexes
		// and comes before the table details.
		if (!isFullMode()) {
			afterPrimaryKeyChange();
		}

		addIndexes(table);

		if (!isFullMode()) {
			afterCreateTable();
		}

		addTableDetails(table);
	}

	protected abstract void addTableDetails(TableDefinition table);

	protected void afterCreateTable() {

	}

	private void addColumns(final TableDefinition table) {
		// Every column of the DB-side table is added in iteration order, each followed by the
		// subclass's node bookkeeping for it.
		for (final Iterator iter = tableFromDB.getColumnsIterator(); iter.hasNext();) {
			final Column2 column = (Column2) iter.next();
			table.addColumn(createColumnDefinition(column));
			addTableNode(column, table);
		}
	}

	private void addIndexes(final TableDefinition table) {
		for (final Iterator iter = tableFromDB.getIndexesIterator(); iter.hasNext();) {
			final Index idx = (Index) iter.next();
			// The primary key index is skipped because addPrimaryKeyConstraint has already emitted
			// it as a constraint.
			if (idx.isPrimaryKey()) {
				continue;
			}
			addIndex(table.getName(), idx);
		}
	}

	private void alterTable() {
		final String tableName = getTableName();

		// Order matters. The old key is dropped before any column change and rebuilt only after
		// the new columns are queued, so the key statements come after the add-columns statement;
		// column modifications and index work follow.
		dropModifiedPrimaryKey();

		beforeAlterTable();

		addNewColumns(tableName);
		recreateModifiedPrimaryKey();
		modifyColumns(tableName);

		alterTableIndexes();
		addNewIndexes(tableName);
	}

	protected void beforeAlterTable() {

	}

	private void addNewColumns(final String tableName) {
		for (final Iterator iter = tableDiff.getAddedColumnsIterator(); iter.hasNext();) {
			final Column2 column = (Column2) iter.next();
			addColumnTo(column, tableName);
		}

		// Reactivated columns are added only when a subclass opts in, and they join the same
		// AddColumns statement as the new columns.
		if (hasReactivatedColumns()) {
			for (final Iterator iter = tableDiff.getColumnsToReactivateIterator(); iter.hasNext();) {
				final Column2 column = (Column2) iter.next();
				addColumnTo(column, tableName);
			}
		}
	}

	private void addColumnTo(final Column2 column, final String tableName) {
		getAlterAddColumns(tableName).addColumn(createColumnDefinition(column));
		// The second lookup hits the cache the first one filled, so the node bookkeeping targets
		// the same statement that received the column.
		addTableNode(column, getAlterAddColumns(tableName));
	}

	private void addNewIndexes(final String tableName) {
		for (final Iterator iter = tableDiff.getAddedIndexesIterator(); iter.hasNext();) {
			addIndex(tableName, (Index) iter.next());
		}
	}

	private void recreateModifiedPrimaryKey() {
		if (!tableDiff.isPrimaryKeyModified()) {
			return;
		}
		recreatePrimaryKey();
	}

	private void dropModifiedPrimaryKey() {
		if (!tableDiff.isPrimaryKeyModified()) {
			return;
		}
		dropPrimaryKey();
	}

	private void modifyColumns(final String tableName) {
		for (final Iterator iter = tableDiff.getModifiedFacetsIterator(); iter.hasNext();) {
			final FacetChange change = (FacetChange) iter.next();
			final Facet2 facet = change.getNewFacet();
			// Changes to table-reference facets produce no column modification; every other
			// changed facet contributes its column's new definition.
			if (facet instanceof TableRefFacet) {
				continue;
			}
			final Column2 column = facet.getColumn();
			getAlterModifyColumns(tableName).addColumn(createColumnDefinition(column));
		}
	}

	private void recreatePrimaryKey() {
		final String tableName = getTableName();
		for (final Iterator iter = tableFromDB.getPrimaryKey().getColumnsIterator(); iter.hasNext();) {
			final Column2 column = (Column2) iter.next();
			// Each column of the current key gets a RenameColumn using fragment 5 before the key
			// is rebuilt; dropPrimaryKey uses fragment 0 for the stored key's columns.
			addStatement(new RenameColumn(tableName, column, sqlFragments[5]));
		}

		// A fresh CreateTable for the same name holds only the primary key constraint added next;
		// it is queued after the renames and before the afterPrimaryKeyChange hook.
		final CreateTable createNewPK = new CreateTable(tableName);
		addPrimaryKeyConstraint(createNewPK);
		addStatement(createNewPK);
		afterPrimaryKeyChange();
	}

	private void dropPrimaryKey() {
		final String tableName = getTableName();
		// Queues a DropTable for the table name, lets the subclass visit the diff's DB-side table,
		// then renames each key column of that stored table rather than of the new schema.
		final DropTable dropTable = new DropTable(tableName);
		addStatement(dropTable);
		final MappedTable visitedTableFromDB = tableDiff.getTsdTableFromDB();
		visitTable(visitedTableFromDB, this);
		for (final Iterator iter = visitedTableFromDB.getPrimaryKey().getColumnsIterator(); iter.hasNext();) {
			final Column2 col = (Column2) iter.next();
			addStatement(new RenameColumn(tableName, col, sqlFragments[0]));
		}
	}

	protected abstract void alterTableIndexes();

	/** @return the statement adding columns to the table, one per table in the script. */
	private AddColumns getAlterAddColumns(final String tableName) {
		AddColumns statement = alterAddColumns.get(tableName);
		if (statement == null) {
			// Caching the created statement means later columns for this table are appended to it
			// instead of opening another.
			statement = addAddColumns(tableName);
			alterAddColumns.put(tableName, statement);
		}
		return statement;
	}

	/** @return the statement modifying columns of the table, one per table in the script. */
	private ColumnFeed getAlterModifyColumns(final String tableName) {
		ColumnFeed statement = alterModifyColumns.get(tableName);
		if (statement == null) {
			statement = addModifyColumns(tableName);
			alterModifyColumns.put(tableName, statement);
		}
		return statement;
	}

	private final void addPrimaryKeyConstraint(final TableDefinition createOldTable) {
		// Auxiliary tables get no primary key constraint, in both the create path and the rebuild
		// path.
		if (tableFromDB.isAuxiliaryTable()) {
			return;
		}
		final Index newPK = tableFromDB.getPrimaryKey();
		final PrimaryKeyConstraint constraint = createOldTable.addPKConstraint(getTableName());
		// Constraint column order: optional fragments 4 then 3, then the key columns by DB name,
		// then optional fragment 2. For key columns a and b with both options on, the list is
		// fragments[4], fragments[3], a, b, fragments[2].
		if (hasExtraPrimaryKeyColumns()) {
			constraint.addColumn(sqlFragments[4]);
			constraint.addColumn(sqlFragments[3]);
		}
		for (final Iterator iter = newPK.getColumnsIterator(); iter.hasNext();) {
			final Column2 column = (Column2) iter.next();
			constraint.addColumn(column.getColumnNameInDB());
		}
		if (hasAuxiliaryPrimaryKeyColumn()) {
			constraint.addColumn(sqlFragments[2]);
		}
	}

	protected boolean hasAuxiliaryPrimaryKeyColumn() {
		return false;
	}

	protected boolean hasExtraPrimaryKeyColumns() {
		return false;
	}

	protected boolean hasReactivatedColumns() {
		return false;
	}

	/**
	 * Type and default come from the column's resolved mapping; list-valued nodes get a null
	 * default, and the third constructor argument is always null.
	 */
	protected final ColumnDefinition createColumnDefinition(final Column2 column) {
		final ColumnMapping colMapping = typeResolver.resolveColumn(column);
		final String colName = column.getColumnNameInDB();
		Object defaultValue = null;
		final TNode node = colMapping.getTNode();
		final boolean isMultiple = node.isList();
		if (!isMultiple) {
			defaultValue = node.getDefaultValue();
		}
		final ColumnDefinition columnDefinition = new ColumnDefinition(colName, colMapping.getDbType(),
				null, defaultValue);
		return columnDefinition;
	}

	/**
	 * Hook that dropPrimaryKey calls with the diff's DB-side table and this builder; it does
	 * nothing by default.
	 */
	protected void visitTable(final MappedTable translateTable, final AbstractTableDdlBuilder builder) {
	}

	protected void afterPrimaryKeyChange() {
	}

	protected abstract void addConstraintDetails(TableDefinition table, PrimaryKeyConstraint constraint);

	protected abstract void createTableStructure(TableDefinition createOldTable);

	protected abstract void addTableNode(DbNamed dbObject, TableDefinition table);

	/**
	 * The constraint is named after this builder's own table, even when its columns come from a
	 * master table.
	 */
	protected final void addPrimaryKeyOfTable(final TableDefinition createOldTable) {
		final PrimaryKeyConstraint constraint = createOldTable.addPKConstraint(tableNameOf(getTableFromDB()));
		addPrimaryKeyColumnsOf(createOldTable, getTableFromDB(), constraint);
	}

	private void addPrimaryKeyColumnsOf(final TableDefinition table, final MappedTable tableDb,
			final PrimaryKeyConstraint constraint) {
		// Auxiliary tables recurse to their master until a non-auxiliary table is reached, so the
		// key columns come from the first non-auxiliary table in the chain.
		if (tableDb.isAuxiliaryTable()) {
			addPrimaryKeyColumnsOf(table, tableDb.getMasterTable(), constraint);
		} else {
			addConstraintDetails(table, constraint);

			for (final Iterator iter = tableDb.getPrimaryKey().getColumnsIterator(); iter.hasNext();) {
				final Column2 col = (Column2) iter.next();
				final ColumnDefinition columnDefinition = createColumnDefinition(col);
				// Each key column is added to both the table and the constraint, in key order.
				table.addColumn(columnDefinition);
				constraint.addColumn(columnDefinition.getName());
			}

			// After the key columns, one int column named by fragment 1 is appended to both the
			// table and the constraint.
			final String colName = sqlFragments[1];
			table.addColumn(colName, ColumnType.getInt());
			constraint.addColumn(colName);
		}
	}

	protected abstract void addIndex(String tableName, Index idx);

	@Override
	protected void appendDescription(final StringBuilder sb) {
		sb.append(ClassUtils.getShortName(getClass()));
		// Fragment 7 marks a create and fragment 6 an alter; it sits between the class short name
		// and the table's display string.
		sb.append(tableDiff == null ? sqlFragments[7] : sqlFragments[6]);
		sb.append(tableFromDB.toDisplayString());
	}

// BEGIN OBFUSCATION
	private static final String[] sqlFragments = new String[] {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
	};

	/**
	 * Converts a string into a character array; a string shorter than two
	 * characters has its first character XOR-masked.
	 */
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x1e;
		}
		return chars;
	}

	/**
	 * Decodes an encoded character array by reversing XOR obfuscation.
	 */
	private static String decodeString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 0x74;
			case 1 -> 0x64;
			case 2 -> 0x70;
			case 3 -> 0x51;
			default -> 0x1e;
			};
		}
		return new String(chars).intern();
	}
// END OBFUSCATION
}
