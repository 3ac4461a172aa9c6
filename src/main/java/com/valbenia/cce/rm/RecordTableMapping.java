/*
 * Builds the database structure of a record table as an AbstractTableDdlBuilder step.
 * createTableStructure adds the management columns to the table definition. Which columns are
 * added depends on whether the table is auxiliary, has an auxiliary primary key column or has
 * reactivated columns. addIndex creates an index only when there are no reactivated columns. That
 * index lists the declared columns, then every primary key column not yet present, then two more
 * columns for non-RMS mappings. addTableNode adds nothing for individual nodes, and table names
 * come straight from the mapped table's database name.
 */
package com.valbenia.cce.rm;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.CreateIndexStatement;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.DbNamed;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;

import java.util.Iterator;

public abstract class RecordTableMapping extends AbstractTableDdlBuilder {

    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    protected RecordTableMapping(TableSyncState tableSyncState) {
        super(tableSyncState);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder#createTableStructure(com.valbenia.cce.rdb.ddl.
     * TableDefinition)
     */
    @Override
    protected final void createTableStructure(TableDefinition tableDefinition) {
        // Read once, because the value decides two separate column choices below.
        boolean hasAuxiliaryPrimaryKeyColumn = this.hasAuxiliaryPrimaryKeyColumn();
        if (this.getTableFromDB().isAuxiliaryTable()) {
            // Auxiliary tables get only their primary key, with none of the management columns
            // below.
            this.addPrimaryKeyOfTable(tableDefinition);
        } else {
            if (hasAuxiliaryPrimaryKeyColumn) {
                // With an auxiliary primary key column, an int column and a one-character string
                // column are added first.
                tableDefinition.addColumn(STRINGS[3],
                    ColumnType.getInt());
                tableDefinition.addColumn(STRINGS[8],
                    ColumnType.getString(1));
            }
            // Every non-auxiliary table gets this 50-character string column.
            tableDefinition.addColumn(STRINGS[5],
                ColumnType.getString(50));
            if (hasAuxiliaryPrimaryKeyColumn) {
                // The auxiliary primary key flag chooses between a 36-character string column and
                // a datetime column.
                tableDefinition.addColumn(STRINGS[7],
                    ColumnType.getString(36));
            } else {
                tableDefinition.addColumn(STRINGS[2],
                    ColumnType.getDateTime());
            }
            // Reactivated columns get a datetime column. Otherwise a technical timestamp column is
            // added.
            if (this.hasReactivatedColumns()) {
                tableDefinition.addColumn(STRINGS[4],
                    ColumnType.getDateTime());
            } else {
                tableDefinition.addColumn(STRINGS[6],
                    ColumnType.getTechnicalTimestamp());
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder#addTableNode(com.valbenia.cce.rdb.xsdeclaration.DbNamed
     * , com.valbenia.cce.rdb.ddl.TableDefinition)
     */
    @Override
    protected final void addTableNode(DbNamed tableNode, TableDefinition tableDefinition) {
    }

    @Override
    protected final void addIndex(String tableName, Index index) {
        // When there are reactivated columns, no index is created at all.
        if (!this.hasReactivatedColumns()) {
            String indexNameInDB = index.getIndexNameInDB();
            CreateIndexStatement createIndex = this.createIndex(indexNameInDB, tableName);
            Iterator<Column2> columns = index.getColumnsIterator();
            while (columns.hasNext()) {
                // The declared index columns come first and keep their order.
                createIndex.addColumn(columns.next().getColumnNameInDB());
            }
            Iterator<Column2> primaryKeyColumns = this.getTableFromDB()
                .getPrimaryKey()
                .getColumnsIterator();
            while (primaryKeyColumns.hasNext()) {
                String primaryKeyColumnName = primaryKeyColumns.next().getColumnNameInDB();
                // Primary key columns already in the index are skipped. For example, an index on A
                // with primary key (A, B) becomes (A, B).
                if (!createIndex.containsColumnWithName(primaryKeyColumnName)) {
                    createIndex.addColumn(primaryKeyColumnName);
                }
            }
            // Non-RMS mappings get two more trailing columns after the primary key columns.
            if (!this.getSynchronizer().getTableMapping().isRMS()) {
                createIndex.addColumn(STRINGS[0]);
                createIndex.addColumn(STRINGS[1]);
            }
        }
    }

    @Override
    protected String tableNameOf(MappedTable mapped) {
        // Uses the database-side name of the mapped table as it is.
        return mapped.getTableNameInDB();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x63;
        }
        return chars;
    }

    // XOR decoding of the stored strings with a five-value key
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
