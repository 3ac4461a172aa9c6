/*
 * Adds the JDBC read and write contract on top of DataType and gathers the factory methods that
 * callers use to get column types. The int, date, date-time and boolean factories return shared
 * singletons, while the other factories create a new instance on each call.
 */
package com.valbenia.cce.rdb.datatype;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ColumnType extends DataType {

  public static final ColumnType getInt() {
    return IntType.INSTANCE;
  }

  public static final DataType getInt(final int mandatory) {
    return new IntegerType(mandatory);
  }

  public static final DataType getRawBinary() {
    return new BinaryType();
  }

  public static final DataType getTechnicalTimestamp() {
    return new TechnicalTimestampType();
  }

  public static final ColumnType getString(final int maxLength) {
    return new VarcharType(maxLength);
  }

  /**
   * Integer.MAX_VALUE is the marker that SizedType turns into the dialect's long-text type instead
   * of a length-bounded NVARCHAR.
   */
  public static DataType getLongText() {
    return new VarcharType(Integer.MAX_VALUE);
  }

  public static final ColumnType getDate() {
    return DateType.INSTANCE;
  }

  public static final ColumnType getDateTime() {
    return DateTimeType.INSTANCE;
  }

  public static final ColumnType getBoolean() {
    return BooleanType.INSTANCE;
  }

  public static final ColumnType getBigDecimal(
      final int totalDigits, final int fractionDigits, final boolean removeInsignificantZeros) {
    return new BigDecimalType(totalDigits, fractionDigits, removeInsignificantZeros);
  }

  public abstract Object readResultSetField(int columnIndex, ResultSet resultSet)
      throws SQLException;

  public abstract void writeStatementParameter(
      Object ebxValue, int columnIndex, PreparedStatementWrapper stmt) throws SQLException;

  /**
   * The default returns the value unchanged; the date, date-time, boolean and long-date types
   * override it to build JDBC-ready objects.
   */
  public Object convertNotNullEBXValueToJDBCObject(Object ebxValue) {
    return ebxValue;
  }
}
