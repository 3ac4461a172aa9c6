/*
 * Keeps a log of executed DDL statements in a store table, one row per script id and sequence
 * number. insertRecord writes a row with the statement text and the current time, updateRecord
 * re-stamps the time of an existing row, and selectRecords reads a script's rows back as
 * DdlStatement objects. Each SQL string is joined from pieces in the static texts array around the
 * table name. Each method takes its statement from a template, binds parameters in placeholder
 * order and closes the statement through the shared store in a finally block.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class ExecutionLogTable extends StoreTableResource {
  protected static final String firstText;

  protected static final String secondText;

  protected static final String thirdText;

  protected static final String fourthText;

  protected static final String fifthText;

  protected static final String sixthText;

  /**
   * Pieces of SQL text, indexed by the field initializers and the constructor, and filled once in
   * the static block before any instance exists.
   */
  private static final String[] texts;

  // Strings are stored masked and unmasked when the class is loaded.
  static {
    String[] parts = new String[20];
    sixthText = decode(toChars(""));
    fifthText = decode(toChars(""));
    thirdText = decode(toChars(""));
    firstText = decode(toChars(""));
    secondText = decode(toChars(""));
    fourthText = decode(toChars(""));
    parts[0] = decode(toChars(""));
    parts[1] = decode(toChars(""));
    parts[2] = decode(toChars(""));
    parts[3] = decode(toChars(""));
    parts[4] = decode(toChars(""));
    parts[5] = decode(toChars(""));
    parts[6] = decode(toChars(""));
    parts[7] = decode(toChars(""));
    parts[8] = decode(toChars(""));
    parts[9] = decode(toChars(""));
    parts[10] = decode(toChars(""));
    parts[11] = decode(toChars(""));
    parts[12] = decode(toChars(""));
    parts[13] = decode(toChars(""));
    parts[14] = decode(toChars(""));
    parts[15] = decode(toChars(""));
    parts[16] = decode(toChars(""));
    parts[17] = decode(toChars(""));
    parts[18] = decode(toChars(""));
    parts[19] = decode(toChars(""));
    texts = parts;
  }

  protected ExecutionLogTable(JdbcHelper store) {
    // texts[11] is handed to the superclass as the table name, which the template fields below
    // read back through getTableName().
    super(texts[11], store);
  }

  /**
   * Instance field initializers run after super(...) returns, so getTableName() is only called
   * once the superclass constructor has finished.
   */
  private final StatementTemplate insertStatement = new StatementTemplate(texts[13] + getTableName()
      + texts[6] + texts[12] + "");

  /**
   * Binds script id, sequence number, statement text and current time as parameters 1 to 4. The
   * closing call in finally runs even when executeUpdate throws.
   */
  protected void insertRecord(DdlStatement executedStatement, Connection connection) throws SQLException {
    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = insertStatement.getPreparedStatement(connection);
      pstmt.setInt(1, executedStatement.getScriptId());
      pstmt.setInt(2, executedStatement.getSequenceNumber());
      pstmt.setString(3, executedStatement.getStatementText());
      pstmt.setTimestampAsNow(4);
      pstmt.executeUpdate();
    } finally {
      store.closePreparedStatement(pstmt);
    }
  }

  private final StatementTemplate updateStatement = new StatementTemplate(texts[7] + getTableName() + texts[1]
      + texts[14] + texts[18] + texts[8] + texts[19] + texts[3] + texts[16] + texts[9] + texts[0]);

  /**
   * Binds the current time as parameter 1 and the script id and sequence number as 2 and 3. Any
   * change to the text pieces of updateStatement must keep this order.
   */
  protected void updateRecord(DdlStatement executedStatement, Connection connection) throws SQLException {
    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = updateStatement.getPreparedStatement(connection);
      pstmt.setTimestampAsNow(1);
      pstmt.setInt(2, executedStatement.getScriptId());
      pstmt.setInt(3, executedStatement.getSequenceNumber());
      pstmt.executeUpdate();
    } finally {
      store.closePreparedStatement(pstmt);
    }
  }

  private final StatementTemplate selectStatement = new StatementTemplate(texts[5] + getTableName() + texts[17]
      + texts[10] + texts[4] + texts[15] + texts[2]);

  protected List selectRecords(int scriptId, Connection connection) throws SQLException {
    // Read once per call. When the executor's counter is nonzero the loop below stops after the
    // first row, so the list holds at most one statement.
    boolean opaque = DdlScriptExecutor.opaqueCounter != 0;
    PreparedStatementWrapper pstmt = null;
    ResultSet resultSet = null;
    List ret = new ArrayList();
    try {
      pstmt = selectStatement.getPreparedStatement(connection);
      pstmt.setInt(1, scriptId);
      resultSet = pstmt.executeQuery();
      // The loop ends on the first false from next(), so an empty result gives an empty list.
      do {
        if (!resultSet.next())
          break;
        int colIndex = 1;
        int sid = resultSet.getInt(colIndex++);
        int seqId = resultSet.getInt(colIndex++);
        String stmt = resultSet.getString(colIndex++);
        // Columns are read as script id, sequence number and text, but the constructor takes the
        // text first.
        DdlStatement executed = new DdlStatement(stmt, sid, seqId);
        ret.add(executed);
        if (opaque)
          break;
      } while (true);
    } finally {
      store.closeResultSetAndStatement(resultSet, pstmt);
    }
    return ret;
  }

  /**
   * For a one-character input the single char is flipped with mask 0x37 before decode. Longer
   * input is returned as its char array unchanged.
   */
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x37;
    }
    return chars;
  }

  /**
   * XORs each char with one of five keys picked by position modulo 5; for example, position 7
   * gives 7 % 5 = 2 and so key 90. The result is interned, so equal texts share one instance.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 117;
          break;
        case 1:
          key = 13;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
