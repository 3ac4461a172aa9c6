/*
 * Builds the DDL for the history counterpart of a mapped table by filling in the hooks of
 * AbstractTableDdlBuilder. The table name comes from getTableNameInDBforHV, three fixed columns
 * are added, and two more columns join the primary key. For each aggregated list of the table, a
 * one-character column is added here and a nested HistoryXsMappingScript is registered as a
 * sub-script for the list's auxiliary table. When altering, the same happens only for newly added
 * lists, and each auxiliary diff gets its own sub-script. Auxiliary tables also take over their
 * table's primary key and get no name column per table node.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.ColumnDefinition;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.DbNamed;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableDiff;
import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;

import java.util.Iterator;

final class HistoryXsMappingScript extends AbstractTableDdlBuilder
{
	private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	@Override
	protected boolean hasExtraPrimaryKeyColumns()
	{
		// Always true, which matches addConstraintDetails always adding two columns to the key.
		return true;
	}

	protected HistoryXsMappingScript(TableSyncState p_state)
	{
		super(p_state);
	}

	@Override
	protected String tableNameOf(MappedTable p_table)
	{
		return p_table.getTableNameInDBforHV();
	}

	@Override
	protected void addConstraintDetails(TableDefinition p_table, PrimaryKeyConstraint p_pkCst)
	{
		// Appends these two columns to the key constraint passed in by the base builder.
		p_pkCst.addColumn(STRINGS[0]);
		p_pkCst.addColumn(STRINGS[1]);
	}

	@Override
	protected void createTableStructure(TableDefinition p_table)
	{
		// Every history table gets these two int columns and one one-character column before any
		// node columns.
		p_table.addColumn(STRINGS[3], ColumnType.getInt());
		p_table.addColumn(STRINGS[4], ColumnType.getInt());
		p_table.addColumn(STRINGS[2], ColumnType.getString(1));

		// history table structure in case of auxiliary tables
		if (getTableFromDB().isAuxiliaryTable())
		{
			addPrimaryKeyOfTable(p_table);
		}
	}

	@Override
	protected void addTableNode(DbNamed p_tableNode, TableDefinition p_table)
	{
		// Auxiliary tables get no extra column per node; see isNameColumnSkipped.
		if (isNameColumnSkipped())
		{
			return;
		}

		// also add name column
		p_table.addColumn(createNameColumnDef(p_tableNode.getNameInDB()));
	}

	private ColumnDefinition createNameColumnDef(String p_oldName)
	{
		// The column is named after the node's DB name and holds one character.
		String nameColumnname = "" + p_oldName;
		return new ColumnDefinition(nameColumnname, ColumnType.getString(1));
	}

	/** The tables of the aggregated lists hold whole items: their fields have no name column. */
	private boolean isNameColumnSkipped()
	{
		return getTableFromDB().isAuxiliaryTable();
	}

	/** Adds the column of the aggregated list to the history table of its master table. */
	private void addListColumn(ColumnDeclaration p_list, TableDefinition p_table)
	{
		// The column name comes from the list declaration's getHvColumnName.
		p_table.addColumn(new ColumnDefinition(p_list.getHvColumnName(), ColumnType.getString(1)));
	}

	protected void onNameChanged(String p_newName)
	{
		// do nothing
	}

	/**
	 * No index statements are produced for history tables, whatever index is passed.
	 */
	@Override
	protected void addIndex(String p_indexName, Index p_index)
	{
	}

	@Override
	protected void addTableDetails(TableDefinition p_table)
	{
		// Each aggregated list yields one column on this table plus one sub-script that builds its
		// auxiliary table's history table, recursing through this same class.
		for (Iterator<ColumnDeclaration> iter = getTableFromDB().getAggregatedListIterator(); iter.hasNext();)
		{
			ColumnDeclaration colDec = iter.next();
			addListColumn(colDec, p_table);
			addAuxiliarySubScript(colDec.getAuxTable());
		}
	}

	@Override
	protected void alterTableIndexes()
	{
		// Only lists added according to the diff get a column and a new sub-script. Auxiliary
		// tables that already exist are handled through their own diffs in the second loop.
		TableDiff levelDiff = getTableDiff();
		for (Iterator<ColumnDeclaration> iter = levelDiff.getAddedAggregatedListsIterator(); iter.hasNext();)
		{
			ColumnDeclaration colDec = iter.next();

			// The list column is added through alterTable on this table's name rather than to a
			// table definition.
			addListColumn(colDec, alterTable(getTableName()));

			addAuxiliarySubScript(colDec.getAuxTable());
		}
		for (Iterator<TableDiff> iter = levelDiff.getAuxiliaryDiffsIterator(); iter.hasNext();)
		{
			TableDiff subDiff = iter.next();
			addAuxiliaryDiffScript(subDiff);
		}
	}

	private void addAuxiliarySubScript(MappedTable p_auxTable)
	{
		// Passes no diff, unlike addAuxiliaryDiffScript, which passes the auxiliary diff and its
		// schema table.
		TableSyncState auxState = createTableContext(null, p_auxTable);
		addSubScript(new HistoryXsMappingScript(auxState));

	}

	private void addAuxiliaryDiffScript(TableDiff p_subDiff)
	{
		TableSyncState auxState = createTableContext(p_subDiff, p_subDiff.getTsdTableFromSchema());
		addSubScript(new HistoryXsMappingScript(auxState));
	}

	// decodes the obfuscated string constants
	private static char[] toChars(String p_value)
	{
		char[] chars = p_value.toCharArray();
		// A one-character input has its character XORed with 0x71 here, before decode applies its
		// own key.
		if (chars.length < 2)
		{
			chars[0] ^= 0x71;
		}
		return chars;
	}

	private static String decode(char[] p_chars)
	{
		// XORs each character in place with a key cycling every five positions: 106, 95, 8, 58,
		// 113. For example, index 4 gives key 113.
		for (int index = 0; index < p_chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 106;
				break;
			case 1:
				key = 95;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 113;
				break;
			}
			p_chars[index] = (char) (p_chars[index] ^ key);
		}
		return new String(p_chars).intern();
	}
}
