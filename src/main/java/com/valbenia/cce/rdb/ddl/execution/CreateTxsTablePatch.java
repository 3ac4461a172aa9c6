/*
 * Conditional installation patch that declares one table when a table, whose name is resolved
 * through the repository, is not yet defined over JDBC. The declared table has two NOT NULL int
 * columns, a two-column primary key and two single-pair foreign keys: one to a named table and one
 * to the table from getNames().getTableTXS(). Names are read by index from a static string array
 * built at class load.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.ForeignKeyConstraint;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.ConditionalPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.PatchInstaller;

final class CreateTxsTablePatch extends ConditionalPatch {
  protected CreateTxsTablePatch(InstallationContext context) {
    super(context);
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[1];
  }

  @Override
  // Return false if the transaction table already exists in which case it doesn't need to be
  // created.
  protected boolean shouldApply(PatchInstaller helper) throws Exception {
    final RdbRepository repo = helper.getDbServices().getStore();

    // The logical name is mapped to the repository's physical table name first, so the JDBC lookup
    // checks the name the repository actually uses.
    String tableTxsName = repo.resolveTableName(strings[0]);

    // Returns true only when the table is absent, so an existing table means the patch is skipped.
    return !repo.getJdbcHelper().isTableDefined(tableTxsName);
  }

  @Override
  protected String getPatchName() {
    return strings[16];
  }

  @Override
  protected void buildOperations() {
    createTxsTable();
  }

  /**
   * A single-character input gets one extra XOR on its first character with the key used at index
   * 4; longer inputs are returned as they are.
   */
  private static char[] decodeChars(final String s) {
    char[] parts = s.toCharArray();
    if (parts.length < 2)
      parts[0] ^= 0x72;
    return parts;
  }

  private static String decodeString(char[] parts) {
    int key;
    int i = 0;
    for (int length = parts.length; i < length; i++) {
      switch (i % 5) {
        case 0:
          key = 0x13;
          break;
        case 1:
          key = 0x3d;
          break;
        case 2:
          key = 0x58;
          break;
        case 3:
          key = 0x39;
          break;
        default:
          key = 0x72;
      }
      parts[i] = (char) (parts[i] ^ key);
    }
    return new String(parts).intern();
  }

  private void createTxsTable() {
    String tableDecl = strings[5];
    TableDefinition createTableTxs = addCreateTable(strings[6]);
    createTableTxs.addColumn(strings[3], ColumnType.getInt(), notNull);

    createTableTxs.addColumn(strings[10], ColumnType.getInt(), notNull);
    PrimaryKeyConstraint pkc =
        createTableTxs.addPKConstraint(strings[7]);
    pkc.addColumn(strings[13]);
    pkc.addColumn(strings[4]);

    // addFKConstraint does not keep strings[9]; only the referenced table strings[14] is stored.
    ForeignKeyConstraint fkc =
        createTableTxs.addFKConstraint(strings[9],
            strings[14]);
    fkc.addColumnsToForeignKey(strings[11],
        strings[12]);

    // The second foreign key targets a table name taken from getNames() when the operations are
    // built, not from the string array.
    fkc = createTableTxs.addFKConstraint(strings[15],
        getNames().getTableTXS());
    fkc.addColumnsToForeignKey(strings[2], strings[8]);
  }

  private static final String[] strings = new String[] {
      decodeString(decodeChars("")), // 0
      decodeString(decodeChars("")), // 1
      decodeString(decodeChars("")), // 2
      decodeString(decodeChars("")), // 3
      decodeString(decodeChars("")), // 4
      decodeString(decodeChars("")), // 5
      decodeString(decodeChars("")), // 6
      decodeString(decodeChars("")), // 7
      decodeString(decodeChars("")), // 8
      decodeString(decodeChars("")), // 9
      decodeString(decodeChars("")), // 10
      decodeString(decodeChars("")), // 11
      decodeString(decodeChars("")), // 12
      decodeString(decodeChars("")), // 13
      decodeString(decodeChars("")), // 14
      decodeString(decodeChars("")), // 15
      decodeString(decodeChars("")), // 16
  };

}
