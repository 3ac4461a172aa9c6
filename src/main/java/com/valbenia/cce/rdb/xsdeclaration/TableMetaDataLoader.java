package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.RdbDatabase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Allows to load tables ({@link MappedTable}) from a database
 */
public final class TableMetaDataLoader
{

    // API

    public TableMetaDataLoader(Connection con, RdbDatabase anRdbContext)
    {
        rdbContext = anRdbContext;
        connection = con;
    }

    /**
     * Returns the corresponding table as it is in the database, of the given table.
     * @param table the table to load from database.
     * @return A corresponding instance of Table, or null if its id is -1.
     */
    public MappedTable loadTableMetaData(MappedTable table) throws SQLException
    {
        TsaTablesFacade tsaTables = rdbContext.getFacadeToTsaTables();
        int tsdTableId = tsaTables.getTableId(table, connection);
        return loadTableAt(tsdTableId,tsaTables);
    }

    /**
     * Loads a table from database.
     */
    protected MappedTable loadTableAt(int tsdTableId, TsaTablesFacade tsaTables) throws SQLException
    {
        return loadTableAt(false, tsdTableId, tsaTables);
    }

    /**
     * Loads a table from database; returns null for the id -1.
     */
    protected MappedTable loadTableAt(boolean isTreeTable, int tsdTableId, TsaTablesFacade tsaTables) throws SQLException
    {
        if(tsdTableId==-1) {return null;}
        return tsaTables.loadTable(isTreeTable, tsdTableId, this, connection);
    }

    protected List loadTablesByIds(boolean areTreeTables, int customization) throws SQLException
    {
        boolean isDebugMode = MappedTable.debugMode;
        List result = new ArrayList();
        TsaTablesFacade tsaTables = rdbContext.getFacadeToTsaTables();
        List<Integer> tsdTableIds = tsaTables.getTableIds(customization, connection);
        int size = tsdTableIds.size();
        int status=-1;
        for (int i = 0; i < size; i++)
        {
            int tsdTableId = tsdTableIds.get(i);
            MappedTable table = loadTableAt(areTreeTables,tsdTableId, tsaTables);
            status = lookupStatus(table,tsaTables);
            // only tables whose status is -1 are kept
            if(status==-1) {result.add(table);}
            if(isDebugMode) {break;}
        }
        return result;
    }

    private int lookupStatus(MappedTable table, TsaTablesFacade tsaTables)
    {
      return tsaTables.getTableStatus(table, connection);
    }

    public List getTsdModels() throws SQLException
    {
        return rdbContext.getFacadeToTsaTables().getTsdModels(connection);
    }

    // INTERNAL SEMANTICS

    private final Connection connection;

    private final RdbDatabase rdbContext;
}
