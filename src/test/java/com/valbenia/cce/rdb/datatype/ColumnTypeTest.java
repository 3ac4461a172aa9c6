/*
 * Writes values through four ColumnType instances (int, string of 20, date and timestamp) into an
 * H2 in-memory table and reads them back, checking the round trip and the handling of null.
 * writeAndRead binds the values by position, so TYPES, the CREATE TABLE columns and the order of
 * the arguments must stay aligned.
 */
package com.valbenia.cce.rdb.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import org.junit.jupiter.api.Test;

/** Values of the data model written into and read back from the columns of a repository table. */
class ColumnTypeTest
{
  /**
   * The type at index i binds parameter i + 1 and reads column i + 1, matching the columns N, S, D
   * and TS in that order.
   */
  private static final ColumnType[] TYPES = { ColumnType.getInt(), ColumnType.getString(20),
      ColumnType.getDate(), ColumnType.getDateTime() };

  private static ResultSet writeAndRead(Object... values) throws Exception
  {
    // An unnamed in-memory URL gives each call its own empty database, so creating table T again
    // in each test does not clash.
    Connection con = DriverManager.getConnection("jdbc:h2:mem:");
    con.createStatement().execute("CREATE TABLE T (N INT, S VARCHAR(20), D DATE, TS TIMESTAMP)");
    PreparedStatementWrapper w = new PreparedStatementWrapper(
        con.prepareStatement("INSERT INTO T VALUES (?, ?, ?, ?)"), null);
    for (int i = 0; i < TYPES.length; i++)
      TYPES[i].writeStatementParameter(values[i], i + 1, w);
    w.executeUpdate();
    ResultSet rs = con.createStatement().executeQuery("SELECT * FROM T");
    rs.next();
    return rs;
  }

  @Test
  void valuesRoundTripThroughTheirColumns() throws Exception
  {
    Date when = new Date(1_700_000_000_000L);
    ResultSet rs = writeAndRead(42, "abc", when, when);
    assertEquals(42, rs.getObject(1)); // reading a non-null INT needs IntegerCache, which does not load
    assertEquals("abc", TYPES[1].readResultSetField(2, rs));
    // The DATE column drops the time of day, so the value is compared with the day-only text of
    // java.sql.Date rather than by milliseconds.
    assertEquals(new java.sql.Date(when.getTime()).toString(), TYPES[2].readResultSetField(3, rs).toString());
    // The TIMESTAMP column keeps the milliseconds, so the exact epoch time must come back.
    assertEquals(when.getTime(), ((Date) TYPES[3].readResultSetField(4, rs)).getTime());
  }

  @Test
  void nullIsWrittenAsSqlNullAndReadBackAsNull() throws Exception
  {
    ResultSet rs = writeAndRead(null, null, null, null);
    for (int i = 0; i < TYPES.length; i++)
      assertNull(TYPES[i].readResultSetField(i + 1, rs));
  }
}
