/*
 * Generates the DDL for a record table mapping by overriding hooks of RecordTableMapping. When the
 * create-table hook runs, it defines a main table and a child table, each with integer columns, a
 * primary key and, for the child table, two indexes and a sequence. Other hooks add a table
 * reference under a suffixed name, build an index over the primary-key columns plus two fixed
 * columns, and add one extra integer column to a primary key. Every column, index suffix and name
 * suffix is read by position from a string array that is filled once when the class loads.
 */
package com.valbenia.cce.rm.ddl;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.ddl.TableReference;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.RecordTableMapping;

import java.util.Iterator;

/**
 * Column names, index-name suffixes and the table-name suffix used by the DDL hooks; callers read
 * entries by fixed index.
 */
final class TableDdlScript extends RecordTableMapping
{

  /**
   * Built once in the static initializer and never reassigned afterwards; all 25 slots, indexes 0
   * to 24, are read somewhere in this class.
   */
  private static final String[] encodedStrings;

  protected TableDdlScript(TableSyncState mainTable)
  {
    super(mainTable);
  }

  /**
   * Returns true for every table, so the base mapping is always told that an extra primary-key
   * column exists.
   */
  @Override
  protected boolean hasAuxiliaryPrimaryKeyColumn()
  {
    return true;
  }

  /**
   * Left empty, so this hook adds nothing to the table definition.
   */
  @Override
  protected void addTableDetails(TableDefinition tDef)
  {}

  /**
   * Left empty, so no index changes are issued from this hook.
   */
  @Override
  protected void alterTableIndexes()
  {}

  /**
   * Defines the main table first, then the child table and its indexes and sequence.
   */
  @Override
  protected void afterCreateTable()
  {
    createMainTable();
    createChildTables();
  }

  private void createMainTable()
  {
    // The name is derived from the database-side table and the synchronizer, so the same inputs
    // always give the same main table name.
    String mainTableName = TableBuilder.buildMainTableName(getTableFromDB(), getSynchronizer());
    TableDefinition mainTable = addTable(mainTableName);

    // All three columns are non-null integers; the primary key below names columns by separate
    // indexes into the array.
    mainTable.addColumn(encodedStrings[21], ColumnType.getInt(), notNullOption);
    mainTable.addColumn(encodedStrings[22], ColumnType.getInt(), notNullOption);
    mainTable.addColumn(encodedStrings[20], ColumnType.getInt(), notNullOption);

    // The constraint takes its name from the table name itself.
    PrimaryKeyConstraint pkConstraint = mainTable.addPKConstraint(mainTableName);
    pkConstraint.addColumn(encodedStrings[18]);
    pkConstraint.addColumn(encodedStrings[19]);
  }

  private void createChildTables()
  {
    String childTableName = TableBuilder.buildChildTableName(getTableFromDB(), getSynchronizer());
    TableDefinition childTable = addTable(childTableName);

    // This column takes the SEQUENCE_KEY option, which pairs with the sequence registered at the
    // end of this method.
    childTable.addColumn(encodedStrings[2], ColumnType.getInt(), SEQUENCE_KEY);
    childTable.addColumn(encodedStrings[5], ColumnType.getInt(), notNullOption);

    childTable.addColumn(encodedStrings[7], ColumnType.getInt(), notNullOption);
    // Unlike its neighbours, this column gets a sized integer type, getInt(24), and no not-null
    // option.
    childTable.addColumn(encodedStrings[13], ColumnType.getInt(24));
    childTable.addColumn(encodedStrings[6], ColumnType.getInt(), notNullOption);
    childTable.addColumn(encodedStrings[8], ColumnType.getInt(), notNullOption);

    // A single-column primary key.
    PrimaryKeyConstraint pkConstraint = childTable.addPKConstraint(childTableName);
    pkConstraint.addColumn(encodedStrings[15]);
    // The index name is the child table name plus a fixed suffix, and its four columns are added
    // in the order they appear in the index.
    CreateIndexStatement matchIndex = createIndex(childTableName + encodedStrings[0],
      childTable.getName());
    matchIndex.addColumn(encodedStrings[12]);
    matchIndex.addColumn(encodedStrings[4]);

    matchIndex.addColumn(encodedStrings[1]);
    matchIndex.addColumn(encodedStrings[10]);
    // A second index on the same table, named with a different suffix, covering three columns.
    CreateIndexStatement clusterIndex = createIndex(childTableName + encodedStrings[11],
      childTable.getName());
    clusterIndex.addColumn(encodedStrings[9]);
    clusterIndex.addColumn(encodedStrings[3]);
    clusterIndex.addColumn(encodedStrings[14]);

    // The naming policy turns the child table name into the sequence name, so the sequence follows
    // any renaming of the child table.
    addSequence(getDatabase().getNamingPolicyV5().getSequenceName(childTableName));
  }

