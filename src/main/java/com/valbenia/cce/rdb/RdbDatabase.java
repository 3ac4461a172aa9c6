package com.valbenia.cce.rdb;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryTableSet;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.resource.TransactionRegistry;
import com.valbenia.cce.rdb.xsdeclaration.TsaTablesFacade;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * The relational database of a repository: its connections (through the
 * {@link JdbcHelper}), its dialect, the naming of its tables and the facades
 * to the declaration (TSA) and history (HVM) tables.
 */
public class RdbDatabase
{
  private final RdbRepository store;
  private final JdbcHelper helper;
  private final TableNameBuilder namingPolicy;
  private DatabaseLimits limits;
  private TsaTablesFacade tsaFacade;
  private HistoryTableSet hvmFacade;
  /**
   * Definitions by SchemaName, read and changed only under the lock of this database.
   */
  private final Map schemas = new HashMap();

  public RdbDatabase(RdbRepository store, JdbcHelper helper)
  {
    this.store = store;
    this.helper = helper;
    // Store and helper are already set when the builder is given this database.
    this.namingPolicy = new TableNameBuilder(this);
  }

  public final RdbRepository getStore()
  {
    return this.store;
  }

  public final JdbcHelper getJdbcHelper()
  {
    return this.helper;
  }

  public final Repository getRepository()
  {
    return this.store.getRepository();
  }

  public final TableNameBuilder getNamingPolicyV5()
  {
    return this.namingPolicy;
  }

  /** The database, as the factory of the names of the tables that it creates. */
  public final RdbDatabase getFactory()
  {
    return this;
  }

  /**
   * @return the prefix of the names of the tables created for the data models: as the
   * repository's own tables (see {@link RdbRepository#addFullPrefix(String)}), none.
   */
  public final String getTableNamePrefix()
  {
    // The names are used with no prefix.
    return "";
  }

  /**
   * @return true when the relational mode is deactivated: the records of the relational
   * tables are then not read through the database.
   */
  public final boolean isExternalizationDisabled()
  {
    // A setting of the whole VM, the same for every repository.
    return VM.getFeaturesActivation().getRelationalModeActivation().isDisabled();
  }

  /**
   * @return true when the connection names no schema: the tables are then only reached as the
   * default dialect names them, and the dialect of the database is not detected.
   */
  public final boolean isDialectDetectionDisabled()
  {
    String schema = this.store.getConnectionSettings().getSchema();
    // A null and an empty schema are treated alike.
    return schema == null || schema.length() == 0;
  }

  public final DatabaseDialect getDatabasePolicy()
  {
    return this.helper.getDatabasePolicy();
  }

  /** The dialect of the database, for the externalized (mapped) mode. */
  public final DatabaseDialect2 getDatabasePolicy_externalizedMode()
  {
    // The cast fails with ClassCastException when the helper's dialect is not a DatabaseDialect2.
    return (DatabaseDialect2) this.helper.getDatabasePolicy();
  }

  public final synchronized DatabaseLimits getDatabaseLimitations()
  {
    // Created once under the lock of this database; the facade getters below follow the same rule.
    if (this.limits == null)
    {
      this.limits = new DatabaseLimits(getDatabasePolicy_externalizedMode(), this.helper);
    }
    return this.limits;
  }

  /** @return the definition of the data model in the database, read once. */
  public final synchronized SchemaDefinition getDatabaseSchema(boolean useCheckConstraints, SchemaName name)
  {
    SchemaDefinition definition = (SchemaDefinition) this.schemas.get(name);
    // If create throws, nothing is cached and the next call tries again.
    if (definition == null)
    {
      // The flag matters only for the first call with a name; later calls return the cached
      // definition whatever they pass.
      definition = SchemaDefinition.create(useCheckConstraints, name, this);
      this.schemas.put(name, definition);
    }
    return definition;
  }

  /** Forgets the definition of the data model, so that it is read again. */
  protected final synchronized void forgetDatabaseSchema(SchemaName name)
  {
    this.schemas.remove(name);
  }

