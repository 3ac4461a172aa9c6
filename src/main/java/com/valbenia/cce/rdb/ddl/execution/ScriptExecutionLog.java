/*
 * Records rows in a log table keyed by script id and sequence number, using SQL texts built at
 * class initialization from character-transformed pieces and the table name. insertVersion asks
 * selectMaxVersion for the highest stored version and inserts a row with the next one and the
 * current time. It also stores that version on the DdlStatement through setExecutionState.
 * updateTimestamp and updateMessage read it back with getExecutionState to reach the same row, so
 * insertVersion must run first for a statement. isExecuted answers from a separate query, and
 * every method closes its prepared statement in a finally block.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Final and package-private; the table handling comes from StoreTableResource, which receives its
 * name piece in the constructor.
 */
final class ScriptExecutionLog extends StoreTableResource {

  /**
   * Each of these constants is built at class initialization by passing a literal through
   * toXorChars and then fromXorChars.
   */
  protected static final String createTableSql = fromXorChars(toXorChars(""));
  protected static final String dropTableSql = fromXorChars(toXorChars(""));
  protected static final String tableNamePrefix = fromXorChars(toXorChars(""));
  protected static final String schemaName = fromXorChars(toXorChars(""));
  protected static final String columnName = fromXorChars(toXorChars(""));
  protected static final String indexName = fromXorChars(toXorChars(""));
  protected static final String sequenceName = fromXorChars(toXorChars(""));

  /**
   * Instance field initializers run after the super constructor returns, so getTableName() is
   * called on an initialized superclass. selectMaxVersion binds script id and sequence number as
   * parameters 1 and 2, then reads one int from the first column.
   */
  private final StatementTemplate selectMaxVersionStatement =
      new StatementTemplate(
          fragments[36]
              + getTableName()
              + fragments[33]
              + fragments[59]
              + fragments[2]
              + fragments[27]
              + fragments[44]
              + fragments[19]);
  /**
   * Takes four parameters in the order insertVersion binds them: script id, sequence number, the
   * new version, and a timestamp of now.
   */
  private final StatementTemplate insertVersionStatement =
      new StatementTemplate(
          fragments[52]
              + getTableName()
              + fragments[22]
              + fragments[5]
              + fragments[1]
              + fragments[60]
              + fragments[53]
              + "");
  /**
   * Parameter 1 is the timestamp, followed by script id, sequence number and the version held in
   * the statement's execution state, matching updateTimestamp's bindings.
   */
  private final StatementTemplate updateTimestampStatement =
      new StatementTemplate(
          fragments[35]
              + getTableName()
              + fragments[55]
              + fragments[24]
              + fragments[7]
              + fragments[51]
              + fragments[63]
              + fragments[41]
              + fragments[57]
              + fragments[48]
              + fragments[10]
              + fragments[69]
              + fragments[62]
              + fragments[54]);
  /**
   * Same parameter layout as the timestamp update, except that parameter 1 is the message text.
   */
  private final StatementTemplate updateMessageStatement =
      new StatementTemplate(
          fragments[31]
              + getTableName()
              + fragments[45]
              + fragments[49]
              + fragments[68]
              + fragments[3]
              + fragments[0]
              + fragments[47]
              + fragments[64]
              + fragments[9]
              + fragments[28]
              + fragments[4]
              + fragments[40]
              + fragments[8]);
  /**
   * one has three roles: the first JDBC parameter index in updateTimestamp, a literal concatenated
   * into the exists query text, and the value isExecuted compares against.
   */
  private static final int one = 1;
  private static final int zero = 0;
  /**
   * Runs once per construction; it increments the shared MdpEntityOnOccurrence.counter only when
   * DdlScriptExecutor.opaqueCounter is nonzero, and does nothing otherwise.
   */
  private void countOccurrence() {
    if ( DdlScriptExecutor.opaqueCounter == 0 ) {
    }
    else
      MdpEntityOnOccurrence.counter++;
  }
  private static final String reservedText = fromXorChars(toXorChars(""));
  private static final String reservedQuery = fromXorChars(toXorChars(""));
  /**
   * The table name is concatenated in twice and the constant one once, as text. isExecuted binds
   * only parameters 1 and 2 and reads a single int from the first row.
   */
  private final StatementTemplate selectExistsStatement =
      new StatementTemplate(
          fragments[70]
              + getTableName()
              + fragments[11]
              + fragments[15]
              + fragments[65]
              + ""
              + fragments[42]
              + fragments[66]
              + fragments[67]
              + fragments[38]
              + ""
              + fragments[37]
              + fragments[34]
              + fragments[26]
              + fragments[71]
              + fragments[39]
              + ""
              + fragments[23]
              + one
              + fragments[30]
              + getTableName()
              + fragments[58]
              + fragments[13]
              + fragments[12]
              + ""
              + fragments[20]
              + ""
              + fragments[56]
              + ""
              + fragments[50]
              + fragments[25]
              + fragments[21]
              + ""
              + fragments[18]
              + ""
              + fragments[17]
              + ""
              + fragments[32]
              + fragments[14]
              + fragments[6]
              + ""
              + fragments[43]
              + fragments[29]
              + fragments[16]
              + ""
              + fragments[46]
              + "");

