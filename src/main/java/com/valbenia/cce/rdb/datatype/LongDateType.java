/*
 * Stores a java.util.Date as its epoch milliseconds in a numeric column and rebuilds the Date on
 * read. It offers no DDL type name, because getDatabaseType always throws
 * UnsupportedOperationException, so it serves only for binding and reading values.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

final class LongDateType extends ColumnType {
  protected LongDateType() {
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object convertNotNullEBXValueToJDBCObject(Object ebxValue) {
    Date aDate = (Date) ebxValue;
    return new Long(aDate.getTime());
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.INTEGER);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    Date ebxDate = (Date) ebxValue;
    stmt.setLong(col, ebxDate.getTime());
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    long value = results.getLong(col);
    // getLong returns 0 for SQL NULL, and getObject tells the two cases apart: NULL reads as null,
    // while a stored 0 becomes new Date(0), the epoch.
    if (value == 0) {
      Object dbValue = results.getObject(col);
      if (dbValue == null) {
        return null;
      }
    }
    return new Date(value);
  }
}