  public final synchronized TsaTablesFacade getFacadeToTsaTables()
  {
    if (this.tsaFacade == null)
    {
      this.tsaFacade = new TsaTablesFacade(this);
    }
    return this.tsaFacade;
  }

  public final synchronized HistoryTableSet getFacadeToHvmTables()
  {
    if (this.hvmFacade == null)
    {
      this.hvmFacade = new HistoryTableSet(this);
    }
    return this.hvmFacade;
  }

  /**
   * Checks that the tables of the repository are in the database.
   * @throws IllegalStateException if one of them is not accessible.
   */
  public final void ensureDatabaseContainsEveryTableRequiredForV5()
  {
    TableNameBuilder naming = this.namingPolicy;
    // The helper gets the four names with the full prefix of the repository.
    this.helper.checkAllTablesDefined(new String[] {
        naming.getTableNameWithFullPrefix_TXS(),
        naming.getTableNameWithFullPrefix_CXS(),
        naming.getTableNameWithFullPrefix_LXS(),
        naming.getTableNameWithFullPrefix_TXR() });
  }

  // *** transactions ***

  /** The transaction manager that the thread runs for the home, else a new one. */
  public final TransactionManager getTxManager(HomeKey homeKey)
  {
    TransactionManager manager = TransactionRegistry.SINGLETON.getTxManager(homeKey);
    // A manager registered for the home is shared by the calls of that thread.
    if (manager != null)
    {
      return manager;
    }
    // Otherwise a new manager comes back on each call; it is not registered here.
    return TransactionManager.newTransactionManager(homeKey, this.helper);
  }

  public final TransactionManager getTxManager(UnitOfWork unitOfWork)
  {
    // A unit of work always brings its own manager; the registry is not consulted.
    return unitOfWork.getTxManager();
  }

  public final TransactionManager getTxManager(TableImpl table)
  {
    // A table uses the manager of its container's home.
    return getTxManager(table.getContainer().getHome().getKey());
  }

  public final TransactionManager getTxManager(RdbRequestResult result)
  {
    return getTxManager(result.getTableImpl());
  }

  // *** connections and statements ***

  public final Connection getConnection() throws RepositoryException
  {
    return this.helper.getConnection();
  }

  public final Connection getConnection(CfRepositoryPurgeContext context)
      throws RepositoryException, OperationException
  {
    return this.helper.getConnection(context);
  }

  public final void closeConnection(Connection connection)
  {
    this.helper.closeConnection(connection);
  }

  public final void commit(Connection connection) throws SQLException
  {
    this.helper.commit(connection);
  }

  public final void commit(Connection connection, CfRepositoryPurgeContext context)
      throws SQLException, OperationException
  {
    this.helper.commit(connection, context);
  }

  public final boolean isTableDefined(String tableName, Connection connection)
  {
    return this.helper.isTableDefined(tableName, connection);
  }

  public final boolean isTableDefined(String tableName)
  {
    return this.helper.isTableDefined(tableName);
  }

  public final int executeUpdateStatementSafely(String statement, Connection connection)
      throws SQLException
  {
    return this.helper.executeUpdateStatementSafely(statement, connection);
  }

  public final void closeResultSet(ResultSet rs)
  {
    this.helper.closeResultSet(rs);
  }

  public final void closeStatement(Statement st)
  {
    this.helper.closeStatement(st);
  }

  public final void closeStatement(PreparedStatementWrapper st)
  {
    this.helper.closeStatement(st);
  }

  public final void closePreparedStatement(PreparedStatementWrapper ps)
  {
    this.helper.closePreparedStatement(ps);
  }

  public final void closeResultSetAndStatement(ResultSet rs, PreparedStatementWrapper st)
  {
    this.helper.closeResultSetAndStatement(rs, st);
  }

  // *** log ***

  public final boolean logIsDebug()
  {
    return this.helper.logIsDebug();
  }

  public final void logDebug(String message)
  {
    this.helper.logDebug(message);
  }

  public final void logInfo(String message)
  {
    this.helper.logInfo(message);
  }
}