  // encoded pieces of the statements above and of the table name
  private static final String[] fragments;

  static {
    // Static initialization finishes before any constructor runs, so the instance field
    // initializers above can index into fragments even though it is declared after them. The
    // indices run from 0 to 71, and each statement uses them in its own order.
    String[] values = new String[72];
    values[0] = fromXorChars(toXorChars(""));
    values[1] = fromXorChars(toXorChars(""));
    values[2] = fromXorChars(toXorChars(""));
    values[3] = fromXorChars(toXorChars(""));
    values[4] = fromXorChars(toXorChars(""));
    values[5] = fromXorChars(toXorChars(""));
    values[6] = fromXorChars(toXorChars(""));
    values[7] = fromXorChars(toXorChars(""));
    values[8] = fromXorChars(toXorChars(""));
    values[9] = fromXorChars(toXorChars(""));
    values[10] = fromXorChars(toXorChars(""));
    values[11] = fromXorChars(toXorChars(""));
    values[12] = fromXorChars(toXorChars(""));
    values[13] = fromXorChars(toXorChars(""));
    values[14] = fromXorChars(toXorChars(""));
    values[15] = fromXorChars(toXorChars(""));
    values[16] = fromXorChars(toXorChars(""));
    values[17] = fromXorChars(toXorChars(""));
    values[18] = fromXorChars(toXorChars(""));
    values[19] = fromXorChars(toXorChars(""));
    values[20] = fromXorChars(toXorChars(""));
    values[21] = fromXorChars(toXorChars(""));
    values[22] = fromXorChars(toXorChars(""));
    values[23] = fromXorChars(toXorChars(""));
    values[24] = fromXorChars(toXorChars(""));
    values[25] = fromXorChars(toXorChars(""));
    values[26] = fromXorChars(toXorChars(""));
    values[27] = fromXorChars(toXorChars(""));
    values[28] = fromXorChars(toXorChars(""));
    values[29] = fromXorChars(toXorChars(""));
    values[30] = fromXorChars(toXorChars(""));
    values[31] = fromXorChars(toXorChars(""));
    values[32] = fromXorChars(toXorChars(""));
    values[33] = fromXorChars(toXorChars(""));
    values[34] = fromXorChars(toXorChars(""));
    values[35] = fromXorChars(toXorChars(""));
    values[36] = fromXorChars(toXorChars(""));
    values[37] = fromXorChars(toXorChars(""));
    values[38] = fromXorChars(toXorChars(""));
    values[39] = fromXorChars(toXorChars(""));
    values[40] = fromXorChars(toXorChars(""));
    values[41] = fromXorChars(toXorChars(""));
    values[42] = fromXorChars(toXorChars(""));
    values[43] = fromXorChars(toXorChars(""));
    values[44] = fromXorChars(toXorChars(""));
    values[45] = fromXorChars(toXorChars(""));
    values[46] = fromXorChars(toXorChars(""));
    values[47] = fromXorChars(toXorChars(""));
    values[48] = fromXorChars(toXorChars(""));
    values[49] = fromXorChars(toXorChars(""));
    values[50] = fromXorChars(toXorChars(""));
    values[51] = fromXorChars(toXorChars(""));
    values[52] = fromXorChars(toXorChars(""));
    values[53] = fromXorChars(toXorChars(""));
    values[54] = fromXorChars(toXorChars(""));
    values[55] = fromXorChars(toXorChars(""));
    values[56] = fromXorChars(toXorChars(""));
    values[57] = fromXorChars(toXorChars(""));
    values[58] = fromXorChars(toXorChars(""));
    values[59] = fromXorChars(toXorChars(""));
    values[60] = fromXorChars(toXorChars(""));
    values[61] = fromXorChars(toXorChars(""));
    values[62] = fromXorChars(toXorChars(""));
    values[63] = fromXorChars(toXorChars(""));
    values[64] = fromXorChars(toXorChars(""));
    values[65] = fromXorChars(toXorChars(""));
    values[66] = fromXorChars(toXorChars(""));
    values[67] = fromXorChars(toXorChars(""));
    values[68] = fromXorChars(toXorChars(""));
    values[69] = fromXorChars(toXorChars(""));
    values[70] = fromXorChars(toXorChars(""));
    values[71] = fromXorChars(toXorChars(""));
    fragments = values;
  }

