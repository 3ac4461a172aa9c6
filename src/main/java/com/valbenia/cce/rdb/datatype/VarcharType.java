/*
 * Concrete sized string type that reads and binds plain Strings with no conversion and binds a
 * null value as a SQL NULL typed VARCHAR. ColumnType.getString and ColumnType.getLongText create
 * it.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

final class VarcharType extends SizedType {
  protected VarcharType(final int maxLength) {
    super(maxLength);
  }

  @Override
  public Object readResultSetField(final int col, ResultSet results) throws SQLException {
    return results.getString(col);
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.VARCHAR);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    stmt.setString(col, (String) ebxValue);
  }
}
