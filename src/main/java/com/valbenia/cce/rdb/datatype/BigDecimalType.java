/*
 * Maps a decimal column between JDBC and Java BigDecimal. It also carries the precision and scale
 * that the dialect reads back through getTotalDigits and getFractionDigits when it builds the SQL
 * type name. Reads can strip non-significant zeros, and writes bind a DECIMAL or a typed NULL.
 */
package com.valbenia.cce.rdb.datatype;

import com.daldador.base.misc.BigDecimalUtils;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class BigDecimalType extends ColumnType {
  private final int totalDigits;
  private final int fractionDigits;
  /**
   * When true, non-null values read from the database pass through
   * BigDecimalUtils.removeNonSignificantZeros before they are returned.
   */
  private final boolean removeInsignificantZeros;

  protected BigDecimalType(
      final int totalDigits, final int fractionDigits, final boolean removeInsignificantZeros) {
    super();
    this.totalDigits = totalDigits;
    this.fractionDigits = fractionDigits;
    this.removeInsignificantZeros = removeInsignificantZeros;
  }

  @Override
  public String getDatabaseType(DatabaseDialect dbDialect) {
    return dbDialect.getSQLTypeNameForBigDecimal(this);
  }

  @Override
  public Object readResultSetField(int col, ResultSet results) throws SQLException {
    BigDecimal result = results.getBigDecimal(col);
    // A SQL NULL stays null and is never handed to the zero-stripping helper.
    return result == null || !this.removeInsignificantZeros
        ? result
        : BigDecimalUtils.removeNonSignificantZeros(result);
  }

  @Override
  public void writeStatementParameter(Object ebxValue, int col, PreparedStatementWrapper stmt)
      throws SQLException {
    if (ebxValue == null) {
      stmt.setNull(col, Types.DECIMAL);
      if (!DataType.skipNullCheck) {
        return;
      }
    }
    // A value that is not a BigDecimal fails here with ClassCastException.
    stmt.setBigDecimal(col, (BigDecimal) ebxValue);
  }

  @Override
  public boolean isNumericType() {
    return true;
  }

  public int getTotalDigits() {
    return this.totalDigits;
  }

  public int getFractionDigits() {
    return this.fractionDigits;
  }
}
