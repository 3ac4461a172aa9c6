/*
 * Runs around mapping evolutions on one connection per phase. The before phase resolves the data
 * model's declared id, loads its tables, marks the tables missing from the model as disabled,
 * checks replications for every table and commits once. The after phase purges replication units
 * through the TSA facade. Errors in the before phase are reported to the compiler as unexpected
 * errors; errors in the after phase are only logged.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsmapping.MappingMessages;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * Cleans the declarations of the mapped tables of a data model around the evolutions of their
 * mappings: before, the tables that the data model no longer defines are disabled and the
 * replications that no longer match the data model are purged; after, the replication units
 * that no replication uses any more are removed.
 */
public final class MappingEvolutionCleanup
{
  private MappingEvolutionCleanup()
  {
  }

  public static void cleanupDatabaseBeforeMappingEvolutions(SchemaCompiler compiler, RdbDatabase database)
  {
    SchemaName name = compiler.getSchema().getSchemaName();
    // A virtual schema name is replaced by its persistent name, whose declaration is the one
    // looked up.
    SchemaName persistentName = name.getPersistentSchemaNameInCaseOfVirtualName();
    if (persistentName != null)
    {
      name = persistentName;
    }
    int xsId = database.getDatabaseSchema(true, name).getXsId();
    // A negative id is taken as no declaration for the data model, so there is nothing to clean.
    if (xsId < 0)
    {
      return;
    }
    TsaTablesFacade facade = database.getFacadeToTsaTables();
    ReplicationTableCleaner cleaner = new ReplicationTableCleaner(facade, database);
    Connection connection = null;
    try
    {
      connection = database.getConnection();
      TableMetaDataLoader loader = new TableMetaDataLoader(connection, database);
      List tables = loader.loadTablesByIds(false, xsId);
      for (Iterator it = tables.iterator(); it.hasNext();)
      {
        MappedTable table = (MappedTable) it.next();
        // Replications are checked on every table, including the one just disabled.
        if (!isTableInModel(table, compiler))
        {
          disableTable(table, facade, connection);
        }
        cleaner.checkReplications(table, compiler, connection);
      }
      // A single commit covers all tables. When an exception is caught, this method does not
      // commit.
      database.commit(connection);
    }
    catch (Exception e)
    {
      MappingMessages.addUnexpectedError(compiler.getSchema().getRootTNode().getPathInAdaptation(), e, compiler);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  public static void cleanupDatabaseAfterMappingEvolutions(RdbDatabase database)
  {
    Connection connection = null;
    try
    {
      connection = database.getConnection();
      database.getFacadeToTsaTables().getReplicationUnitTable().purgeReplications(connection);
    }
    catch (Exception e)
    {
      // Failures here are only logged, not reported to a compiler.
      database.logInfo(e.toString());
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  private static boolean isTableInModel(MappedTable table, SchemaCompiler compiler)
  {
    // A table counts as part of the model only if a node exists at its path and that node has a
    // table function.
    TNode node = compiler.getSchema().getRootTNode().getTNode(table.getTablePath(), true, false);
    return node != null && node.getTableFunction() != null;
  }

  private static void disableTable(MappedTable table, TsaTablesFacade facade, Connection connection)
      throws java.sql.SQLException
  {
    MappedTableStateWriter writer = facade.getMappedTableStateWriter();
    // Only LIVING states are changed, so other states are kept and a second run writes nothing.
    if (StorageState.LIVING.equals(table.getStateRM()))
    {
      writer.writeStateRM(StorageState.DISABLED_IN_MODEL, table, connection);
    }
    if (StorageState.LIVING.equals(table.getStateHV()))
    {
      writer.writeStateHV(StorageState.DISABLED_IN_MODEL, table, connection);
    }
  }
}
