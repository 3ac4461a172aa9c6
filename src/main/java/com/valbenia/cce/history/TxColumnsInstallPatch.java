/*
 * A dependent patch that creates one index over two columns of the existing TX table and adds no
 * columns. Its patch id, predecessor id and patch name, as well as the index and column names,
 * come from the STRINGS array, filled at class load through toChars and decode.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.installation.DependentPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class TxColumnsInstallPatch extends DependentPatch
{
	private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	public TxColumnsInstallPatch(InstallationContext p_context)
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
		return STRINGS[5];
	}

	@Override
	protected void buildOperations()
	{
		addTxColumns();
	}

	private void addTxColumns()
	{
		String txTab = getNaming().getTableTX();
		// The index is named STRINGS[2]. Its columns are added as STRINGS[4] then STRINGS[3], and
		// that order becomes the column order of the composite index.
		CreateIndexStatement idx = createIndex(STRINGS[2], txTab);
		idx.addColumn(STRINGS[4]);
		idx.addColumn(STRINGS[3]);
	}

	// decodes the obfuscated string constants
	private static char[] toChars(String p_value)
	{
		char[] chars = p_value.toCharArray();
		// A one-character input has its character XORed with 0x11 here, before decode applies its
		// key.
		if (chars.length < 2)
		{
			chars[0] ^= 0x11;
		}
		return chars;
	}

	private static String decode(char[] p_chars)
	{
		// XORs each character in place with a key cycling every five positions: 67, 87, 112, 29,
		// 17. For example, index 3 gives key 29.
		for (int index = 0; index < p_chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 67;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 17;
				break;
			}
			p_chars[index] = (char) (p_chars[index] ^ key);
		}
		return new String(p_chars).intern();
	}
}