  /**
   * Creates the script execution log using the specified JDBC helper.
   *
   * @param jdbcHelper the JDBC helper to use
   */
  protected ScriptExecutionLog(final JdbcHelper jdbcHelper) {
    // super() must come first, and it runs before the statement field initializers that call
    // getTableName().
    super(fragments[61], jdbcHelper);
    // Runs after the field initializers, once the statements are built.
    countOccurrence();
  }

  /**
   * Inserts in this script execution log a version for the specified <code>statement</code> using
   * the specified <code>connection</code>.
   *
   * @param statement the statement
   * @param connection the connection to use
   * @throws SQLException if any SQL error occurs
   */
  protected void insertVersion(final DdlStatement statement, final Connection connection)
      throws SQLException {
    PreparedStatementWrapper preparedStatement = null;
    try {
      preparedStatement = this.insertVersionStatement.getPreparedStatement(connection);

      preparedStatement.setInt(1, statement.getScriptId());
      preparedStatement.setInt(2, statement.getSequenceNumber());
      // The version comes from a query on the same connection before the insert. If the log holds
      // versions 1 and 2 for this script id and sequence number, selectMaxVersion returns 2 and
      // the row gets 3. If it holds none, it returns 0 and the row gets 1.
      final int newVersion = selectMaxVersion(statement, connection) + 1;
      // The version is stored before executeUpdate, so the statement carries the new version even
      // if the insert then throws. Later updates locate the row by this value.
      statement.setExecutionState(newVersion);
      preparedStatement.setInt(3, newVersion);
      preparedStatement.setTimestampAsNow(4);

      preparedStatement.executeUpdate();

    } finally {
      PreparedStatementWrapper.closePreparedStatement(preparedStatement);
    }
  }

  /**
   * Selects in this script execution log the most recent version for the specified <code>statement
   * </code> using the specified <code>connection</code>. Returns <code>0</code> if no version
   * exists in this log table.
   *
   * @param statement the statement
   * @param connection the connection to use
   * @return the most recent version of the specified <code>statement
   * </code>, or
   *     <code>0</code>
   * @throws SQLException if any SQL error occurs
   */
  private int selectMaxVersion(final DdlStatement statement, final Connection connection)
      throws SQLException {
    PreparedStatementWrapper preparedStatement = null;
    ResultSet resultSet = null;
    try {
      // Prepared on the caller's connection while insertVersion's own prepared statement is still
      // open.
      preparedStatement = this.selectMaxVersionStatement.getPreparedStatement(connection);
      preparedStatement.setInt(1, statement.getScriptId());
      preparedStatement.setInt(2, statement.getSequenceNumber());
      resultSet = preparedStatement.executeQuery();
      // Stays 0 when the query returns no row. A SQL NULL in the first column also reads as 0
      // through ResultSet.getInt.
      int version = 0;
      if (resultSet.next()) {
        version = resultSet.getInt(1);
      }
      return version;
    } finally {
      // Closes the result set and the statement together, on return and on exception alike.
      PreparedStatementWrapper.closeResultSetAndStatement(resultSet, preparedStatement);
    }
  }

