/*
 * Keeps one row per applied patch, holding a numeric id, a patch identifier, a version text and a
 * timestamp. insertPatch picks the next id by reading a value through selectMaxId and adding one,
 * then inserts the row. selectIdByPatchId maps a patch identifier back to its id, and
 * updateTimestamp re-stamps a row by id. Each method binds parameters in the order of the SQL
 * assembled from the static texts array, then closes its statement and result set in a finally
 * block.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.ddl.DdlScript;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class PatchTable extends StoreTableResource {
  protected static final String firstText;

  protected static final String secondText;

  protected static final String thirdText;

  protected static final String fourthText;

  protected static final String fifthText;

  protected static final String sixthText;

  private static final String[] texts;

  // Strings are stored masked and unmasked when the class is loaded.
  static {
    String[] parts = new String[24];
    fifthText = decode(toChars(""));
    fourthText = decode(toChars(""));
    firstText = decode(toChars(""));
    sixthText = decode(toChars(""));
    thirdText = decode(toChars(""));
    secondText = decode(toChars(""));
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
    parts[20] = decode(toChars(""));
    parts[21] = decode(toChars(""));
    parts[22] = decode(toChars(""));
    parts[23] = decode(toChars(""));
    texts = parts;
  }

  protected PatchTable(JdbcHelper store) {
    // texts[2] is the table name given to the superclass; the template fields below read it back
    // through getTableName().
    super(texts[2], store);
  }

  private final StatementTemplate insertStatement = new StatementTemplate(texts[14] + getTableName()
      + texts[18] + texts[15] + "");

  protected int insertPatch(DdlScript patch, Connection connection) throws SQLException {
    // The id comes from a separate read before the insert. If the query yields no row, selectMaxId
    // returns 1 and the new id is 2. If it yields a row holding SQL NULL, getInt returns 0 and the
    // new id is 1.
    int id = selectMaxId(connection) + 1;

    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = insertStatement.getPreparedStatement(connection);

      pstmt.setInt(1, id);
      // A null repository patch id is replaced by a fixed text, so parameter 2 is never bound to
      // null.
      if (patch.getRepositoryPatchId() == null)
        pstmt.setString(2, texts[22]);
      else
        pstmt.setString(2, patch.getRepositoryPatchId());

      // For a build flagged by isEbxBuild, a fixed text replaces the product version read from
      // _ProductInfo.
      if (patch.isEbxBuild())
        pstmt.setString(3, texts[23]);
      else
        pstmt.setString(3, _ProductInfo.getProductFullVersion());

      pstmt.setTimestampAsNow(4);

      pstmt.executeUpdate();
    } finally {
      store.closePreparedStatement(pstmt);
    }
    // Returns the id that was written, so the caller can later pass it to updateTimestamp.
    return id;
  }

  private final StatementTemplate selectMaxStatement = new StatementTemplate(
      texts[7] + getTableName());

  private int selectMaxId(Connection connection) throws SQLException {
    PreparedStatementWrapper pstmt = null;
    ResultSet resultSet = null;

    try {
      pstmt = selectMaxStatement.getPreparedStatement(connection);
      resultSet = pstmt.executeQuery();
      // Only the first column of the first row is read; any further rows are ignored.
      if (!resultSet.next())
        return 1;

      return resultSet.getInt(1);
    } finally {
      store.closeResultSetAndStatement(resultSet, pstmt);
    }
  }

  private final StatementTemplate selectByPatchStatement = new StatementTemplate(
      texts[11] + getTableName() + texts[21] + texts[12] + texts[17] + texts[1] + texts[6] + texts[16] + texts[0]
          + texts[4] + texts[10]);

  protected int selectIdByPatchId(String patchId, Connection connection) throws SQLException {
    PreparedStatementWrapper pstmt = null;
    ResultSet resultSet = null;

    try {
      pstmt = selectByPatchStatement.getPreparedStatement(connection);
      pstmt.setString(1, patchId);
      resultSet = pstmt.executeQuery();
      // -1 marks that no row matched the given patch id. Otherwise the first column of the first
      // matching row is returned.
      if (!resultSet.next())
        return -1;

      return resultSet.getInt(1);
    } finally {
      store.closeResultSetAndStatement(resultSet, pstmt);
    }
  }

  private final StatementTemplate updateStatement = new StatementTemplate(
      texts[5] + getTableName() + texts[9] + texts[19] + texts[3] + texts[8] + texts[13] + texts[20]);

  protected void updateTimestamp(int id, Connection connection) throws SQLException {
    PreparedStatementWrapper pstmt = null;
    try {
      pstmt = updateStatement.getPreparedStatement(connection);
      // The current time is parameter 1 and the row id is parameter 2.
      pstmt.setTimestampAsNow(1);
      pstmt.setInt(2, id);
      pstmt.executeUpdate();
    } finally {
      store.closePreparedStatement(pstmt);
    }
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // Single-character inputs get one extra flip with mask 0x19.
      chars[0] ^= 0x19;
    }
    return chars;
  }

  /**
   * XORs each char with a key chosen by position modulo 5; for example, position 3 uses key 114.
   * Interning lets equal texts share one String.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 3;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 25;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
