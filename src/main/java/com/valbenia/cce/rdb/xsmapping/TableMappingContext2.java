/*
 * Holds a table mapping together with its synchronizer for subclasses, reading the database from
 * the synchronizer and the table name from the mapping once in the constructor. getDatabase and
 * getTableName return those stored values, while getTsdTable asks the mapping on every call.
 * checkSameDatabase throws unless a store resolves to this very database instance, and toString
 * identifies the instance by synchronizer id and hash code.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;

/**
 * Base for components bound to a table mapping and its schema synchronizer.
 */
public abstract class TableMappingContext2 {
    private final RdbDatabase database;
    private final String tableName;
    private final TableMappingContext synchronizer;
    private final TableMapping mapping;
    /**
     * Public mutable static, read by AbstractTableMapping, which may also increase it in its
     * constructor.
     */
    public static int counter;

    protected TableMappingContext2(TableMapping mapping, TableMappingContext synchronizer) {
        this.database = synchronizer.getDatabase();
        this.tableName = mapping.getTableName();
        this.synchronizer = synchronizer;
        this.mapping = mapping;
    }

    public final RdbDatabase getDatabase() {
        return this.database;
    }

    public final String getTableName() {
        return this.tableName;
    }

    protected final TableMapping getMapping2() {
        return this.mapping;
    }

    public final MappedTable getTsdTable() {
        return this.mapping.getTsdTable();
    }

    /**
     * Returns the synchronizer for this mapping.
     *
     * @return The synchronizer for this mapping.
     */
    public final TableMappingContext getSchemaSynchronizer() {
        return this.synchronizer;
    }

    public final void checkSameDatabase(AdaptationStore store) {
        // The databases are compared by reference, so an equal but distinct database object also
        // fails; the exception carries no message.
        if (this.getDatabase() != RepositoryBridge.getDatabase(store)) {
            throw new IllegalStateException();
        }
    }

    protected final String getSynchronizerId() {
        return this.synchronizer.toStringId();
    }

    @Override
    public final String toString() {
        return (new OToString(this)).appendItem(this.getSynchronizerId()).finishWithHashCode();
    }
}