  /**
   * Stamps the current time on the row that insertVersion created. The row is found by script id,
   * sequence number and the version stored in the statement's execution state.
   */
  protected void updateTimestamp(DdlStatement statement, Connection connection)
      throws SQLException {
    PreparedStatementWrapper preparedStatement = null;
    try {
      preparedStatement = this.updateTimestampStatement.getPreparedStatement(connection);
      preparedStatement.setTimestampAsNow(one);
      preparedStatement.setInt(2, statement.getScriptId());
      preparedStatement.setInt(3, statement.getSequenceNumber());
      preparedStatement.setInt(4, statement.getExecutionState());

      preparedStatement.executeUpdate();

    } finally {
      PreparedStatementWrapper.closePreparedStatement(preparedStatement);
    }
  }

  /**
   * Writes the message into the row addressed the same way as in updateTimestamp. The text is
   * bound as a string parameter, not concatenated into the SQL.
   */
  protected void updateMessage(
      final String message, final DdlStatement statement, final Connection connection)
      throws SQLException {
    PreparedStatementWrapper preparedStatement = null;
    try {
      preparedStatement = this.updateMessageStatement.getPreparedStatement(connection);
      preparedStatement.setString(1, message);
      preparedStatement.setInt(2, statement.getScriptId());
      preparedStatement.setInt(3, statement.getSequenceNumber());
      preparedStatement.setInt(4, statement.getExecutionState());

      preparedStatement.executeUpdate();

    } finally {
      PreparedStatementWrapper.closePreparedStatement(preparedStatement);
    }
  }

  /**
   * Returns true only when the first row's first column equals one. An empty result gives false,
   * and only the first row is read.
   */
  protected boolean isExecuted(final DdlStatement statement, final Connection connection)
      throws SQLException {
    PreparedStatementWrapper preparedStatement = null;
    ResultSet resultSet = null;
    try {
      preparedStatement = this.selectExistsStatement.getPreparedStatement(connection);
      preparedStatement.setInt(1, statement.getScriptId());
      preparedStatement.setInt(2, statement.getSequenceNumber());
      resultSet = preparedStatement.executeQuery();
      try {
        if (resultSet.next()) {
          final int resultValue = resultSet.getInt(1);
          return resultValue == one;
        }
        return false;
      } catch (final SQLException sqle) {
        throw sqle;
      }

    } finally {
      PreparedStatementWrapper.closeResultSetAndStatement(resultSet, preparedStatement);
    }
  }

  /**
   * Converts the literal to a char array. For a one-character literal, that character is XORed
   * with 30 before fromXorChars applies its positional key.
   */
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 30);
    return chars;
  }

  /**
   * XORs each character in place with a key chosen by its index modulo 5: 122, 46, 78, 112, and
   * the default 30 at remainder 4. For example, index 7 gives 7 % 5 = 2, so the key is 78. The
   * passed array is overwritten, and the result is interned so that equal texts share one String.
   */
  private static String fromXorChars(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      char oldChar = chars[i];
      int keyData = 30;
      switch (i % 5) {
        case 0:
          keyData = 122;
          break;
        case 1:
          keyData = 46;
          break;
        case 2:
          keyData = 78;
          break;
        case 3:
          keyData = 112;
          break;
      }
      char newChar = (char) (oldChar ^ keyData);
      chars[i] = newChar;
    }
    return new String(chars).intern();
  }
}
