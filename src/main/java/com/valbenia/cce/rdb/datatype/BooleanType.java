/*
 * Stores a Boolean in a one-character column: writes and default values go through
 * SqlSyntax.getBooleanAsString, and reads turn the stored string back into a Boolean. The type
 * holds no state, so one shared INSTANCE is returned by ColumnType.getBoolean.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.xsmapping.SqlSyntax;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

final class BooleanType extends ColumnType {
  protected static final ColumnType INSTANCE = new BooleanType();

  private BooleanType() {
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    return dbDialect.getSQLTypeForChar(1);
  }

  @Override
  public Object convertNotNullEBXValueToJDBCObject(Object ebxValue) {
    return toBooleanString((Boolean) ebxValue);
  }

  private String toBooleanString(Boolean booleanValue) {
    return SqlSyntax.getBooleanAsString(booleanValue);
  }

  @Override
  public String formatDefaultValue(Object defaultValue, DatabaseDialect databaseDialect) {
    // Wraps the converted string in single quotes so it can be placed in DDL as a character
    // literal.
    return "'" + toBooleanString((Boolean) defaultValue) + "'";
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    String dbValue = results.getString(col);
    if (dbValue == null) {
      return null;
    }
    // Only the exact string "0" reads as false; any other non-null value, such as "1" or "Y",
    // reads as true.
    if ("0".equals(dbValue)) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.CHAR);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    stmt.setString(col, toBooleanString((Boolean) ebxValue));
  }
}
