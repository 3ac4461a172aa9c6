/*
 * Stores links between a script id and a DdlScript's mapped table id, and deletes them by script
 * id. insertLinkedMappedTableForScript binds the two ids and inserts one row. purgeRows deletes
 * the rows matched for a script, wraps any SQLException in a RuntimeException and, when given a
 * purge context, logs how many rows were removed. The SQL and log texts come from the static texts
 * array, which is filled at class load with a position-keyed scheme like the other table classes.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.ddl.DdlScript;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;

import java.sql.Connection;
import java.sql.SQLException;

final class LinkedMappedTable extends StoreTableResource {

  protected LinkedMappedTable(JdbcHelper store) {
    // The static block has finished before any constructor runs, so texts[0] is already set here
    // even though it is declared further down.
    super(texts[0], store);
  }

  protected static final String firstText;

  protected static final String secondText;

  protected static final String thirdText;

  private static final String[] texts;

  // Strings are stored masked and unmasked when the class is loaded.
  static {
    String[] parts = new String[9];
    secondText = decode(toChars(""));
    thirdText = decode(toChars(""));
    firstText = decode(toChars(""));
    parts[0] = decode(toChars(""));
    parts[1] = decode(toChars(""));
    parts[2] = decode(toChars(""));
    parts[3] = decode(toChars(""));
    parts[4] = decode(toChars(""));
    parts[5] = decode(toChars(""));
    parts[6] = decode(toChars(""));
    parts[7] = decode(toChars(""));
    parts[8] = decode(toChars(""));
    texts = parts;
  }

  /**
   * Field initializers run in textual order after super(...) returns, so getTableName() can be
   * used here.
   */
  private final StatementTemplate insertStatement = new StatementTemplate(
      texts[1] + getTableName() + texts[5]);

  public void insertLinkedMappedTableForScript(int scriptId, DdlScript script, Connection connection)
      throws SQLException {
    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = insertStatement.getPreparedStatement(connection);
      // Parameter 1 is the caller's script id, not one read from the script object; parameter 2
      // comes from the script.
      pstmt.setInt(1, scriptId);
      pstmt.setInt(2, script.getMappedTableId());
      pstmt.executeUpdate();
    } finally {
      store.closePreparedStatement(pstmt);
    }
  }

  private final StatementTemplate deleteStatement = new StatementTemplate(
      texts[4] + getTableName() + texts[6] + texts[3] + texts[2]);

  protected void purgeRows(int scriptId, CfRepositoryPurgeContext purgeContext, Connection connection) {
    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = deleteStatement.getPreparedStatement(connection);
      pstmt.setInt(1, scriptId);
      // executeUpdate returns the affected row count, which feeds the log message; a count of zero
      // is logged the same way.
      int purged = pstmt.executeUpdate();
      if (purgeContext != null)
        purgeContext.logInfo(texts[7] + purged + texts[8] + getTableName(), 2);
    } catch (SQLException e) {
      // Callers see an unchecked exception, and the finally block still closes the statement.
      throw new RuntimeException(e);
    } finally {
      store.closePreparedStatement(pstmt);
    }
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // Single-character inputs get one extra flip with mask 0x15.
      chars[0] ^= 0x15;
    }
    return chars;
  }

  /**
   * Uses the same position-modulo-5 XOR as the other table classes but with this class's own keys;
   * for example, position 4 takes the default key 21.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 91;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 67;
          break;
        default:
          key = 21;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