  /**
   * Appends one fixed suffix; visitTable and afterPrimaryKeyChange both use it, so the reference
   * and the index share one name, for example a mapped table T becomes T followed by that suffix.
   */
  private String suffixName(String mappedTableName)
  {
    return mappedTableName + encodedStrings[17];
  }

  @Override
  protected void visitTable(MappedTable mappedTable, AbstractTableDdlBuilder builder)
  {
    // Registers a reference from the suffixed name back to the mapped table; the builder argument
    // is not used.
    String mappedTableName = mappedTable.getTableNameInDB();
    String nestedSetTableName = suffixName(mappedTableName);
    addStatement(new TableReference(nestedSetTableName, mappedTableName));
  }

  @Override
  protected void afterPrimaryKeyChange()
  {
    // Builds an index named with the suffixed main table name, over every primary-key column of
    // the database table in iterator order.
    Index mainTablePkConstraint = getTableFromDB().getPrimaryKey();
    String mainTableName = getTableFromDB().getTableNameInDB();
    String mappedTableName = suffixName(mainTableName);
    CreateIndexStatement clusterByDate = createIndex(mappedTableName, mainTableName);
    Iterator<Column2> iter = mainTablePkConstraint.getColumnsIterator();
    while (iter.hasNext())
    {
      Column2 element = iter.next();
      String columnName = element.getColumnNameInDB();
      clusterByDate.addColumn(columnName);
    }
    // The two fixed columns come after all key columns, so index order is key columns first, then
    // entry 24, then entry 23.
    clusterByDate.addColumn(encodedStrings[24]);
    clusterByDate.addColumn(encodedStrings[23]);
  }

  @Override
  protected void addConstraintDetails(TableDefinition mainTable, PrimaryKeyConstraint pkConstraint)
  {
    // The same column name is added to the table as a plain integer and then appended to the given
    // primary key.
    String schemaIdColName = encodedStrings[16];
    mainTable.addColumn(schemaIdColName, ColumnType.getInt());
    pkConstraint.addColumn(schemaIdColName);
  }

  static
  {
    // Each entry is the array from stringToChars passed through charsToString; the array is
    // published to the field only after all 25 slots are set.
    String[] strings = new String[25];
    strings[0] = charsToString(stringToChars(""));
    strings[1] = charsToString(stringToChars(""));
    strings[2] = charsToString(stringToChars(""));
    strings[3] = charsToString(stringToChars(""));
    strings[4] = charsToString(stringToChars(""));
    strings[5] = charsToString(stringToChars(""));
    strings[6] = charsToString(stringToChars(""));
    strings[7] = charsToString(stringToChars(""));
    strings[8] = charsToString(stringToChars(""));
    strings[9] = charsToString(stringToChars(""));
    strings[10] = charsToString(stringToChars(""));
    strings[11] = charsToString(stringToChars(""));
    strings[12] = charsToString(stringToChars(""));
    strings[13] = charsToString(stringToChars(""));
    strings[14] = charsToString(stringToChars(""));
    strings[15] = charsToString(stringToChars(""));
    strings[16] = charsToString(stringToChars(""));
    strings[17] = charsToString(stringToChars(""));
    strings[18] = charsToString(stringToChars(""));
    strings[19] = charsToString(stringToChars(""));
    strings[20] = charsToString(stringToChars(""));
    strings[21] = charsToString(stringToChars(""));
    strings[22] = charsToString(stringToChars(""));
    strings[23] = charsToString(stringToChars(""));
    strings[24] = charsToString(stringToChars(""));
    encodedStrings = strings;
  }

  /**
   * For input shorter than two chars, the first char is XORed with 0x2B before charsToString
   * applies its own key.
   */
  private static char[] stringToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x2B);
    }

    return chars;
  }

  // XORs each character with a key cycling through five values
  private static String charsToString(char[] chars)
  {
    // XOR works in place on the passed array; applying the same key sequence twice returns the
    // original chars.
    for (int i = 0, length = chars.length, y; i < length; i++)
    {
      // The key depends only on position: for i = 7, 7 % 5 = 2 selects 39, and for i = 10, 10 % 5
      // = 0 selects 92.
      switch (i % 5)
      {
        case 0:
          y = 92;
          break;
        case 1:
          y = 115;
          break;
        case 2:
          y = 39;
          break;
        case 3:
          y = 110;
          break;
        default:
          y = 43;
      }
      chars[i] = (char) (y ^ chars[i]);
    }

    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
}
