/*
 * Gathers one helper per declaration table over a single database and routes each read or write of
 * a data-model declaration to the helper that owns that table. The constructor builds every helper
 * from the same database, except the schema reader, which gets the facade itself; the replication
 * queries are built lazily on first request. Every method that touches the tables uses the
 * caller's connection and leaves commit and close to the caller, except ensureDefinedSchema, which
 * opens, commits and closes its own. Some methods wrap SQLException in RepositoryAccessException,
 * keyed by the name, path or id of the object they act on; others let it propagate.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeName;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.SchemaDefinition;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.schema.SchemaTypeName;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Entry point to the tables that declare the data models mapped in the
 * database: schemas, columns, indexes, facets and replications.
 */
public final class TsaTablesFacade
{
  /**
   * The source of connections: ensureDefinedSchema is the only method here that opens, commits and
   * closes one itself.
   */
  private final RdbDatabase database;
  private final SchemaTable schemaTable;
  private final CxsTable cxsTable;
  private final IcxTable icxTable;
  private final IndexTable indexTable;
  private final FacetTable facetTable;
  /**
   * Used by insertColumn to look up a column type's id and to declare the type when it is missing.
   */
  private final XsDeclarationPurger purger;
  private final ReplicationTableStatements replicationTableStatements;
  private final TxsLinkTable txsLinkTable;
  private final TableNameFinder tableNameFinder;
  private final MappedTableStateWriter mappedTableStateWriter;
  /**
   * Returned by getReplicationUnitTable; insertReplication checks and inserts replication units
   * through it, and loadReplicationDetails reads them.
   */
  private final DimensionLinkResolver replicationUnitTable;
  private final TableSchemaReader schemaReader;
  /**
   * Not final: stays null until the first getReplicationQueries call builds it.
   */
  private ReplicationQueries replicationQueries;

  public TsaTablesFacade(RdbDatabase database)
  {
    this.database = database;
    this.schemaTable = new SchemaTable(database);
    this.cxsTable = new CxsTable(database);
    this.icxTable = new IcxTable(database);
    this.indexTable = new IndexTable(database);
    this.facetTable = new FacetTable(database);
    this.purger = new XsDeclarationPurger(database);
    this.replicationTableStatements = new ReplicationTableStatements(database);
    this.txsLinkTable = new TxsLinkTable(database);
    this.tableNameFinder = new TableNameFinder(database);
    this.mappedTableStateWriter = new MappedTableStateWriter(database);
    this.replicationUnitTable = new DimensionLinkResolver(database);
    // Given this facade rather than the database, and built last so that every other helper field
    // is already assigned when it receives the facade.
    this.schemaReader = new TableSchemaReader(this);
  }

  public RdbDatabase getDatabase()
  {
    return this.database;
  }

  protected SchemaTable getSchemaTable()
  {
    return this.schemaTable;
  }

  protected CxsTable getCxsTable()
  {
    return this.cxsTable;
  }

  protected IcxTable getIcxTable()
  {
    return this.icxTable;
  }

  protected IndexTable getIndexTable()
  {
    return this.indexTable;
  }

  protected FacetTable getFacetTable()
  {
    return this.facetTable;
  }

  protected XsDeclarationPurger getPurger()
  {
    return this.purger;
  }

  protected ReplicationTableStatements getReplicationTableStatements()
  {
    return this.replicationTableStatements;
  }

  protected TxsLinkTable getTxsLinkTable()
  {
    return this.txsLinkTable;
  }

  protected TableNameFinder getTableNameFinder()
  {
    return this.tableNameFinder;
  }

  /** The table of the columns, whose names in the database are read with the names of the tables. */
  protected CxsTable getColumnTable()
  {
    // Same instance that getCxsTable returns; both names reach one helper.
    return this.cxsTable;
  }

  /** The table of the tables, that holds their names in the database. */
  protected TableNameFinder getNameTable()
  {
    // Same instance that getTableNameFinder returns.
    return this.tableNameFinder;
  }

  /** The table of the replication units. */
  protected DimensionLinkResolver getReplicationUnitTable()
  {
    return this.replicationUnitTable;
  }

