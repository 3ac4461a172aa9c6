/*
 * Column type for technical timestamps: the dialect supplies both its SQL type name and the SQL
 * text of a default value.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;

import java.util.Date;

final class TechnicalTimestampType extends DataType
{
	protected TechnicalTimestampType(
		)
	{
    }

	@Override
    public String getDatabaseType(DatabaseDialect i_dialect)
	{
		return i_dialect.getSQLTypeForTechnicalTimestamp();
	}

	@Override
	public String formatDefaultValue(Object i_defaultValue, DatabaseDialect i_dialect)
	{
		// The default value must be a java.util.Date, or the cast throws ClassCastException.
		return i_dialect.formatDateDefaultValue((Date)i_defaultValue);
	}

}
