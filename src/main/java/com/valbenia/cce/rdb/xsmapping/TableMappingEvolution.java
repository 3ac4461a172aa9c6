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
import com.valbenia.cce.rm.ddl.RmxFactory;

import java.sql.Connection;

/**
 * Brings the declaration and the tables of a mapped table in the database to the table that
 * the data model defines: a table not yet declared is declared and created; a declared one is
 * compared with the data model, and its declaration and tables are changed by the differences.
 */
final class TableMappingEvolution
{
  private final MappedTable tableFromSchema;
  private final Connection connection;
  private final TableMappingContext context;
  private final SchemaCompiler compiler;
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
    MappedTable tableFromDB = new TableMetaDataLoader(this.connection, database).loadTableMetaData(this.tableFromSchema);
    TableDiff diff = null;
    if (tableFromDB == null)
    {
      writer.writeTableMetadataFromScratch(this.tableFromSchema);
      tableFromDB = this.tableFromSchema;
    }
    else
    {
      diff = new TableDiff(tableFromDB, this.tableFromSchema, this.context, this.compiler);
      if (diff.isEmpty())
      {
        this.resultTable = tableFromDB;
        return;
      }
      writer.updateStateForObsoleteIndexes_setPurgeInProgress(diff);
      writer.writeTableMetadataUpdates(diff);
    }

    TableSyncState state = new TableSyncState(diff != null, diff, this.tableFromSchema, tableFromDB, this.context);
    PendingMappingExecution script = new PendingMappingExecution(this.context);
    RelationalTableMapping mapping = this.context.getTableMapping();
    if (mapping.isRelationalTable())
      script.addSubScript(RmxFactory.newDDLScript(state));
    if (mapping.isHistoryActivated())
      script.addSubScript(HistoryUtils.newDDLScript(state));
    try
    {
      script.executeDDLScripts(false, this.connection);
    }
    catch (DdlException e)
    {
      MappingMessages.reportDdlError(this.compiler, e);
    }

    if (diff != null)
      writer.deleteObsoleteIndexes(diff);
    database.commit(this.connection);
    this.resultTable = new TableMetaDataLoader(this.connection, database).loadTableMetaData(this.tableFromSchema);
  }

  protected MappedTable getResultTable()
  {
    return this.resultTable;
  }
}
