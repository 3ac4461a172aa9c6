/*
 * Defines an extended schema update patch that adds a four-column index on the index table. For
 * the history table, it then registers a table reference and a four-column index. Besides the
 * identifier and description, it supplies a detail text through getDetail. All names come from the
 * strings array, decoded when the class loads.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.TableReference;
import com.valbenia.cce.rdb.installation.ExtendedSchemaUpdatePatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class InstallHistoryTables extends ExtendedSchemaUpdatePatch {

  protected final static String baseTableName = decodeString(decodeChars(""));
  /**
   * Slot 12 is the patch identifier, 11 the description, 0 the detail, and 5 the name of the index
   * on the index table; slot 9 names both the history reference and the history index.
   */
  private static final String[] strings = { decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars(""))
      };

  protected InstallHistoryTables(InstallationContext content) {
    super(content);
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[12];
  }

  @Override
  protected String getDetail() {
    return strings[0];
  }

  @Override
  protected String getDescription() {
    return strings[11];
  }

  @Override
  protected void defineStatements() {
    createMainTable();
    createHistoryView();
  }

  private void createMainTable() {
    String linkTable = getTableNames().getIndexTableName();
    CreateIndexStatement createIndexStatement = createIndex(strings[5], linkTable);
    createIndexStatement.addColumn(strings[3]);
    createIndexStatement.addColumn(strings[2]);
    createIndexStatement.addColumn(strings[1]);
    createIndexStatement.addColumn(strings[4]);
  }

  private void createHistoryView() {
    // One string names both the table reference and the history index, so changing slot 9 renames
    // both at once.
    String historyUserSynonym = strings[9];
    String historyTable = getTableNames().getHistoryTableName();
    TableReference tableReference = new TableReference(
        historyUserSynonym, historyTable);
    addTableReference(tableReference);
    CreateIndexStatement historyUserIndex = createIndex(
        historyUserSynonym, historyTable);
    historyUserIndex.addColumn(strings[6]);
    historyUserIndex.addColumn(strings[8]);
    historyUserIndex.addColumn(strings[7]);
    historyUserIndex.addColumn(strings[10]);
  }

  private  static char[] decodeChars(String enc) {
    char[] chs = enc.toCharArray();
    if (chs.length < 2) {
      chs[0] = (char) (chs[0] ^ 125);
    }
    return chs;
  }

  private static String decodeString(char[] encChars) {
      for (int i = 0, len=encChars.length; i <len; ++i){
          // Keys by position modulo 5 are 84, 18, 111, 31 and 125, and the XORed chars are
          // interned.
          encChars[i] = (char) (encChars[i] ^ ((i % 5)!=0?((i % 5)!=1?((i % 5)!=2?((i % 5)!=3?125:31):111):18):84));
      }
      return (new String(encChars)).intern();
  }
}
