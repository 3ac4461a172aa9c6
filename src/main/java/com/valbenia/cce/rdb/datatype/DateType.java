/*
 * Maps a date column between java.util.Date and java.sql.Date, passing the source's epoch
 * milliseconds unchanged to the java.sql.Date constructor. The dialect names the SQL type and
 * formats default values, and the single INSTANCE is shared through ColumnType.getDate.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

final class DateType extends ColumnType {
  protected static final DateType INSTANCE = new DateType();

  private DateType() {
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    return dbDialect.getSQLTypeNameForDate();
  }

  @Override
  public Object convertNotNullEBXValueToJDBCObject(Object ebxValue) {
    Date ebxDate = (Date) ebxValue;
    return new java.sql.Date(ebxDate.getTime());
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    return results.getDate(col);
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.DATE);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    Date ebxDate = (Date) ebxValue;
    // Builds a new java.sql.Date from the millisecond value, the same conversion as
    // convertNotNullEBXValueToJDBCObject, so both write paths bind the same value.
    stmt.setDate(col, new java.sql.Date(ebxDate.getTime()));
  }

  @Override
  public String formatDefaultValue(Object defaultValue, DatabaseDialect databaseDialect) {
    return databaseDialect.formatDateDefaultValue((Date) defaultValue);
  }
}
