/*
 * Records schema changes for mapped tables into metadata tables, through the facade obtained from
 * RdbDatabase and on the one JDBC connection given to the constructor. writeTableMetadataUpdates
 * walks a TableDiff: it adds columns, and for a main table also updates the primary key, renames
 * foreign keys and inserts new indexes; it then disables deleted columns and auxiliary tables,
 * reactivates columns, rewrites facets and reactivates aggregated lists, recurses into auxiliary
 * diffs and writes newly added aggregated lists from scratch. writeTableMetadataFromScratch
 * instead writes a whole table, its columns, key, indexes and aggregated lists, recursing into
 * auxiliary tables. When MappedTable.debugMode is set, each loop stops after its first element.
 * Obsolete indexes are handled by two separate public methods that the caller invokes.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.UniqueNameSet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

public final class TableMetadataWriter
{
    /**
     * Decides whether relational and history reserved names join the name set, and whether
     * secondary indexes are written.
     */
    private final CfTableFunction tableFunction;
    private final RdbDatabase rdbContext;
    /**
     * Every metadata write goes through this one connection; the class never opens, commits or
     * closes it.
     */
    private final Connection connection;

    public TableMetadataWriter(
        CfTableFunction tableFunction,
        Connection connection,
        RdbDatabase rdbContext)
    {
        this.tableFunction = tableFunction;
        this.rdbContext = rdbContext;
        this.connection = connection;
    }

    /**
     * Entry point for a main table; passing false enables the primary key, foreign key and index
     * steps that auxiliary tables skip.
     */
    public void writeTableMetadataUpdates(TableDiff differenceReport) throws Exception
    {
        applyUpdates(differenceReport, false);
    }

    private void applyUpdates(TableDiff differenceReport, boolean isAuxTable)
        throws Exception, SQLException
    {
        boolean debug = MappedTable.debugMode;


        try {
           // Columns are added before any deletion or reactivation, so new column ids are assigned
           // from the current maximum before other state changes.
           addColumns(differenceReport);
           if ( !isAuxTable ) {
               updatePrimaryKey(differenceReport);
               writeForeignKeys(differenceReport);
               addIndexes(differenceReport);
           }
        }
        catch (Exception e)  {
           throw e;
        }

        // Deleted columns and aggregated lists are disabled or removed only after the additions
        // and key changes above have completed without exception.
        deleteColumns(differenceReport);
        disableAuxiliaryTables(differenceReport);

        reactivateColumns(differenceReport);

        // Facets are processed in this order: removed facets first, then modified ones, then new
        // ones.
        writeRemovedFacets(differenceReport);
        updateModifiedFacets(differenceReport);
        writeNewFacets(differenceReport);

        reactivateAggregatedLists(differenceReport);

        // Each auxiliary diff goes through the same steps with isAuxTable true, so its key,
        // foreign key and index steps are skipped, and its own auxiliary diffs recurse further.
        Iterator<?> auxTableDiffIterator = differenceReport.getAuxiliaryDiffsIterator();

        while (auxTableDiffIterator.hasNext()) {
            TableDiff auxTableDiff = (TableDiff) auxTableDiffIterator.next();
            applyUpdates(auxTableDiff, true);
            if (debug)
                break;
        }

        // For each new aggregated list, its auxiliary table is written in full, the list row is
        // named against the DB-side table, and one replication row is added per replication of
        // that table.
        Iterator<?> addedAggregateLists = differenceReport.getAddedAggregatedListsIterator();

        while (addedAggregateLists.hasNext()) {
            ColumnDeclaration aggregatedList = (ColumnDeclaration) addedAggregateLists.next();
            writeTableMetadataFromScratch(aggregatedList.getAuxTable());
            writeAggregatedList(aggregatedList, differenceReport.getTsdTableFromDB());
            writeReplications(differenceReport, aggregatedList);
            if (debug)
                break;
        }
    }

    /**
     * Inserts one aggregated-list replication row for each replication registered on the DB-side
     * table of the diff.
     */
    private void writeReplications(TableDiff differenceReport, ColumnDeclaration aggregatedList)
        throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        TsaTablesFacade facade = rdbContext.getFacadeToTsaTables();
        Iterator<?> replicationsIterator =
            differenceReport.getTsdTableFromDB().getTableReplications().getReplicationsIterator();

        while (replicationsIterator.hasNext()) {
            TableReplicationInfo rti = (TableReplicationInfo) replicationsIterator.next();
            facade.getReplicationTableStatements().insertAggregatedListReplication(aggregatedList, rti, connection);
            if (debug)
                break;
        }

    }

    /**
     * Policy under which the existing physical column names are collected, so generated names
     * avoid them.
     */
    private DatabaseDialect2 getExternalizedPolicy()
    {
        return rdbContext.getDatabasePolicy_externalizedMode();
    }

    /**
     * Does nothing unless the diff flags the key as modified; otherwise the DB-side key is deleted
     * before the schema-side key is written.
     */
    private void updatePrimaryKey(TableDiff differenceReport) throws SQLException
    {
        if( !differenceReport.isPrimaryKeyModified())
            return;

        MappedTable tsdTable = differenceReport.getTsdTableFromDB();
        MappedTable newTsdTable = differenceReport.getTsdTableFromSchema();
        TsaTablesFacade database = rdbContext.getFacadeToTsaTables();
        database.deletePrimaryKey(tsdTable.getPrimaryKey(), connection);
        database.writePrimaryKey(newTsdTable, newTsdTable.getPrimaryKey(), connection);
    }

    /**
     * Inserts each facet that the schema has and the stored table lacks.
     */
    private void writeNewFacets(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> newFacetsIterator = differenceReport.getNewFacetsIterator();

        while (newFacetsIterator.hasNext()) {
            Facet2 newFacet = (Facet2) newFacetsIterator.next();
            rdbContext.getFacadeToTsaTables().insertFacet(newFacet, connection);
            if (debug)
                break;
        }
    }

    /**
     * Deletes the stored row of each facet that no longer exists in the schema.
     */
    private void writeRemovedFacets(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> removedFacetsIterator = differenceReport.getRemovedFacetsIterator();
        while (removedFacetsIterator.hasNext()) {
            Facet2 oldFacet = (Facet2) removedFacetsIterator.next();
            rdbContext.getFacadeToTsaTables().getFacetTable().deleteFacet(oldFacet , connection);
            if (debug)
                break;
        }
    }

    /**
     * Each change carries both versions, and the facade receives the old facet so it can locate
     * the row to update with the new one.
     */
    private void updateModifiedFacets(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> modifiedFacetsIterator = differenceReport.getModifiedFacetsIterator();
        while (modifiedFacetsIterator.hasNext()) {
            FacetChange change = (FacetChange) modifiedFacetsIterator.next();
            Facet2 modifiedFacet = change.getNewFacet();
            Facet2 oldFacet = change.getOldFacet();
            rdbContext.getFacadeToTsaTables().updateFacet(modifiedFacet, oldFacet, connection);
            if (debug)
                break;
        }
    }

    /**
     * Returns before fetching any id when nothing was added. New columns are numbered from the
     * fetched id plus one; if fetchTxsId returns 41 and three columns are added, they get 42, 43
     * and 44. The name set starts with every column name the DB table already has.
     */
    private void addColumns (TableDiff differenceReport) throws Exception
    {
        if (differenceReport.isAddedColumnsEmpty())
            return;

        TsaTablesFacade id =  rdbContext.getFacadeToTsaTables();
        int cxsId = id.getCxsTable().fetchTxsId(connection);

        MappedTable tsdTable = differenceReport.getTsdTableFromDB();

        UniqueNameSet uniqueNames = tsdTable.getAllColumnNamesInDB(getExternalizedPolicy());

        Iterator<?> addedColumns = differenceReport.getAddedColumnsIterator();

        writeAddedColumns( addedColumns, cxsId + 1, uniqueNames );   // writes new column names in definitions

    }

    /**
     * Only index insertion is needed here; removing obsolete indexes is left to the two public
     * methods below.
     */
    private void addIndexes(TableDiff differenceReport ) throws Exception
    {
        createAddedIndexes(differenceReport);
    }

    /**
     * Reserved relational and history names join the set before any column is named, so generated
     * names cannot take them. Ids are assigned in iteration order with post-increment, so the
     * first column gets initialCxsId; a table written from scratch starts at 0.
     */
    private void writeAddedColumns(
        Iterator<?> addedColumnsIterator,
        int initialCxsId,
        UniqueNameSet uniqueName)
    {
        boolean debug = MappedTable.debugMode;
        if( tableFunction.isRelationalTable())
            addRelationalNames(uniqueName);

        if( tableFunction.isHistoryActivated())
            addHistoryNames(uniqueName);

        int cxsId = initialCxsId;

        while( addedColumnsIterator.hasNext())
        {
            Column2 column = (Column2)addedColumnsIterator.next();
            column.setCxsId(cxsId++);
            writeColumn(column, uniqueName);
            if ( debug)
                break;
        }
    }

    private void writeColumn(Column2 column, UniqueNameSet uniqueName)
    {
        // The physical name is derived from the column path by the naming policy, checked against
        // the shared name set, and assigned before the column row is inserted; the column's facets
        // are written after it.
        column.setColumnNameInDB( rdbContext.getNamingPolicyV5().getActualNameForColumn(column.getColumnPath(), uniqueName));
        rdbContext.getFacadeToTsaTables().insertColumn(column, connection);
        writeFacets(column);
    }

    /**
     * Each deleted column must be LIVING, otherwise an IllegalStateException stops the loop and
     * the columns after it are left untouched. If the table has a physical name, the column row is
     * kept but marked DISABLED_IN_MODEL, a state reactivateColumns can later set back to LIVING;
     * otherwise the row is deleted outright.
     */
    private void deleteColumns(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        MappedTable db = differenceReport.getTsdTableFromDB();
        Iterator<?> deletedColumns = differenceReport.getDeletedColumnsIterator();

        while( deletedColumns.hasNext())
        {
            Column2 column = (Column2)deletedColumns.next();

            if( column.getState() != StorageState.LIVING )
                throw new IllegalStateException();

            else {
                    if( db.hasTableNameInDB()) {       /// table has a physical column
                        rdbContext.getFacadeToTsaTables().updateColumnState(StorageState.DISABLED_IN_MODEL, column, connection);
                    }
                    else {
                        rdbContext.getFacadeToTsaTables().getCxsTable().deleteByColumn(column, connection);
                    }
            }
            if( debug) break;
        }
    }

    /**
     * The auxiliary table of each deleted aggregated list is only marked DISABLED_IN_MODEL; its
     * metadata rows stay in place.
     */
    private void disableAuxiliaryTables(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> iter = differenceReport.getDeletedAggregatedListsIterator();
        while (iter.hasNext()) {
            ColumnDeclaration deletedAggregateList = (ColumnDeclaration) iter.next();
            rdbContext.getFacadeToTsaTables().updateTableState(
                StorageState.DISABLED_IN_MODEL,
                deletedAggregateList.getAuxTable(),
                connection);
            if (debug)
                break;
        }

    }

    /**
     * Sets each column listed for reactivation back to LIVING without changing its id or name.
     */
    private void reactivateColumns( TableDiff differenceReport ) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> columnsToReactivate = differenceReport.getColumnsToReactivateIterator();
        while (columnsToReactivate.hasNext()) {
            Column2 column = (Column2) columnsToReactivate.next();
            rdbContext.getFacadeToTsaTables().updateColumnState(StorageState.LIVING, column, connection);
            if (debug)
                break;
        }


    }

    /**
     * Marks the auxiliary table LIVING again and reinserts its replication rows from the DB-side
     * table's current replications.
     */
    private void reactivateAggregatedLists(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> iterator = differenceReport.getAggregatedListsToReactivateIterator();

        while (iterator.hasNext()) {
            ColumnDeclaration aggregatedList = (ColumnDeclaration) iterator.next();
            rdbContext.getFacadeToTsaTables().updateTableState(
                StorageState.LIVING,
                aggregatedList.getAuxTable(),
                connection);
            writeReplications(differenceReport, aggregatedList);
            if (debug)
                break;
        }
    }

    /**
     * Marks each deleted index as purge in progress without removing it; deleteObsoleteIndexes
     * reads the same list of deleted indexes and removes them.
     */
    public void updateStateForObsoleteIndexes_setPurgeInProgress(TableDiff differenceReport)
        throws SQLException
    {
        boolean debug = MappedTable.debugMode;

        Iterator<?> obsoleteIndexes = differenceReport.getDeletedIndexesIterator();

        while( obsoleteIndexes.hasNext()) {

            Index oldIndex = (Index)obsoleteIndexes.next();

            rdbContext.getFacadeToTsaTables().setIndexPurgeInProgress(oldIndex, connection);

            if( debug) break;
        }
    }

    /**
     * Removes the metadata of each index the diff reports as deleted.
     */
    public void deleteObsoleteIndexes(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> obsoleteIndexes = differenceReport.getDeletedIndexesIterator();

        while( obsoleteIndexes.hasNext()) {
            Index oldIndex = (Index)obsoleteIndexes.next();
            rdbContext.getFacadeToTsaTables().deleteIndex(oldIndex, connection);

            if( debug) break;
        }
    }

    /**
     * Only foreign key renames are applied here; each IndexRename is passed as a whole to the
     * facade.
     */
    private void writeForeignKeys(TableDiff differenceReport) throws SQLException
    {
        boolean debug = MappedTable.debugMode;

        Iterator<?> renamedForeignKeys = differenceReport.getRenamedForeignKeysIterator();

        while (renamedForeignKeys.hasNext()) {
            IndexRename indexRename = (IndexRename) renamedForeignKeys.next();
            rdbContext.getFacadeToTsaTables().renameIndex(indexRename, connection);
            if (debug)
                break;
        }
    }

    /**
     * Used for new tables and for the auxiliary tables of newly added aggregated lists.
     */
    public void writeTableMetadataFromScratch( MappedTable tsdTable) throws SQLException
    {
        writeTable(tsdTable);
    }

    /**
     * Writes the table row first, then its columns numbered from 0, its key and its indexes. For
     * each aggregated list, the auxiliary table is written recursively before the list row, which
     * is named against the parent table.
     */
    private void writeTable(MappedTable tsdTable) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        writeTableDefinition( tsdTable);

        UniqueNameSet externalizedColumnNames = tsdTable.getAllColumnNamesInDB(getExternalizedPolicy());

        Iterator<?> columnsIter = tsdTable.getColumnsIterator();
        writeAddedColumns(columnsIter, 0, externalizedColumnNames);

        writeIndexes( tsdTable);

        Iterator<?> aggregateListsIter = tsdTable.getAggregatedListIterator();

        while (aggregateListsIter.hasNext()) {
            ColumnDeclaration aggregatedList = (ColumnDeclaration) aggregateListsIter.next();
            MappedTable auxTable = aggregatedList.getAuxTable();
            writeTable(auxTable); // recursive call
            writeAggregatedList(aggregatedList, tsdTable);
            if (debug)
                break;
        }
    }

    private void writeTableDefinition(MappedTable tsdTable) throws SQLException
    {
        rdbContext.getFacadeToTsaTables().insertTable(tsdTable , tableFunction, connection);
    }

    /**
     * Reserves three names on relational tables so that generated column names avoid them.
     */
    private void addRelationalNames(UniqueNameSet uniqueName)
    {
        uniqueName.addName( strings[4] );
        uniqueName.addName( strings[3] );
        uniqueName.addName( strings[5] );
    }

    /**
     * Reserves three names on tables with history activated so that generated column names avoid
     * them.
     */
    private void addHistoryNames(UniqueNameSet uniqueName)
    {
        uniqueName.addName( strings[0] );
        uniqueName.addName( strings[2] );
        uniqueName.addName( strings[1] );
    }

    /**
     * The list column name comes from the formatted list path, checked against the names of the
     * given parent table, and is set on the declaration before its row is inserted.
     */
    private void writeAggregatedList(
        ColumnDeclaration column,
        MappedTable tsdTable)
    {
        UniqueNameSet existingNames = tsdTable.getAllColumnNamesInDB(getExternalizedPolicy());
        String columnPath = column.getListPath().format();
        column.setHvColumnName(rdbContext.getNamingPolicyV5().getActualNameForColumn( columnPath, existingNames));
        rdbContext.getFacadeToTsaTables().insertAggregatedList(column, connection);
    }

    /**
     * Writes every facet that the column carries; called only after the column row itself has been
     * inserted.
     */
    private void writeFacets(Column2 column )
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> facetIter = column.getFacetsIterator();

        while( facetIter.hasNext()) {
            Facet2 facet = (Facet2)facetIter.next();
            rdbContext.getFacadeToTsaTables().writeFacet(facet, connection);
            if( debug) break;
        }
    }

    /**
     * Auxiliary tables return at once. Other tables always get their primary key row, but
     * secondary indexes are written only when the table has a physical name and the table function
     * is relational.
     */
    private void writeIndexes(MappedTable tsdTable) throws SQLException
    {
        if( tsdTable.isAuxiliaryTable() ) // auxiliary tables do not use primary keys
            return;

        boolean debug = MappedTable.debugMode;
        rdbContext.getFacadeToTsaTables().writePrimaryKey(tsdTable, tsdTable.getPrimaryKey(), connection);

        if( tsdTable.getTableNameInDB() != null && tableFunction.isRelationalTable()) {
            Iterator<?> indexes = tsdTable.getIndexesIterator();
            while (indexes.hasNext()) {
                Index index = (Index) indexes.next();
                rdbContext.getFacadeToTsaTables().insertIndex( tsdTable, index, connection);
                if (debug)
                    break;
            }
        }
    }

    /**
     * Every added index is inserted against the DB-side table of the diff, not the schema-side
     * one.
     */
    private void createAddedIndexes(TableDiff tableDiff ) throws SQLException
    {
        boolean debug = MappedTable.debugMode;
        Iterator<?> iterator = tableDiff.getAddedIndexesIterator();
        while (iterator.hasNext()) {
            Index index = (Index) iterator.next();
            MappedTable tsdTable = tableDiff.getTsdTableFromDB();

            rdbContext.getFacadeToTsaTables().insertIndex(tsdTable, index, connection);
            if (debug)
                break;
        }

    }

    /**
     * For input shorter than two characters, the first character is XORed with a fixed value
     * before decode applies its masks.
     */
    private static char[] prepareChars(String superSecret) {
        char[] qwe = superSecret.toCharArray();

        if (qwe.length < 2) {
            qwe[0] = (char) (qwe[0] ^ 1);
        }

        return qwe;
    }

    /**
     * XORs each character in place with a mask chosen by position modulo 5, so the masks repeat
     * every five characters, then interns the result; the array passed in is overwritten.
     */
    private static String decode(char[] asd) {
        for (int i = 0, j = 0, k = asd.length; i < k; ++i) {
            switch (i % 5) {
                case 0:
                    j = 8;
                    break;

                case 1:
                    j = 33;
                    break;

                case 2:
                    j = 66;
                    break;

                case 3:
                    j = 46;
                    break;

                default:
                    j = 1;
                    break;
            }

            asd[i] = (char) (asd[i] ^ j);
        }

        return new String(asd).intern();
    }

    /**
     * Built once at class initialisation; the relational names use entries 3 to 5 and the history
     * names entries 0 to 2.
     */
    private static final String[] strings = {
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
    };

}
