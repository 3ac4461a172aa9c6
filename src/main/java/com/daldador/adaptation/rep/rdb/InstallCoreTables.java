/*
 * Creates eight repository tables in this order: session, record, attribute, blob, link, field,
 * index and history. It also adds one secondary index each on the field and history tables. The
 * patch applies only to a full installation, as shouldApply checks the installation context. Each
 * create method takes its table name from getTableNames, adds typed columns with some marked
 * NOT_NULL, and opens a primary key constraint named after the table, all from the decoded strings
 * array. The INDEX_ constants let other classes name index table columns without repeating array
 * slots.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.PatchInstaller;
import com.valbenia.cce.rdb.installation.TableCreationPatch;

final class InstallCoreTables extends TableCreationPatch {

  /**
   * Decoded once at class load and read only by slot number, so the slots used in the create
   * methods and in the INDEX_ constants must stay in step with this array. Slot 25 is the patch
   * identifier and slot 69 the description.
   */
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars(""))
      };

  /**
   * The columns of the index table, that holds the zipped content of the table blocs: the four
   * columns of its primary key (table rid, bloc id, revision, sequence) and the content, named
   * here once for its creation and for the statements of {@link ResourceFactory}.
   */
  static final String INDEX_TABLE_RID_COLUMN = strings[37];
  /**
   * These constants rely on strings being declared above them, because static fields initialize in
   * textual order; with the array placed below, it would still be null here and class loading
   * would fail. createIndexTable reads slots 37, 36, 43, 45 and 35 directly rather than through
   * these names, so a slot change must be made in both places.
   */
  static final String INDEX_BLOC_ID_COLUMN = strings[36];
  static final String INDEX_REVISION_COLUMN = strings[43];
  static final String INDEX_SEQUENCE_COLUMN = strings[45];
  static final String INDEX_CONTENT_COLUMN = strings[35];

  protected InstallCoreTables(InstallationContext content) {
    super(content);
  }

  @Override
  public String getRepositoryPatchId() {
    return strings[25];
  }

  @Override
  protected boolean shouldApply(PatchInstaller patchInstaller) throws Exception {
    // Answers true only when the installation context reports a full installation and false
    // otherwise; this is the only one of these patches that overrides shouldApply.
    return getInstallationContext().isFullInstallation();
  }

  @Override
  protected String getDescription() {
    return strings[69];
  }

  @Override
  protected void defineStatements() {
    // Each create method adds its own definitions and reads nothing set by the others, so none of
    // them depends on an earlier call in this list.
    createSessionTable();
    createRecordTable();
    createAttributeTable();
    createBlobTable();
    createLinkTable();
    createFieldTable();
    createIndexTable();
    createHistoryTable();
  }

  private void createSessionTable() {
    String table = getTableNames().getSessionTableName();
    TableDefinition tableDefinition = createTable(table);
    // Five columns, the first two NOT_NULL; the primary key constraint takes the table name, then
    // two key columns, slots 56 and 55, added in that order.
    tableDefinition.addColumn(strings[52], ColumnType.getString(12), NOT_NULL);
    tableDefinition.addColumn(strings[57], ColumnType.getString(32), NOT_NULL);
    tableDefinition.addColumn(strings[51], ColumnType.getString(64));
    tableDefinition.addColumn(strings[53], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[54], ColumnType.getInt(24));
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[56]);
    primaryKeyConstraint.addColumn(strings[55]);
  }

  private void createRecordTable() {
    String table = getTableNames().getRecordTableName();
    TableDefinition tableDefinition = createTable(table);
    // Eight columns, the first four NOT_NULL, keyed by the single column in slot 19.
    tableDefinition.addColumn(strings[18], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[20], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[13], ColumnType.getString(32), NOT_NULL);
    tableDefinition.addColumn(strings[17], ColumnType.getString(1), NOT_NULL);
    tableDefinition.addColumn(strings[14], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[16], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[15], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[12], ColumnType.getInt(24));
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[19]);
  }

  private void createAttributeTable() {
    String table = getTableNames().getAttributeTableName();
    TableDefinition tableDefinition = createTable(table);
    // Three NOT_NULL columns and a one-column primary key from slot 21.
    tableDefinition.addColumn(strings[23], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[22], ColumnType.getString(64), NOT_NULL);
    tableDefinition.addColumn(strings[24], ColumnType.getString(36), NOT_NULL);
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[21]);
  }

  private void createBlobTable() {
    String table = getTableNames().getBlobTableName();
    TableDefinition tableDefinition = createTable(table);
    // Eight columns, of which slots 11, 6, 7 and 10 are NOT_NULL and the last, slot 0, is raw
    // binary; the four primary key columns are added in the order 9, 5, 4, 2.
    tableDefinition.addColumn(strings[11], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[6], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[3], ColumnType.getString(64));
    tableDefinition.addColumn(strings[7], ColumnType.getString(1), NOT_NULL);
    tableDefinition.addColumn(strings[10], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[8], ColumnType.getString(1));
    tableDefinition.addColumn(strings[1], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[0], ColumnType.getRawBinary());
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[9]);
    primaryKeyConstraint.addColumn(strings[5]);
    primaryKeyConstraint.addColumn(strings[4]);
    primaryKeyConstraint.addColumn(strings[2]);
  }

  private void createLinkTable() {
    String table = getTableNames().getLinkTableName();
    TableDefinition tableDefinition = createTable(table);
    // Three NOT_NULL int columns; the primary key pairs slots 46 and 50.
    tableDefinition.addColumn(strings[48], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[47], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[49], ColumnType.getInt(), NOT_NULL);
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[46]);
    primaryKeyConstraint.addColumn(strings[50]);
  }

  private void createFieldTable() {
    String table = getTableNames().getFieldTableName();
    TableDefinition tableDefinition = createTable(table);
    // Five columns, the first three NOT_NULL. Besides the one-column key, a secondary index named
    // by slot 29 is created on this same table through tableDefinition.getName(), with columns 28
    // then 33.
    tableDefinition.addColumn(strings[32], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[34], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[31], ColumnType.getString(1), NOT_NULL);
    tableDefinition.addColumn(strings[30], ColumnType.getString(255));
    tableDefinition.addColumn(strings[27], ColumnType.getString(32));
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[26]);
    CreateIndexStatement createIndexStatement = createIndex(strings[29],
        tableDefinition.getName());
    createIndexStatement.addColumn(strings[28]);
    createIndexStatement.addColumn(strings[33]);
  }

  private void createIndexTable() {
    String table = getTableNames().getIndexTableName();
    TableDefinition tableDefinition = createTable(table);
    // Seven columns: four NOT_NULL ints, then two columns passed without NOT_NULL, and the raw
    // binary content in slot 35. The primary key takes slots 39, 41, 38 and 40 in that order.
    tableDefinition.addColumn(strings[37], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[36], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[43], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[45], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[42], ColumnType.getString(1));
    tableDefinition.addColumn(strings[44], ColumnType.getInt(24));
    tableDefinition.addColumn(strings[35], ColumnType.getRawBinary());
    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[39]);
    primaryKeyConstraint.addColumn(strings[41]);
    primaryKeyConstraint.addColumn(strings[38]);
    primaryKeyConstraint.addColumn(strings[40]);
  }

  private void createHistoryTable() {
    String table = getTableNames().getHistoryTableName();
    TableDefinition tableDefinition = createTable(table);
    // Four NOT_NULL int columns with a three-column primary key, slots 63, 65 and 60.
    tableDefinition.addColumn(strings[64], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[61], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[66], ColumnType.getInt(), NOT_NULL);
    tableDefinition.addColumn(strings[58], ColumnType.getInt(), NOT_NULL);

    PrimaryKeyConstraint primaryKeyConstraint = tableDefinition.addPKConstraint(table);
    primaryKeyConstraint.addColumn(strings[63]);
    primaryKeyConstraint.addColumn(strings[65]);
    primaryKeyConstraint.addColumn(strings[60]);

    // A secondary index on the history table with columns 59, 68 and 67; the order of the
    // addColumn calls is the column order handed to the statement.
    CreateIndexStatement historyUserIndex = createIndex(strings[62],
        tableDefinition.getName());
    historyUserIndex.addColumn(strings[59]);
    historyUserIndex.addColumn(strings[68]);
    historyUserIndex.addColumn(strings[67]);

  }

  private  static char[] decodeChars(String enc) {
    char[] chs = enc.toCharArray();
    if (chs.length < 2) {
      // Only arrays shorter than two chars get this extra XOR with 94 on their first char; longer
      // input reaches decodeString unchanged.
      chs[0] = (char) (chs[0] ^ 94);
    }
    return chs;
  }

  private static String decodeString(char[] encChars) {
      for (int i = 0, len=encChars.length; i <len; ++i){
          // Each char is XORed in place with a key chosen by its position modulo 5: remainders 0
          // to 4 use 21, 105, 79, 82 and 94, so position 6 has remainder 1 and takes key 105. A
          // one-char array is XORed twice, first with 94 and then with 21. The result is interned.
          encChars[i] = (char) (encChars[i] ^ ((i % 5)!=0?((i % 5)!=1?((i % 5)!=2?((i % 5)!=3?94:82):79):105):21));
      }
      return (new String(encChars)).intern();
  }
}
