/*
 * Defines a schema update patch that adds a four-column index on the history table and registers a
 * table reference that points a name at the index table. defineStatements builds the index first
 * and the reference second. Every name, identifier and column comes from the strings array, which
 * is decoded once when the class loads.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.TableReference;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.SchemaUpdatePatch;

final class InstallAliasTables extends SchemaUpdatePatch {

  /**
   * Slots are read only by index: 5 is the patch identifier, 7 the description, 2 the index name,
   * 3, 4, 1 and 0 its columns in that order, and 6 the reference name.
   */
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
      };

  protected InstallAliasTables(InstallationContext content) {
    super(content);
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[5];
  }

  @Override
  protected String getDescription() {
    return strings[7];
  }

  @Override
  protected void defineStatements() {
    createIndexTable();
    createSynonym();
  }

  private void createSynonym() {
    String linkTable = getTableNames().getIndexTableName();
    String userSynonym = strings[6];

    TableReference tableReference = new TableReference(
        userSynonym, linkTable);
    addTableReference(tableReference);
  }

  private void createIndexTable() {
    String contentTable = getTableNames().getHistoryTableName();
    CreateIndexStatement createIndexStatement = createIndex(strings[2], contentTable);
    createIndexStatement.addColumn(strings[3]);
    createIndexStatement.addColumn(strings[4]);
    createIndexStatement.addColumn(strings[1]);
    createIndexStatement.addColumn(strings[0]);
  }

  private  static char[] decodeChars(String enc) {
    char[] chs = enc.toCharArray();
    if (chs.length < 2) {
      chs[0] = (char) (chs[0] ^ 112);
    }
    return chs;
  }

  private static String decodeString(char[] encChars) {
      for (int i = 0, len=encChars.length; i <len; ++i){
          // Each char is XORed in place with a key picked by its position modulo 5, and the result
          // is interned; for example, position 7 has remainder 2 and takes key 33.
          encChars[i] = (char) (encChars[i] ^ ((i % 5)!=0?((i % 5)!=1?((i % 5)!=2?((i % 5)!=3?112:43):33):4):86));
      }
      return (new String(encChars)).intern();
  }
}
