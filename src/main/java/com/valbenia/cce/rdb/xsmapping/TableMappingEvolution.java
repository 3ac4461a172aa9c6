/*
 * Brings the database declaration of one mapped table in line with the data model and keeps the
 * resulting table for getResultTable. evolve loads the declaration from the database and then
 * takes one of four paths. A virtual compilation, or a table with no differences and no new
 * replication, only records a result. A new table gets its metadata written from scratch. A
 * changed table gets the updates of a TableDiff. Relational, history and replication DDL
 * sub-scripts then run together: on success the changes are committed and the declaration
 * reloaded, and on a DDL error the work is rolled back.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.cce.history.HistoryUtils;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.ddl.DdlException;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableDiff;
import com.valbenia.cce.rdb.xsdeclaration.TableMetaDataLoader;
import com.valbenia.cce.rdb.xsdeclaration.TableMetadataWriter;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsdeclaration.TsaTablesFacade;
import com.valbenia.cce.rm.ddl.RmxFactory;
import com.valbenia.cce.rm.replication.ReplicationHelper;

import java.sql.Connection;
import java.util.Iterator;

/**
 * Brings the declaration and the tables of a mapped table in the database to the table that
 * the data model defines: a table not yet declared is declared and created; a declared one is
 * compared with the data model, and its declaration and tables are changed by the differences.
 * A virtual compilation takes the table as the database declares it, without changing it.
 */
final class TableMappingEvolution
{
  private final MappedTable tableFromSchema;
  private final Connection connection;
  private final TableMappingContext context;
  private final SchemaCompiler compiler;
  /**
   * Set by every normal return of evolve; stays null until evolve has run, so getResultTable must
   * be called after it.
   */
  private MappedTable resultTable;

  protected TableMappingEvolution(MappedTable tableFromSchema, Connection connection,
      TableMappingContext context, SchemaCompiler compiler)
  {
    this.tableFromSchema = tableFromSchema;
    this.connection = connection;
    this.context = context;
    this.compiler = compiler;
  }

  protected void evolve() throws Exception
  {
    RdbDatabase database = this.context.getDatabase();
    CfTableFunction function = this.context.getTableFunction();
    TableMetadataWriter writer = new TableMetadataWriter(function, this.connection, database);
    // A null result means the table is not declared in the database yet.
    MappedTable tableFromDB = new TableMetaDataLoader(this.connection, database).loadTableMetaData(this.tableFromSchema);
    if (this.compiler.isVirtualCompilation())
    {
      // a virtual compilation only evolves the mapping: the database is left as it is
      this.resultTable = tableFromDB == null ? this.tableFromSchema : tableFromDB;
      return;
    }
    TableDiff diff = null;
    if (tableFromDB == null)
    {
      writer.writeTableMetadataFromScratch(this.tableFromSchema);
      // From here on the data model's table stands for the database one, so diff stays null and
      // addNewReplications inserts every replication of the table.
      tableFromDB = this.tableFromSchema;
    }
    else
    {
      diff = new TableDiff(tableFromDB, this.tableFromSchema, this.context, this.compiler);
      // A table whose columns are unchanged still goes on when the data model adds a replication
      // whose table is missing from the database, so that replication gets declared and created.
      if (diff.isEmpty() && !hasNewReplications(tableFromDB))
      {
        this.resultTable = tableFromDB;
        return;
      }
      // Obsolete indexes are only marked as being purged here; their declarations are deleted
      // after the DDL scripts succeed, so a failed script leaves them in place.
      writer.updateStateForObsoleteIndexes_setPurgeInProgress(diff);
      writer.writeTableMetadataUpdates(diff);
    }

    // The first argument is true only when the table already existed and a diff was computed.
    TableSyncState state = new TableSyncState(diff != null, diff, this.tableFromSchema, tableFromDB, this.context);
    PendingMappingExecution script = new PendingMappingExecution(this.context);
    RelationalTableMapping mapping = this.context.getTableMapping();
    if (mapping.isRelationalTable())
      script.addSubScript(RmxFactory.newDDLScript(state));
    if (mapping.isHistoryActivated())
      script.addSubScript(HistoryUtils.newDDLScript(state));
    addNewReplications(tableFromDB, state, script);
    try
    {
      script.executeDDLScripts(false, this.connection);
    }
    catch (DdlException e)
    {
      MappingMessages.reportDdlError(this.compiler, e);
      // Undoes the uncommitted work on the connection; the declaration is then reloaded so that
      // the result reflects what the database still holds, or the data model's table if none is
      // declared.
      this.connection.rollback();
      MappedTable declared = new TableMetaDataLoader(this.connection, database).loadTableMetaData(this.tableFromSchema);
      this.resultTable = declared == null ? this.tableFromSchema : declared;
      return;
    }

    if (diff != null)
      writer.deleteObsoleteIndexes(diff);
    // The commit comes only after the DDL and the index cleanup succeeded, so the metadata and the
    // tables change together.
    database.commit(this.connection);
    // Reloaded after the commit so that the result carries the declaration as stored, not the data
    // model's copy.
    this.resultTable = new TableMetaDataLoader(this.connection, database).loadTableMetaData(this.tableFromSchema);
  }

  /**
   * Returns true as soon as a replication of the data model has a table name the database
   * declaration does not know; it returns false when the data model has no replications.
   */
  private boolean hasNewReplications(MappedTable tableFromDB)
  {
    for (Iterator it = this.tableFromSchema.getTableReplications().getReplicationsIterator(); it.hasNext();)
    {
      TableReplicationInfo replication = (TableReplicationInfo) it.next();
      if (tableFromDB.getTableReplications().getReplicationByTableNameInDB(replication.getTableNameInDB()) == null)
        return true;
    }
    return false;
  }

  /** Declares the replications that the table in the database does not have yet, and creates their tables. */
  private void addNewReplications(MappedTable tableFromDB, TableSyncState state, PendingMappingExecution script)
      throws Exception
  {
    TsaTablesFacade facade = this.context.getDatabase().getFacadeToTsaTables();
    for (Iterator it = this.tableFromSchema.getTableReplications().getReplicationsIterator(); it.hasNext();)
    {
      TableReplicationInfo replication = (TableReplicationInfo) it.next();
      // When the table was declared from scratch, tableFromDB is the data model's table itself, so
      // the lookup is skipped and each replication is inserted with its DDL sub-script.
      if (tableFromDB != this.tableFromSchema
          && tableFromDB.getTableReplications().getReplicationByTableNameInDB(replication.getTableNameInDB()) != null)
      {
        continue;
      }
      facade.insertReplication(this.tableFromSchema, replication, this.context.getTableContext(), this.connection);
      script.addSubScript(ReplicationHelper.newDDLScript(replication, state));
    }
  }

  protected MappedTable getResultTable()
  {
    return this.resultTable;
  }
}
