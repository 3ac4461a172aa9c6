/*
 * Installation patch that extends the history transactions table and its statistics table. On the
 * transactions table it adds integer columns, plus a reference statement and an index that share
 * one constant name. On the statistics table it adds five integer columns. Every integer column
 * goes through one helper with the same column option.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.TableReference;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;

final class TxTableSchemaPatch extends ResumablePatch
{
	public TxTableSchemaPatch(InstallationContext context)
	{
		super(context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return strings[9];
	}

	@Override
	protected String getPatchName()
	{
		return strings[15];
	}

	@Override
	protected void buildOperations()
	{
		addTxColumns();
		addTxStatColumns();
	}

	private void addTxColumns()
	{
		String txTable = getNamingPolicy().getTableTX();

		addIntColumn(strings[4], txTable);
		addIntColumn(strings[7], txTable);
		addIntColumn(strings[6], txTable);

		// The same name labels both the reference statement and the index below.
		String createdByFk = strings[5];
		// The reference statement is queued between the column additions, before the last integer
		// column and the index.
		addConstraint(createdByFk, txTable);
		addIntColumn(strings[8], txTable);
		addIndex(createdByFk, txTable);
	}

	private void addConstraint(String createdByFk, String txTable)
	{
		TableReference fk = new TableReference(createdByFk, txTable);
		addStatement(fk);
	}

	/**
	 * Creates the index through the base patch, then adds three columns, whose order sets the
	 * index column order.
	 */
	private void addIndex(String createdByFk, String txTable)
	{
		CreateIndexStatement idx = createIndex(createdByFk, txTable);
		idx.addColumn(strings[3]);
		idx.addColumn(strings[2]);
		idx.addColumn(strings[1]);
	}

	private void addTxStatColumns()
	{
		String statTable = getNamingPolicy().getTableTX_STAT();

		addIntColumn(strings[11], statTable);
		addIntColumn(strings[10], statTable);
		addIntColumn(strings[13], statTable);
		addIntColumn(strings[12], statTable);
		addIntColumn(strings[14], statTable);
	}

	/**
	 * Finds the existing definition of the named table and feeds it an integer column with the
	 * shared option from strings[0].
	 */
	private void addIntColumn(String columnName, String txTable)
	{
		String columnOption = strings[0];
		findTableDefinition(txTable).feedColumn(columnName, ColumnType.getInt(), columnOption);
	}
	private static final String[] strings = new String[]
	{ decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")) };

    /**
     * Returns the characters of the string, XORing a one-character input with 58 first.
     */
    private static char[] toXorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 58;
        }

        return chars;
    }

    /**
     * XORs each character in place with one of five keys picked by index modulo 5, so index 4
     * gives key 58, then interns the result.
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
                    key = 62;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 58;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
