/*
 * Integer column type of a fixed byte width, reported as numeric and mapped to the dialect's SQL
 * integer name for that width.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;

final class IntegerType extends DataType
{
	/**
	 * Byte width passed unchanged to the dialect when it picks the SQL integer type.
	 */
	private final int m_byteCount;

	protected IntegerType(int i_byteCount)
	{
		m_byteCount = i_byteCount;
	}

	@Override
    public boolean isNumericType()
	{
		return true;
	}

	@Override
    public String getDatabaseType(DatabaseDialect i_dialect)
	{
		return i_dialect.getSQLTypeNameForInt(m_byteCount);
	}
}
