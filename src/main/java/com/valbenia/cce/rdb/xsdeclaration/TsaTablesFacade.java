package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Entry point to the tables that declare the data models mapped in the
 * database: schemas, columns, indexes, facets and replications.
 */
public final class TsaTablesFacade
{
  private final RdbDatabase database;
  private final SchemaTable schemaTable;
  private final CxsTable cxsTable;
  private final IcxTable icxTable;
  private final IndexTable indexTable;
  private final FacetTable facetTable;
  private final XsDeclarationPurger purger;
  private final ReplicationTableStatements replicationTableStatements;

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

  /** @return the id of the data model in the declaration tables, declared if needed. */
  public int ensureDefinedSchema(boolean useNewTable, SchemaName name)
  {
    Connection connection = null;
    try
    {
      connection = this.database.getConnection();
      int id = this.schemaTable.findSchemaId(name, connection);
      if (id < 0)
      {
        this.schemaTable.insertSchema(name, connection);
        id = this.schemaTable.findSchemaId(name, connection);
        this.database.commit(connection);
      }
      return id;
    }
    catch (Exception e)
    {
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
    this.facetTable.updateFacet(oldFacet, newFacet, connection);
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
    this.indexTable.insertIndex(index, table, connection);
  }

  public void deleteIndex(Index index, Connection connection) throws SQLException
  {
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
}