  /**
   * Synchronized so that concurrent first calls build a single instance; later calls return the
   * one cached in the field.
   */
  protected synchronized ReplicationQueries getReplicationQueries()
  {
    if (this.replicationQueries == null)
    {
      this.replicationQueries = new ReplicationQueries(this);
    }
    return this.replicationQueries;
  }

  protected MappedTableStateWriter getMappedTableStateWriter()
  {
    return this.mappedTableStateWriter;
  }

  /** @return the id of the data model in the declaration tables, declared if needed. */
  public int ensureDefinedSchema(boolean useNewTable, SchemaName name)
  {
    // Null until opened, so the finally block has a value to close even when getConnection throws.
    Connection connection = null;
    try
    {
      connection = this.database.getConnection();
      // A negative id means the data model has no row yet.
      int id = this.schemaTable.findSchemaId(name, connection);
      if (id < 0)
      {
        // The insert's own result is not used: the id is read back with a second lookup on the
        // same connection, which sees the uncommitted row.
        this.schemaTable.insertSchema(name, connection);
        id = this.schemaTable.findSchemaId(name, connection);
        // Commits only after an insert; when the model was found, nothing was written and nothing
        // is committed.
        this.database.commit(connection);
      }
      return id;
    }
    catch (Exception e)
    {
      // Any failure, including one from the commit, is rethrown keyed by the canonical unique name
      // of the model.
      throw new RepositoryAccessException(name.getCanonicalUniqueName(), e);
    }
    finally
    {
      this.database.closeConnection(connection);
    }
  }

  // *** facets ***

  public void insertFacet(Facet2 facet, Connection connection) throws SQLException
  {
    this.facetTable.insertFacet(facet, connection);
  }

  public void updateFacet(Facet2 newFacet, Facet2 oldFacet, Connection connection) throws SQLException
  {
    this.facetTable.updateFacet(newFacet, oldFacet, connection); // the value of the first, on the row of the second
  }

  // *** replications ***

  public void updateReplicationLastRefreshTime(TableReplicationInfo replication, Connection connection) throws SQLException
  {
    this.replicationTableStatements.touchReplication(replication, connection);
  }

  // *** columns ***

  public void updateColumnState(StorageState state, Column2 column, Connection connection) throws SQLException
  {
    this.cxsTable.updateState(state, column, connection);
  }

  // *** indexes ***

  public void insertIndex(MappedTable table, Index index, Connection connection) throws SQLException
  {
    // The id returned by the index insert is stored on the index before the column links are
    // written with it.
    index.setIdxId(this.indexTable.insertIndex(index, table, connection));
    // Link order follows the index's column iteration from 0: for columns (a, b, c) the links get
    // orders 0, 1 and 2.
    int order = 0;
    for (Iterator it = index.getColumnsIterator(); it.hasNext();)
    {
      this.icxTable.insertLink(order++, (Column2) it.next(), index, connection);
    }
  }

  public void deleteIndex(Index index, Connection connection) throws SQLException
  {
    // Column links go first and the index row last, the reverse of the order in insertIndex.
    this.icxTable.deleteLink(index, connection);
    this.indexTable.deleteIndex(index, connection);
  }

  public void setIndexPurgeInProgress(Index index, Connection connection) throws SQLException
  {
    this.indexTable.markPurgeInProgress(index, connection);
  }

  public void renameIndex(IndexRename rename, Connection connection) throws SQLException
  {
    this.indexTable.renameIndex(rename, connection);
  }

  // *** tables ***

  public void updateTableState(StorageState state, MappedTable table, Connection connection) throws SQLException
  {
    // RM and HV states are written separately: this method writes the RM state, and
    // updateTableStateHV writes the HV one.
    this.mappedTableStateWriter.writeStateRM(state, table, connection);
  }

  public void updateTableStateHV(StorageState state, MappedTable table, Connection connection) throws SQLException
  {
    this.mappedTableStateWriter.writeStateHV(state, table, connection);
  }

  public void setRMDisabled(MappedTable table, Connection connection) throws SQLException
  {
    // Same as updateTableState with DISABLED.
    this.mappedTableStateWriter.writeStateRM(StorageState.DISABLED, table, connection);
  }

