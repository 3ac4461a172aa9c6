/*
 * Installation patch that lays out seven tables. buildOperations calls one private builder per
 * table. Each builder takes its table name from getNames(), adds typed columns marked NOT_NULL,
 * SEQUENCE_KEY or a boolean check, and declares a primary key and sometimes a unique constraint.
 * Five of the builders also create a sequence named after their table. Column names, constraint
 * columns, the patch id, its name and its predecessor id all come from the STRINGS table.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.BooleanCharConstraint;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.ddl.UniqueConstraint;
import com.valbenia.cce.rdb.installation.DependentPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class XsdSchemaInstaller extends DependentPatch
{
  /**
   * Each entry passes through prepare and then decode once, at class load. The methods below pick
   * entries only by index, so moving an entry changes which column or id a call uses.
   */
  private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare(""))};

  public XsdSchemaInstaller(InstallationContext ctx) {
    super(ctx);
  }

  @Override
  public String getRepositoryPatchId()
  {
    return STRINGS[53];
  }

  @Override
  protected String getPredecessorId()
  {
    // Id of the patch that this one is declared to follow, as reported to DependentPatch.
    return STRINGS[1];
  }

  @Override
  protected String getPatchName()
  {
    return STRINGS[0];
  }

  @Override
  protected void buildOperations()
  {
    // The builders share only getNames() and STRINGS, so none of them depends on state that
    // another leaves behind in this class.
    createTableXS();
    createTableTXS();
    createTableCXS();
    createTableIDX();
    createTableICX();
    createTableCTP();
    createTableFCT();
  }

  private void createTableXS()
  {
    String name = getNames().getTableXS();
    TableDefinition td = createTable(name);

    // Key column marked SEQUENCE_KEY; the matching sequence is created at the end of this method.
    td.addColumn(STRINGS[42], ColumnType.getInt(), SEQUENCE_KEY);
    td.addColumn(STRINGS[44], ColumnType.getString(512), NOT_NULL);
    td.addColumn(STRINGS[46], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[41], ColumnType.getInt(24));

    // The primary and unique constraints name their columns through STRINGS entries (45 and 43)
    // that differ from those passed to addColumn.
    td.addPKConstraint(name).addColumn(STRINGS[45]);
    td.addUniqueConstraint(name).addColumn(STRINGS[43]);

    // getNames() derives the sequence name from the table name.
    createSequence(getNames().getSequenceName(name));
  }

  private void createTableTXS()
  {
    String name = getNames().getTableTXS();
    TableDefinition td = createTable(name);

    td.addColumn(STRINGS[9], ColumnType.getInt(), SEQUENCE_KEY);
    td.addColumn(STRINGS[12], ColumnType.getString(512), NOT_NULL);
    td.addColumn(STRINGS[3], ColumnType.getString(512));
    td.addColumn(STRINGS[11], ColumnType.getString(512));
    td.addColumn(STRINGS[4], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[8], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[2], ColumnType.getInt(24));
    td.addColumn(STRINGS[5], ColumnType.getInt(), NOT_NULL);

    td.addPKConstraint(name).addColumn(STRINGS[6]);
    // The unique constraint spans two columns, added in this order.
    UniqueConstraint uc = td.addUniqueConstraint(name);
    uc.addColumn(STRINGS[10]);
    uc.addColumn(STRINGS[7]);

    createSequence(getNames().getSequenceName(name));
  }

  private void createTableCXS()
  {
    String name = getNames().getTableCXS();
    TableDefinition td = createTable(name);

    // There is no SEQUENCE_KEY column here and no sequence is created; rows are identified by the
    // two-column primary key below.
    td.addColumn(STRINGS[13], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[15], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[20], ColumnType.getString(512), NOT_NULL);
    td.addColumn(STRINGS[19], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[21], ColumnType.getString(512), NOT_NULL);
    td.addColumn(STRINGS[14], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[18], ColumnType.getInt(24));

    PrimaryKeyConstraint pkc = td.addPKConstraint(name);
    pkc.addColumn(STRINGS[17]);
    pkc.addColumn(STRINGS[16]);
  }

  private void createTableIDX()
  {
    String name = getNames().getTableIDX();
    TableDefinition td = createTable(name);

    td.addColumn(STRINGS[57], ColumnType.getInt(), NOT_NULL);
    // The sequence-fed column is the second one; the first is a plain NOT_NULL int.
    td.addColumn(STRINGS[56], ColumnType.getInt(), SEQUENCE_KEY);
    td.addColumn(STRINGS[59], ColumnType.getString(512));
    td.addColumn(STRINGS[58], ColumnType.getString(512));
    // The boolean column takes BooleanCharConstraint.BOOLEAN as its constraint instead of
    // NOT_NULL.
    td.addColumn(STRINGS[54], ColumnType.getBoolean(), BooleanCharConstraint.BOOLEAN);
    td.addColumn(STRINGS[55], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[61], ColumnType.getInt(24));

    PrimaryKeyConstraint pkc = td.addPKConstraint(name);
    pkc.addColumn(STRINGS[60]);
    pkc.addColumn(STRINGS[62]);

    createSequence(getNames().getSequenceName(name));
  }

  private void createTableICX()
  {
    String name = getNames().getTableICX();
    TableDefinition td = createTable(name);

    // Four NOT_NULL int columns and no sequence; the primary key below spans three columns.
    td.addColumn(STRINGS[27], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[25], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[26], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[23], ColumnType.getInt(), NOT_NULL);

    PrimaryKeyConstraint pkc = td.addPKConstraint(name);
    pkc.addColumn(STRINGS[28]);
    pkc.addColumn(STRINGS[24]);
    pkc.addColumn(STRINGS[22]);
  }

  private void createTableCTP()
  {
    String name = getNames().getTableCTP();
    TableDefinition td = createTable(name);

    // The smallest table: a sequence key plus one required and one optional string column.
    td.addColumn(STRINGS[47], ColumnType.getInt(), SEQUENCE_KEY);
    td.addColumn(STRINGS[51], ColumnType.getString(512), NOT_NULL);
    td.addColumn(STRINGS[48], ColumnType.getString(512));

    td.addPKConstraint(name).addColumn(STRINGS[50]);
    UniqueConstraint uc = td.addUniqueConstraint(name);
    uc.addColumn(STRINGS[49]);
    uc.addColumn(STRINGS[52]);

    createSequence(getNames().getSequenceName(name));
  }

  private void createTableFCT()
  {
    String name = getNames().getTableFCT();
    TableDefinition td = createTable(name);

    td.addColumn(STRINGS[36], ColumnType.getInt(), SEQUENCE_KEY);
    td.addColumn(STRINGS[33], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[35], ColumnType.getInt(), NOT_NULL);
    td.addColumn(STRINGS[38], ColumnType.getString(512));
    // This string column is sized by getMaxStringLength() rather than the fixed 512 used
    // elsewhere.
    td.addColumn(STRINGS[40], ColumnType.getString(getMaxStringLength()));
    td.addColumn(STRINGS[32], ColumnType.getInt());
    td.addColumn(STRINGS[31], ColumnType.getInt(2), NOT_NULL);
    td.addColumn(STRINGS[34], ColumnType.getInt(24));

    td.addPKConstraint(name).addColumn(STRINGS[39]);

    // The unique constraint covers three columns, in this order.
    UniqueConstraint uc = td.addUniqueConstraint(name);
    uc.addColumn(STRINGS[37]);
    uc.addColumn(STRINGS[30]);
    uc.addColumn(STRINGS[29]);

    createSequence(getNames().getSequenceName(name));
  }

  /**
   * Copies the string into a char array. A one-character string also has its first character XORed
   * with 0x54 (84), which is the key decode uses at index 4 but not at index 0.
   */
  private static char[] prepare(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x54;
    }
    return cs;
  }

  // Unmasks a string constant with a repeating five-value XOR key.
  private static String decode(char[] cs)
  {
    // Index i uses the key chosen by i % 5; for example, index 6 gives 1 and so key 125. The XOR
    // changes the array in place before intern.
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 125;
          break;
        case 2:
          key = 99;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 84;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
