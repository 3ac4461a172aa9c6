/*
 * Maps a date-time column between java.util.Date and JDBC timestamps, converting through epoch
 * milliseconds. The dialect supplies both the SQL type name and the DDL literal for default
 * values. One shared INSTANCE serves all callers.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

final class DateTimeType extends ColumnType {
  protected static final DateTimeType INSTANCE = new DateTimeType();

  protected DateTimeType() {
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    return dbDialect.getSQLTypeNameForDateTime();
  }

  @Override
  public Object convertNotNullEBXValueToJDBCObject(Object ebxValue) {
    Date ebxDateTime = (Date) ebxValue;
    return new Timestamp(ebxDateTime.getTime());
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    // Returns the driver's java.sql.Timestamp, which is itself a java.util.Date, so callers can
    // treat it like the value that was written.
    return results.getTimestamp(col);
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.TIMESTAMP);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    Date ebxDateTime = (Date) ebxValue;
    stmt.setTimestampFromDate(col, ebxDateTime);
  }

  @Override
  public String formatDefaultValue(Object defaultValue, DatabaseDialect databaseDialect) {
    return databaseDialect.formatDateDefaultValue((Date) defaultValue);
  }
}
