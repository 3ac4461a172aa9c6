/*
 * Maps an INTEGER column to Integer objects and is served as the single INSTANCE from
 * ColumnType.getInt().
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.memory.IntegerCache;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

final class IntType extends ColumnType {
  protected static final IntType INSTANCE = new IntType();

  private IntType() {
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    return dbDialect.getSQLTypeNameForInt();
  }

  @Override
  public boolean isNumericType() {
    return true;
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    int value = results.getInt(col);
    // JDBC getInt returns 0 for SQL NULL, so a zero is checked again with getObject: a NULL column
    // gives null, while a stored 0 has a non-null object and falls through to Integer 0.
    if (value == 0) {
      Object dbValue = results.getObject(col);
      if (dbValue == null) {
        return null;
      }
    }
    // Boxing goes through IntegerCache.getIntegerPossiblyShared instead of creating a new Integer.
    return IntegerCache.getIntegerPossiblyShared(value, false);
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
    stmt.setInt(col, (Integer) ebxValue);
  }
}