  public void setHVDisabled(MappedTable table, Connection connection) throws SQLException
  {
    this.mappedTableStateWriter.writeStateHV(StorageState.DISABLED, table, connection);
  }

  public void updateTableNameInDBForRM(int txsId, String name, Connection connection) throws SQLException
  {
    this.mappedTableStateWriter.writeTableNameRM(txsId, name, connection);
  }

  public void updateTableNameInDBForHV(int txsId, String name, Connection connection) throws SQLException
  {
    this.mappedTableStateWriter.writeTableNameHV(txsId, name, connection);
  }

  public void insertAggregatedList(ColumnDeclaration aggregatedList, Connection connection)
  {
    try
    {
      this.txsLinkTable.insertLink(aggregatedList, connection);
    }
    catch (SQLException e)
    {
      // Wrapped so that the caller gets an unchecked failure keyed by the formatted path of the
      // list.
      throw new RepositoryAccessException(aggregatedList.getListPath().format(), e);
    }
  }

  public UniqueNameSet readAllTableNames(Connection connection)
  {
    return this.tableNameFinder.readAllTableNames(connection);
  }

  public UniqueNameSet readAllTableNamesForHV(Connection connection)
  {
    return this.tableNameFinder.readAllTableNamesForHV(connection);
  }

  public String readTableNameForHV_ByTxsId(int txsId, Connection connection)
  {
    return this.tableNameFinder.readTableNameForHV_ByTxsId(txsId, connection);
  }

  public void insertTable(MappedTable table, CfTableFunction function, Connection connection) throws SQLException
  {
    this.mappedTableStateWriter.insertTable(table, function, connection);
  }

  /** @return the id of the declaration of the table in its data model, -1 if it is not declared. */
  public int getTableId(MappedTable table, Connection connection) throws SQLException
  {
    // Looked up by the model id and the table path, not by the table's own txs id.
    return this.tableNameFinder.findTableId(table.getXsId(), table.getTablePath(), connection);
  }

  /** @return the ids of the tables declared for the data model. */
  public List<Integer> getTableIds(int xsId, Connection connection) throws SQLException
  {
    return this.tableNameFinder.findTableIds(xsId, connection);
  }

  /** @return the id of the master table of an auxiliary table, -1 for a table that has no master. */
  public int getTableStatus(MappedTable table, Connection connection)
  {
    try
    {
      // Returns the master's txs id, not a state value; the table is identified by its txs id, and
      // failures are reported by its path.
      return this.txsLinkTable.findMasterTxsId(table.getTxsId(), connection);
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(table.getTablePath().format(), e);
    }
  }

  /**
   * Loads the declaration of a table: its columns with their facets, its indexes, its
   * replications and the auxiliary tables of its aggregated lists.
   * @return null if no table is declared under the id.
   */
  public MappedTable loadTable(boolean isTreeTable, int txsId, TableMetaDataLoader loader, Connection connection)
      throws SQLException
  {
    // A missing row ends the load at once, before any column, index or link is read.
    MappedTable table = this.tableNameFinder.loadTableRow(txsId, connection);
    if (table == null)
    {
      return null;
    }
    // Columns are loaded before their facets, since facets are read per column from the table's
    // column list.
    this.schemaReader.loadColumns(table, connection);
    for (Iterator it = table.getColumnsIterator(); it.hasNext();)
    {
      this.facetTable.loadFacets((Column2) it.next(), connection);
    }
    // Auxiliary tables get no indexes loaded.
    if (!table.isAuxiliaryTable())
    {
      this.schemaReader.loadIndexes(table, connection);
    }
    // Child links are loaded for every table and receive this facade and the caller's loader.
    this.txsLinkTable.loadChildLinks(table, this, loader, connection);
    // Replications are read for tree tables and for non-auxiliary ones: with isTreeTable false, an
    // auxiliary table skips them; with it true, even an auxiliary table loads them.
    if (isTreeTable || !table.isAuxiliaryTable())
    {
      this.replicationTableStatements.loadReplications(table, this, connection);
    }
    return table;
  }

  /** @return the data models declared in the database. */
  public List getTsdModels(Connection connection) throws SQLException
  {
    return this.schemaTable.listSchemas(connection);
  }

