/*
 * Installation patch that adds one string column, typed through the installation context, to the
 * history user table. The patch id, patch name and column name are constants built at class load.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;

final class UserTableSchemaPatch extends ResumablePatch
{
	public UserTableSchemaPatch(InstallationContext context)
	{
		super(context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return strings[0];
	}

	@Override
	protected String getPatchName()
	{
		return strings[2];
	}

	@Override
	protected void buildOperations()
	{
		addUserColumn();
	}

	/**
	 * Opens the naming policy's user table definition and adds the column with only a name and a
	 * type.
	 */
	private void addUserColumn()
	{
		String userTable = getNamingPolicy().getTableUSER();
		openTableDefinition(userTable).addColumn(strings[1], ColumnType.getString(getContext()));
	}
	private static final String[] strings = new String[]
	{ decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

    /**
     * Returns the characters of the string, XORing a one-character input with 120 first.
     */
    private static char[] toXorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 120;
        }

        return chars;
    }

    /**
     * XORs each character in place with one of five keys picked by index modulo 5, so index 5
     * gives key 88 again, then interns the result.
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
                    key = 88;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 120;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
