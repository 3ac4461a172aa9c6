/*
 * A dependent patch that adds one column to the existing HV_HOM table. buildOperations issues a
 * single change through alterTable. The patch id, predecessor id, patch name and column name all
 * come from the STRINGS array, filled at class load through toChars and decode.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.installation.DependentPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class HvHomColumnInstallPatch extends DependentPatch
{
	private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")) };

	public HvHomColumnInstallPatch(InstallationContext p_context)
	{
		super(p_context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return STRINGS[1];
	}

	@Override
	protected String getPredecessorId()
	{
		return STRINGS[0];
	}

	@Override
	protected String getPatchName()
	{
		return STRINGS[3];
	}

	@Override
	protected void buildOperations()
	{
		addHvHomColumn();
	}

	private void addHvHomColumn()
	{
		String hvHomTab = getNaming().getTableHV_HOM();
		// The length is 16 * 2 + 1 = 33 characters, one more than the 32-character column that
		// HistoryTablesInstallPatch creates on this table.
		alterTable(hvHomTab).addColumn(STRINGS[2], ColumnType.getString(16 * 2 + 1));
	}

	// decodes the obfuscated string constants
	private static char[] toChars(String p_value)
	{
		char[] chars = p_value.toCharArray();
		// A one-character input has its character XORed with 0x58 here, before decode applies its
		// key.
		if (chars.length < 2)
		{
			chars[0] ^= 0x58;
		}
		return chars;
	}

	private static String decode(char[] p_chars)
	{
		// XORs each character in place with a key cycling every five positions: 54, 32, 26, 64,
		// 88. For example, index 6 gives 6 % 5 = 1, so the key is 32.
		for (int index = 0; index < p_chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 54;
				break;
			case 1:
				key = 32;
				break;
			case 2:
				key = 26;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 88;
				break;
			}
			p_chars[index] = (char) (p_chars[index] ^ key);
		}
		return new String(p_chars).intern();
	}
}
