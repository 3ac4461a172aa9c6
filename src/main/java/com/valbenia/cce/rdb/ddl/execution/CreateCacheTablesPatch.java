/*
 * Conditional installation patch that declares three tables when the store's schema reports that
 * its required tables are not all present. buildOperations fills the table definitions in turn,
 * each with columns and a primary key; the second and third also get a foreign key, and the first
 * also gets a sequence. Every name, including the patch id and patch name, is read by index from a
 * static string array built at class load.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.ForeignKeyConstraint;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.ConditionalPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.PatchInstaller;

final class CreateCacheTablesPatch extends ConditionalPatch {

  protected CreateCacheTablesPatch(InstallationContext context) {
    super(context);
  }

  private static final boolean IS_SECURED = false;

  @Override
  public final boolean isSecuredScript() {
    return IS_SECURED;
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[39];
  }

  @Override
  // Check if any cache tables do not already exist, in which case it needs to be created
  protected boolean shouldApply(PatchInstaller helper) throws Exception {
    // Returns true, so the patch runs, when the required set is incomplete; the same three tables
    // are declared whether one or all of them are missing.
    boolean allTablesExist = helper.getDbServices().getStore().getSchema().containsRequiredTables();
    return !allTablesExist;
  }

  @Override
  protected String getPatchName() {
    return strings[11];
  }

  @Override
  protected void buildOperations() {
    // -------------------------------------------------
    // create the primary table
    createPrimaryTable();
    // -------------------------------------------------
    // create the history table
    createHistoryTable();
    // -------------------------------------------------
    // create the audit table
    createAuditTable();
  }

  private void createPrimaryTable() {
    String tableDecl = strings[19];
    TableDefinition createTablePrimary = addCreateTable(strings[21]);

    // Five columns in all: the first four take the shared notNull constraint and the last
    // date-time column may be null.
    createTablePrimary.addColumn(strings[12], ColumnType.getInt(), notNull);

    createTablePrimary.addColumn(strings[16], ColumnType.getString(50), notNull);

    createTablePrimary.addColumn(strings[18], ColumnType.getString(50), notNull);

    createTablePrimary.addColumn(strings[13], ColumnType.getDateTime(), notNull);

    createTablePrimary.addColumn(strings[20], ColumnType.getDateTime());

    PrimaryKeyConstraint pkc =
        createTablePrimary.addPKConstraint(strings[15]);
    pkc.addColumn(strings[17]);

    // A sequence is declared alongside the table and bound to one column through addColumn.
    addSequence(strings[23], strings[14]).addColumn(strings[22]);
  }

  private void createHistoryTable() {
    String HISTOT_TABLE = strings[0];
    TableDefinition createTableHistory = addCreateTable(HISTOT_TABLE);
    // History table: two int columns, one long-text column and one date-time column are NOT NULL,
    // and a second date-time column is nullable.
    createTableHistory.addColumn(strings[9], ColumnType.getInt(), notNull);
    createTableHistory.addColumn(strings[10], ColumnType.getInt(), notNull);
    createTableHistory.addColumn(strings[4], ColumnType.getLongText(), notNull);
    createTableHistory.addColumn(strings[8], ColumnType.getDateTime(), notNull);
    createTableHistory.addColumn(strings[5], ColumnType.getDateTime());
    // The table name string also serves as the primary key constraint name; the key spans two
    // columns.
    PrimaryKeyConstraint pks = createTableHistory.addPKConstraint(HISTOT_TABLE);
    pks.addColumn(strings[7]);
    pks.addColumn(strings[3]);
    // addFKConstraint keeps only the referenced table, so the HISTOT_TABLE name passed first is
    // not stored; one local-to-referenced column pair follows.
    ForeignKeyConstraint FK =
        createTableHistory.addFKConstraint(HISTOT_TABLE, strings[1]);
    FK.addColumnsToForeignKey(strings[6],
        strings[2]);
  }

  private void createAuditTable() {
    String AUDIT_TABLE = strings[37];
    TableDefinition createTableAudit = addCreateTable(AUDIT_TABLE);

    // Audit table: three int columns and one date-time column are NOT NULL, while a second
    // date-time column and a long-text column may be null.
    createTableAudit.addColumn(strings[24], ColumnType.getInt(), notNull);
    createTableAudit.addColumn(strings[27], ColumnType.getInt(), notNull);
    createTableAudit.addColumn(strings[26], ColumnType.getInt(), notNull);
    createTableAudit.addColumn(strings[30], ColumnType.getDateTime(), notNull);
    createTableAudit.addColumn(strings[38], ColumnType.getDateTime());
    createTableAudit.addColumn(strings[33], ColumnType.getLongText());
    PrimaryKeyConstraint pks = createTableAudit.addPKConstraint(AUDIT_TABLE);
    pks.addColumn(strings[34]);
    pks.addColumn(strings[29]);
    pks.addColumn(strings[35]);
    ForeignKeyConstraint FK =
        createTableAudit.addFKConstraint(AUDIT_TABLE, strings[28]);
    // Two calls add two column pairs to the same foreign key, which makes it a composite
    // reference.
    FK.addColumnsToForeignKey(strings[32],
        strings[36]);
    FK.addColumnsToForeignKey(strings[31],
        strings[25]);
  }

  /**
   * An input shorter than two characters has its first character XORed once more with the key that
   * decodeString uses at index 4; longer inputs pass through unchanged.
   */
  private static char[] decodeChars(final String s) {
    char[] parts = s.toCharArray();
    if (parts.length < 2)
      parts[0] ^= 0x21;
    return parts;
  }

  /**
   * Each char is XORed in place with one of five keys chosen by index mod 5, and the result is
   * interned so equal names share one String instance.
   */
  private static String decodeString(char[] parts) {
    int key;
    int i = 0;
    for (int length = parts.length; i < length; i++) {
      switch (i % 5) {
        case 0:
          key = 0x65;
          break;
        case 1:
          key = 0x46;
          break;
        case 2:
          key = 0x5a;
          break;
        case 3:
          key = 0x7b;
          break;
        default:
          key = 0x21;
      }
      parts[i] = (char) (parts[i] ^ key);
    }
    return new String(parts).intern();
  }

  /**
   * Built once when the class initializes; each entry passes through decodeChars and then
   * decodeString, and callers rely on the fixed index of each entry.
   */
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
      decodeString(decodeChars("")), // 17
      decodeString(decodeChars("")), // 18
      decodeString(decodeChars("")), // 19
      decodeString(decodeChars("")), // 20
      decodeString(decodeChars("")), // 21
      decodeString(decodeChars("")), // 22
      decodeString(decodeChars("")), // 23
      decodeString(decodeChars("")), // 24
      decodeString(decodeChars("")), // 25
      decodeString(decodeChars("")), // 26
      decodeString(decodeChars("")), // 27
      decodeString(decodeChars("")), // 28
      decodeString(decodeChars("")), // 29
      decodeString(decodeChars("")), // 30
      decodeString(decodeChars("")), // 31
      decodeString(decodeChars("")), // 32
      decodeString(decodeChars("")), // 33
      decodeString(decodeChars("")), // 34
      decodeString(decodeChars("")), // 35
      decodeString(decodeChars("")), // 36
      decodeString(decodeChars("")), // 37
      decodeString(decodeChars("")), // 38
      decodeString(decodeChars("")), // 39
  };

}
