/*
 * Installation patch that defines the merge history table. It adds four not-null columns, two
 * integer and two technical timestamp, and a primary key named after the table over two columns.
 * Column names, the patch id and the patch name come from the constant array at the end.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;

final class MergeTableSchemaPatch extends ResumablePatch
{
	public MergeTableSchemaPatch(InstallationContext context)
	{
		super(context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return strings[6];
	}

	@Override
	protected String getPatchName()
	{
		return strings[7];
	}

	@Override
	protected void buildOperations()
	{
		addMergeColumns();
	}

	/**
	 * Gets the definition of the naming policy's merge table, adds the columns, then creates the
	 * key constraint and names its two columns.
	 */
	private void addMergeColumns()
	{
		String tableName = getNamingPolicy().getTableMERGE();
		TableDefinition merges = getTableDefinition(tableName);

		merges.addColumn(strings[5], ColumnType.getInt(), notNull);
		merges.addColumn(strings[3], ColumnType.getInt(), notNull);
		merges.addColumn(strings[4], ColumnType.getTechnicalTimestamp(), notNull);
		merges.addColumn(strings[0], ColumnType.getTechnicalTimestamp(), notNull);

		PrimaryKeyConstraint pk = merges.addPKConstraint(tableName);
		pk.addColumn(strings[1]);
		pk.addColumn(strings[2]);
	}
	private static final String[] strings = new String[]
	{ decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")) };

    /**
     * Returns the characters of the string, XORing a one-character input with 77 first.
     */
    private static char[] toXorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 77;
        }

        return chars;
    }

    /**
     * XORs each character in place with one of five keys picked by index modulo 5, so index 3
     * gives key 61, then interns the result.
     */
    private static String decodeString(char[] cryptic)
    {
        char[] chars = cryptic;
        int limit = cryptic.length;

        for (int i = 0; i < limit; i++)
        {
            int key = 0;

            switch (i % 5)
            {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 77;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
