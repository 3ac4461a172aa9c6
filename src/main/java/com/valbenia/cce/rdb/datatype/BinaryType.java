/*
 * Maps a raw binary column to the SQL type name that the given database dialect reports for raw
 * binary data.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;

final class BinaryType extends DataType
{
	protected BinaryType()
	{
	}

	@Override
    public String getDatabaseType(DatabaseDialect i_dialect)
	{
		return i_dialect.getSQLTypeForRawBinary();
	}
}
