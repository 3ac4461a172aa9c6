/*
 * Timestamp column type that moves java.util.Date values to and from JDBC as java.sql.Timestamp,
 * using the dialect for the SQL type name and for date default values.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

final class TimestampType extends ColumnType
{
	protected TimestampType(
		)
	{
    }

	@Override
    public String getDatabaseType(DatabaseDialect i_dialect)
	{
		return i_dialect.getSQLTypeNameForTime();
	}

	@Override
	public Object convertNotNullEBXValueToJDBCObject(
		Object i_value
		)
	{
		final Date date = (Date)i_value;
		// Keeps only the millisecond instant of the Date; the caller supplies a non-null Date.
		return new Timestamp(date.getTime());
	}

	@Override
	public Object readResultSetField(
		int i_jdbcColumnIndex,
		ResultSet i_jdbcResultSet
		)
	throws
		SQLException
	{
		// Returns the driver's Timestamp, which is null when the column is SQL NULL.
		return i_jdbcResultSet.getTimestamp(i_jdbcColumnIndex);
	}

	@Override
	public void writeStatementParameter(
		Object i_value,
		int i_jdbcColumnIndex,
		PreparedStatementWrapper i_jdbcPreparedStatement
		)
	throws
		SQLException
	{
		// A null value is bound as SQL NULL of type TIMESTAMP; unless DataType.skipNullCheck is
		// set the method stops there, otherwise it goes on to the date binding below with the null
		// value.
		if(i_value == null)
		{
			try
			{
				i_jdbcPreparedStatement.setNull(i_jdbcColumnIndex, Types.TIMESTAMP);
				if (!DataType.skipNullCheck) return;
			}
			catch (SQLException e)
			{
				throw e;
			}
		}
		// Non-null values must be Dates, or the cast throws ClassCastException.
		i_jdbcPreparedStatement.setTimestampFromDate(i_jdbcColumnIndex, (Date)i_value);
	}
	
    @Override
    public String formatDefaultValue(Object i_defaultValue, DatabaseDialect i_dialect) {
        // Same default formatting as the technical timestamp type, so the value must be a Date.
        return i_dialect.formatDateDefaultValue((Date)i_defaultValue);
    }

}
