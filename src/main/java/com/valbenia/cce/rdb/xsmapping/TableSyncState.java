package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableDiff;

/**
 * Holds a table as generated from the schema, as found in the database, and the differences
 * between them.
 */
public final class TableSyncState {
    private final TableMappingContext synchronizer;
    private final boolean schemaChanged;
    private final MappedTable schemaTable;
    private final MappedTable dbTable;
    private final TableDiff tableDiff;

    protected TableSyncState(boolean schemaChanged,
                             TableDiff tableDiff,
                             MappedTable schemaTable,
                             MappedTable dbTable,
                             TableMappingContext synchronizer) {
        this.synchronizer = synchronizer;
        this.schemaChanged = schemaChanged;
        this.schemaTable = schemaTable;
        this.dbTable = dbTable;
        this.tableDiff = tableDiff;
    }

    /**
     * Returns the synchronizer for this state.
     *
     * @return The synchronizer for this state.
     */
    public TableMappingContext getSynchronizer() {
        return this.synchronizer;
    }

    /**
     * Returns the database for this state.
     *
     * @return The database for this state.
     */
    public RdbDatabase getDatabase() {
        return this.synchronizer.getDatabase();
    }

    /**
     * Returns the mapping for this state.
     *
     * @return The mapping for this state.
     */
    public RelationalTableMapping getTableMapping() {
        return this.getSynchronizer().getTableMapping();
    }

    protected final boolean isSchemaChanged() {
        return this.schemaChanged;
    }

    /**
     * Returns the version of this table generated from the schema.
     *
     * @return The version of this table generated from the schema.
     */
    public MappedTable getTableFromSchema() {
        return this.schemaTable;
    }

    /**
     * Returns the version of this table as found in the database.
     *
     * @return The version of this table as found in the database.
     */
    public MappedTable getTableFromDB() {
        return this.dbTable;
    }

    /**
     * Returns the differences between the schema version and the database version of this table.
     *
     * @return The differences between the schema version and the database version of this table.
     */
    public TableDiff getTableDiff() {
        return this.tableDiff;
    }
}
