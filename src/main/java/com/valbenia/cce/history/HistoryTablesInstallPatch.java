/*
 * Registers, as a dependent installation patch, the creation of seven tables that the naming
 * service calls TX, TX_STAT, USER, ACTION, INSTANCE, HV_HOM and SESSION. buildOperations calls one
 * private helper per table in a fixed order. Each helper gets a table name from getNaming, defines
 * columns on the table returned by createTable, and creates a sequence whose name is derived from
 * that table name. Column names, the patch id, the predecessor id and the patch name all come from
 * the STRINGS array, filled once at class load through toChars and decode. Six of the tables get a
 * primary key constraint; TX_STAT does not.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.DependentPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class HistoryTablesInstallPatch extends DependentPatch
{
	/**
	 * Width of the session table column defined with it: 32 + 7 = 39 characters.
	 */
	private static final int SESSION_ID_LENGTH = 32 + 7;

	/**
	 * Read only by fixed positions throughout the class, so entries must not be reordered or
	 * removed. Each entry is computed once, in declaration order, during static initialisation.
	 */
	private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	public HistoryTablesInstallPatch(InstallationContext p_context)
	{
		super(p_context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		// Together with getPredecessorId, places this patch in the dependency chain that
		// DependentPatch works with; both ids come from STRINGS.
		return STRINGS[11];
	}

	@Override
	protected String getPredecessorId()
	{
		return STRINGS[21];
	}

	@Override
	protected String getPatchName()
	{
		return STRINGS[0];
	}

	@Override
	protected void buildOperations()
	{
		// Each helper registers its table and then its sequence, so the operations are collected
		// in this call order.
		createTxTable();
		createTxStatTable();
		createUserTable();
		createActionTable();
		createInstanceTable();
		createHvHomTable();
		createSessionTable();
	}

	private void createTxTable()
	{
		String txTab = getNaming().getTableTX();
		TableDefinition table = createTable(txTab);
		// The first column of each table is an int id built with idColumnOption; the other int
		// columns and the timestamp column carry no option.
		table.addColumn(STRINGS[37], ColumnType.getInt(), idColumnOption);
		table.addColumn(STRINGS[36], ColumnType.getInt());
		table.addColumn(STRINGS[33], ColumnType.getInt());
		table.addColumn(STRINGS[31], ColumnType.getInt());
		table.addColumn(STRINGS[35], ColumnType.getInt());
		table.addColumn(STRINGS[32], ColumnType.getTechnicalTimestamp());
		// Fixed length of 36 characters, unlike the next column, whose length comes from
		// getStringColumnLength.
		table.addColumn(STRINGS[30], ColumnType.getString(36));
		table.addColumn(STRINGS[34], ColumnType.getString(getStringColumnLength()));
		// The constraint takes the table's name and is keyed on the STRINGS[38] column.
		PrimaryKeyConstraint pk = table.addPKConstraint(txTab);
		pk.addColumn(STRINGS[38]);
		// The sequence name is derived from the table name, which pairs one sequence with each
		// table.
		String seq = getNaming().getSequenceName(txTab);
		createSequence(seq);
	}

	private void createTxStatTable()
	{
		String txstTab = getNaming().getTableTX_STAT();
		TableDefinition table = createTable(txstTab);
		// Uses unkeyedIdColumnOption, and no primary key constraint follows, unlike the other six
		// tables; the table still gets its own sequence.
		table.addColumn(STRINGS[12], ColumnType.getInt(), unkeyedIdColumnOption);
		table.addColumn(STRINGS[16], ColumnType.getInt());
		table.addColumn(STRINGS[14], ColumnType.getInt());
		table.addColumn(STRINGS[13], ColumnType.getInt());
		table.addColumn(STRINGS[17], ColumnType.getInt());
		table.addColumn(STRINGS[15], ColumnType.getInt());
		String seq = getNaming().getSequenceName(txstTab);
		createSequence(seq);
	}

	private void createUserTable()
	{
		String userTab = getNaming().getTableUSER();
		TableDefinition table = createTable(userTab);
		table.addColumn(STRINGS[20], ColumnType.getInt(), idColumnOption);
		table.addColumn(STRINGS[19], ColumnType.getString(getStringColumnLength()));
		PrimaryKeyConstraint pk = table.addPKConstraint(userTab);
		pk.addColumn(STRINGS[18]);
		String seq = getNaming().getSequenceName(userTab);
		createSequence(seq);
	}

	private void createActionTable()
	{
		String actionTab = getNaming().getTableACTION();
		TableDefinition table = createTable(actionTab);
		table.addColumn(STRINGS[27], ColumnType.getInt(), idColumnOption);
		// Fixed 50-character column beside one sized by getStringColumnLength.
		table.addColumn(STRINGS[26], ColumnType.getString(50));
		table.addColumn(STRINGS[29], ColumnType.getString(getStringColumnLength()));
		PrimaryKeyConstraint pk = table.addPKConstraint(actionTab);
		pk.addColumn(STRINGS[28]);
		String seq = getNaming().getSequenceName(actionTab);
		createSequence(seq);
	}

	private void createInstanceTable()
	{
		String hvInstanceTab = getNaming().getTableINSTANCE();
		TableDefinition table = createTable(hvInstanceTab);
		table.addColumn(STRINGS[7], ColumnType.getInt(), idColumnOption);
		// Fixed 64-character column followed by a one-character column.
		table.addColumn(STRINGS[9], ColumnType.getString(64));
		table.addColumn(STRINGS[8], ColumnType.getString(1));
		PrimaryKeyConstraint pk = table.addPKConstraint(hvInstanceTab);
		pk.addColumn(STRINGS[10]);
		String seq = getNaming().getSequenceName(hvInstanceTab);
		createSequence(seq);
	}

	private void createHvHomTable()
	{
		String hvHomTab = getNaming().getTableHV_HOM();
		TableDefinition table = createTable(hvHomTab);
		table.addColumn(STRINGS[24], ColumnType.getInt(), idColumnOption);
		table.addColumn(STRINGS[22], ColumnType.getString(32));
		table.addColumn(STRINGS[25], ColumnType.getString(1));
		PrimaryKeyConstraint pk = table.addPKConstraint(hvHomTab);
		pk.addColumn(STRINGS[23]);
		String seq = getNaming().getSequenceName(hvHomTab);
		createSequence(seq);
	}

	private void createSessionTable()
	{
		String sessionTab = getNaming().getTableSESSION();
		TableDefinition table = createTable(sessionTab);
		table.addColumn(STRINGS[2], ColumnType.getInt(), idColumnOption);
		table.addColumn(STRINGS[6], ColumnType.getString(512));
		// Sized by SESSION_ID_LENGTH, so 39 characters; the column before it holds up to 512.
		table.addColumn(STRINGS[5], ColumnType.getString(SESSION_ID_LENGTH));
		table.addColumn(STRINGS[3], ColumnType.getString(getStringColumnLength()));
		table.addColumn(STRINGS[1], ColumnType.getString(getStringColumnLength()));
		PrimaryKeyConstraint pk = table.addPKConstraint(sessionTab);
		pk.addColumn(STRINGS[4]);
		String seq = getNaming().getSequenceName(sessionTab);
		createSequence(seq);
	}

	// decodes the obfuscated string constants
	private static char[] toChars(String p_value)
	{
		char[] chars = p_value.toCharArray();
		// A one-character input has its single character XORed with 0x1c here, before decode XORs
		// it again with its own key.
		if (chars.length < 2)
		{
			chars[0] ^= 0x1c;
		}
		return chars;
	}

	private static String decode(char[] p_chars)
	{
		// XORs each character in place with a key that cycles every five positions: 1, 68, 66, 67,
		// 28. For example, index 7 gives 7 % 5 = 2, so the key is 66.
		for (int index = 0; index < p_chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 1;
				break;
			case 1:
				key = 68;
				break;
			case 2:
				key = 66;
				break;
			case 3:
				key = 67;
				break;
			default:
				key = 28;
				break;
			}
			p_chars[index] = (char) (p_chars[index] ^ key);
		}
		// Interning makes equal results share a single String instance.
		return new String(p_chars).intern();
	}
}