  /** @return the name of the data model declared under the id, null if there is none. */
  public String getSchemaName(int xsId, Connection connection)
  {
    try
    {
      // Lists every model on each call and returns the path of the first one whose id matches; an
      // unknown id scans them all and yields null.
      for (Iterator it = this.schemaTable.listSchemas(connection).iterator(); it.hasNext();)
      {
        XsModel model = (XsModel) it.next();
        if (model.getXsId() == xsId)
        {
          return model.getXs_path();
        }
      }
      return null;
    }
    catch (SQLException e)
    {
      // Keyed by the id as text, since no name was found.
      throw new RepositoryAccessException(String.valueOf(xsId), e);
    }
  }

  // *** columns and facets ***

  /** Declares the column, with the id of its type, declared first if needed. */
  public void insertColumn(Column2 column, Connection connection)
  {
    try
    {
      SchemaTypeName type = column.getType();
      String typeName = type.getNameWithoutPrefix();
      // -1 means the type is not declared yet; it is then inserted with its namespace, and its id
      // is read back.
      int ctpId = this.purger.lookupId(typeName, connection);
      if (ctpId == -1)
      {
        // The type must be a TypeName to give its namespace; a ClassCastException here is not an
        // SQLException, so it is not wrapped.
        this.purger.insertRow(typeName, ((TypeName) type).getNamespaceString(), connection);
        ctpId = this.purger.lookupId(typeName, connection);
      }
      // The column row carries the type id, which is why the type is declared first.
      this.cxsTable.insertRow(column, ctpId, connection);
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(column.getColumnPath(), e);
    }
  }

  public void writeFacet(Facet2 facet, Connection connection)
  {
    try
    {
      this.facetTable.insertFacet(facet, connection);
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(facet.getName(), e);
    }
  }

  // *** primary keys ***

  public void writePrimaryKey(MappedTable table, Index primaryKey, Connection connection) throws SQLException
  {
    // The primary key is stored through the same path as any other index, column links included.
    insertIndex(table, primaryKey, connection);
  }

  public void deletePrimaryKey(Index primaryKey, Connection connection) throws SQLException
  {
    deleteIndex(primaryKey, connection);
  }

  // *** replications ***

  /**
   * Declares the replication of the table and of its aggregated lists, and its replication unit
   * when the data model does not declare it yet.
   */
  public void insertReplication(MappedTable table, TableReplicationInfo replication, SchemaDefinition schema,
      Connection connection) throws SQLException
  {
    // The table's replication row comes first, then one row per aggregated list with the same
    // replication info.
    this.replicationTableStatements.insertReplication(table.getTxsId(), replication, connection);
    for (Iterator it = table.getAggregatedListIterator(); it.hasNext();)
    {
      this.replicationTableStatements.insertAggregatedListReplication((ColumnDeclaration) it.next(), replication,
          connection);
    }
    // Checked by schema and replication, so a second table with the same replication in the same
    // data model finds the unit and inserts nothing.
    if (!this.replicationUnitTable.replicationExists(schema, replication, connection))
    {
      this.replicationUnitTable.insertReplication(schema, replication, connection);
    }
  }

  public void loadReplicationDetails(int xsId, String replicationName, TableReplicationInfo replication,
      Connection connection) throws SQLException
  {
    this.replicationUnitTable.loadReplication(xsId, replicationName, replication, connection);
  }

  /** Loads the names of the tables that replicate the aggregated lists of the table. */
  public void loadTableReplicationDetails(MappedTable table, TableReplicationInfo replication,
      Connection connection) throws SQLException
  {
    for (Iterator it = table.getAggregatedListIterator(); it.hasNext();)
    {
      ColumnDeclaration list = (ColumnDeclaration) it.next();
      // Each list's name is looked up by model id, replication name and the txs id of the list's
      // auxiliary table.
      String name = this.replicationTableStatements.findNameInDatabase(table.getXsId(),
          replication.getReplicationName(), list.getAuxTable().getTxsId(), connection);
      // The name is recorded against the list's path, so callers find it by list path rather than
      // by auxiliary table.
      replication.setAuxTableNameInDbForAggregatedList(list.getListPath(), name);
    }
  }
}
