/*
 * Defines a schema update patch that replaces a constraint on the record table with a foreign key
 * from the record table to itself. defineStatements has a single step. createForeignKeyTable drops
 * the named constraint, builds an AlterForeignKeys for the record table, fills in one column pair
 * and a generated name, and registers it with the patch.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.ddl.AlterForeignKeys;
import com.valbenia.cce.rdb.ddl.ForeignKeyConstraint;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.SchemaUpdatePatch;

final class InstallForeignKeyTable extends SchemaUpdatePatch {

  /**
   * Slot 5 is the patch identifier, 0 the description, 1 the dropped constraint, 4 and 3 the
   * column pair, and 2 the name suffix.
   */
  private static final String[] strings = { decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars(""))
      };

  protected InstallForeignKeyTable(InstallationContext content) {
    super(content);
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[5];
  }

  @Override
  protected String getDescription() {
    return strings[0];
  }

  @Override
  protected void defineStatements() {
    createForeignKeyTable();
  }

  /**
   * Drops a constraint of the record table, then adds a foreign key from the
   * record table to itself.
   */
  private void createForeignKeyTable() {
    String recordTable = getTableNames().getRecordTableName();
    dropConstraint(recordTable, strings[1]);

    AlterForeignKeys alterForeignKey = new AlterForeignKeys(recordTable);
    ForeignKeyConstraint foreignKeyConstraint = alterForeignKey.addFKConstraint(
        recordTable, recordTable);
    foreignKeyConstraint.addColumnsToForeignKey(strings[4], strings[3]);
    // The name joins the constraint prefix, the record table name and the suffix in slot 2 in that
    // order; a prefix P_, table REC and suffix _FK would give P_REC_FK.
    foreignKeyConstraint.setFkName(getConstraintPrefix() + recordTable
        + strings[2]);
    addAlterForeignKeys(alterForeignKey);
  }

  private  static char[] decodeChars(String enc) {
    char[] chs = enc.toCharArray();
    if (chs.length < 2) {
      chs[0] = (char) (chs[0] ^ 76);
    }
    return chs;
  }

  private static String decodeString(char[] encChars) {
      for (int i = 0, len=encChars.length; i <len; ++i){
          encChars[i] = (char) (encChars[i] ^ ((i % 5)!=0?((i % 5)!=1?((i % 5)!=2?((i % 5)!=3?76:43):64):100):94));
      }
      return (new String(encChars)).intern();
  }
}
