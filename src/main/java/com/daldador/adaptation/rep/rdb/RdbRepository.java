/*
 * Keeps a content repository in a relational database, with RdbTableSetResource giving connections
 * and the single tables. Most operations take a connection, call one table, commit when they
 * write, and close the connection in a finally block, wrapping any failure in the repository's
 * exception types. The dialect, ownership DAO, patch installer and script executor are made on
 * first use under the object's lock; refresh drops the script executor so it is built again.
 * Identifier allocation computes one above the stored maximum inside synchronized methods, while
 * commits of units of work go through the transaction manager of the Database.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheCancel;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.ChangeTracker;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.RepositoryInfo;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableBlocHolder;
import com.daldador.adaptation.TableBlocRange;
import com.daldador.adaptation.TableBlocReference;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.ContentRepositoryDefinition;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLoadException;
import com.daldador.adaptation.rep.SchemaRepository;
import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.valbenia.cce.rdb.Database;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.ddl.execution.DdlScriptExecutor;
import com.valbenia.cce.rdb.installation.PatchInstaller;
import com.valbenia.cce.rdb.ownership.OwnershipDao;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.instance.RepositoryDeclaration;

import java.sql.Connection;
import java.util.Collections;
import java.util.Map;

/**
 * The repository kept in a relational database: its declaration, homes, instances and
 * table blocs in the tables of {@link RdbTableSetResource}, reached through the connection
 * settings of the repository.
 */
public final class RdbRepository implements ContentRepositoryDefinition, SchemaRepository
{
  /** Flags read by the loops of the repository tables: false in a normal run. */
  static boolean controlFlag;
  static boolean flag;
  static boolean strictMode;
  static boolean breakLoops;

  /**
   * Gives the cache whose SAX reader load uses.
   */
  private final AdaptationStore repository;
  private final ConnectionSettings connectionSettings;
  private final RdbTableSetResource tables;
  private final UowPersistence persistence;
  private final RdbDatabase database;
  /**
   * Lazily created fields; each getter that fills them is synchronized on this object.
   */
  private RdbDialect rdbDialect;
  private OwnershipDao ownershipDao;
  private PatchInstaller patchInstaller;
  private DdlScriptExecutor scriptExecutor;
  /**
   * The last declaration read or written; null until getDeclaration or writeDeclaration succeeds.
   */
  private RepositoryDeclaration currentDeclaration;
  /**
   * Starts at -1 so it never wins over a stored revision of 0 or more; see countBlocks.
   */
  private int lastBlocRevision = -1;

  public RdbRepository(AdaptationStore repository, ConnectionSettings connectionSettings)
  {
    this.repository = repository;
    this.connectionSettings = connectionSettings;
    // The table set is made first because the persistence and the database are both built on it.
    this.tables = new RdbTableSetResource(this);
    this.persistence = new UowPersistence(this.tables);
    this.database = new Database(this, this.tables);
  }

  public AdaptationStore getRepository()
  {
    return this.repository;
  }

  public ConnectionSettings getConnectionSettings()
  {
    return this.connectionSettings;
  }

  /**
   * getJdbcHelper, getResourceAccess and getDbServices all return the same table set.
   */
  public JdbcHelper getJdbcHelper()
  {
    return this.tables;
  }

  public JdbcHelper getResourceAccess()
  {
    return this.tables;
  }

  public JdbcHelper getDbServices()
  {
    return this.tables;
  }

  public RdbDatabase getDatabase()
  {
    return this.database;
  }

  /**
   * Same object as getDatabase.
   */
  public RdbDatabase getConfiguration()
  {
    return this.database;
  }

  public DatabaseDialect getDialect()
  {
    // Taken from the connection settings, unlike getRdbDialect, which detects the dialect from the
    // database.
    return this.connectionSettings.getAdapter();
  }

  public DatabaseDialect getServiceProvider()
  {
    return getDialect();
  }

  public synchronized RdbDialect getRdbDialect()
  {
    if (this.rdbDialect == null)
    {
      try
      {
        // Detection runs on the first call; if it fails the field stays null and the next call
        // tries again.
        this.rdbDialect = RdbDialect.detectDialect(this);
      }
      catch (RepositoryException e)
      {
        // The method declares no checked exception, so the repository failure is rethrown as a
        // boot failure.
        throw new BootException(e);
      }
    }
    return this.rdbDialect;
  }

  public String getSchemaName()
  {
    return this.connectionSettings.getSchemaName();
  }

  public String getDatabaseName()
  {
    return this.connectionSettings.getDisplayName();
  }

  public DdlScriptExecutor getDdlScriptExecutor()
  {
    return getSchema();
  }

  public synchronized DdlScriptExecutor getSchema()
  {
    // Cleared by refresh, so the next call after it builds a new executor.
    if (this.scriptExecutor == null)
      this.scriptExecutor = new DdlScriptExecutor(this);
    return this.scriptExecutor;
  }

  /** The name of a table of the repository as it is written in SQL: qualified by the schema when one is set. */
  public String getTableNameInSQL(String tableName)
  {
    // With schema S, table T becomes S.T; with a null or empty schema it stays T.
    String schema = this.connectionSettings.getSchema();
    if (schema == null || schema.length() == 0)
      return tableName;
    return schema + "." + tableName;
  }

  public String resolveTableName(String tableName)
  {
    // resolveTableName, resolveName, addFullPrefix and prefixName all give the same result as
    // getTableNameInSQL.
    return getTableNameInSQL(tableName);
  }

  public String resolveName(String tableName)
  {
    return getTableNameInSQL(tableName);
  }

  public String addFullPrefix(String tableName)
  {
    return getTableNameInSQL(tableName);
  }

  public String prefixName(String tableName)
  {
    return getTableNameInSQL(tableName);
  }

  /** The name in SQL of the table of the homes. */
  public String getSqlName()
  {
    return this.tables.getSessionTable().getTableName();
  }

  public UowPersistence getPersistence()
  {
    return this.persistence;
  }

  public synchronized OwnershipDao getOwnershipDao()
  {
    // Built once and kept until the repository is dropped; refresh does not clear it.
    if (this.ownershipDao == null)
      this.ownershipDao = new OwnershipDao(this);
    return this.ownershipDao;
  }

  public synchronized PatchInstaller getPatchInstaller()
  {
    if (this.patchInstaller == null)
      this.patchInstaller = new PatchInstaller(this);
    return this.patchInstaller;
  }

  // Declaration

  public RepositoryDeclaration getDeclaration() throws RepositoryLoadException, RepositoryException
  {
    // The connection is closed in finally; currentDeclaration changes only if loading succeeds,
    // and any failure becomes a RepositoryLoadException carrying its message.
    Connection connection = this.tables.getConnection();
    try
    {
      this.currentDeclaration = this.tables.getEntryTable().loadRepositoryDeclaration(connection);
      return this.currentDeclaration;
    }
    catch (Exception e)
    {
      throw new RepositoryLoadException(e.getMessage(), e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  public RepositoryDeclaration getCurrentDeclaration()
  {
    return this.currentDeclaration;
  }

  public void writeDeclaration(RepositoryDeclaration declaration) throws RepositoryException
  {
    // Patches are brought up to date before the entry table is written; verifyDeclaration calls
    // the same method with false.
    getPatchInstaller().ensureInstallationOfAllPatches(true);
    Connection connection = this.tables.getConnection();
    try
    {
      this.tables.getEntryTable().saveRepositoryDeclaration(declaration, connection);
      this.tables.commit(connection);
      // Set only after the commit has succeeded, so a failed write leaves the previous declaration
      // current.
      this.currentDeclaration = declaration;
    }
    catch (Exception e)
    {
      throw new RepositoryException(e.getMessage(), e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** Checks that the tables are installed and that the database holds the given repository. */
  public void verifyDeclaration(RepositoryDeclaration declaration) throws RepositoryException
  {
    // Order: tables must exist, then patches, then the stored declaration is read; a load failure
    // is rethrown as a RepositoryException.
    this.tables.verifyTablesDefined();
    getPatchInstaller().ensureInstallationOfAllPatches(false);
    RepositoryDeclaration stored;
    try
    {
      stored = getDeclaration();
    }
    catch (RepositoryLoadException e)
    {
      throw new RepositoryException(e.getMessage(), e);
    }
    // Repositories match by identifier only; with no stored declaration the message begins with
    // null.
    if (stored == null || !stored.getRepositoryId().equals(declaration.getRepositoryId()))
      throw new RepositoryException(String.valueOf(stored) + " / " + declaration);
  }

  // Life cycle

  public void prepareLoading()
  {
    // Loading only requires the tables to exist; nothing is read here.
    this.tables.verifyTablesDefined();
  }

  public void refresh()
  {
    // Same lock as the synchronized getSchema, so the executor is not dropped while it is being
    // built.
    synchronized (this)
    {
      this.scriptExecutor = null;
    }
  }

  public void stop()
  {
    // Stopping only drops the script executor; the data source is closed by close and shutdown.
    refresh();
  }

  public void close()
  {
    DataSourceCloser.close(this.connectionSettings);
  }

  public void shutdown()
  {
    close();
  }

  public void toConfigurationsPrinter(ConfigurationsPrinter printer)
  {
    printer.addItem(UserMessage.createInfo("Repository database"), getIdentifier());
  }

  public String getIdentifier()
  {
    return this.connectionSettings.getDisplayName();
  }

  // Loading

  public CfCacheInitializer createCacheInitializer(CfCache cache)
  {
    // A new initializer on each call; this repository keeps no reference to it.
    return new RdbCacheInitializer(this.tables, cache);
  }

  public void initialize(CfHomeInitializer initializer) throws BootException
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      // The root table puts every instance it reads into the initializer; any failure becomes a
      // BootException.
      this.tables.getRootTable().loadInstances(initializer, connection);
    }
    catch (Exception e)
    {
      throw new BootException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  public void load(AdaptationInstance instance) throws RuntimeLoadException
  {
    // The reader is taken before the connection and released in finally with it, even when the
    // connection could not be opened.
    SaxReaderHolder saxReader = this.repository.getCache().getSaxReader();
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      RdbInstanceContentStore contents = this.tables.getRootTable();
      // Values, rights and header are read in this order on one connection.
      contents.readContent(instance, CfContentType.VALUES, saxReader, connection);
      contents.readContent(instance, CfContentType.RIGHTS, saxReader, connection);
      contents.readContent(instance, CfContentType.HEADER, saxReader, connection);
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      saxReader.release();
      this.tables.closeConnection(connection);
    }
  }

  public void loadInstance(CfInstanceRNode instanceNode, CfContentType contentType, Map<String, CfTableRNode> tableNodes)
    throws RuntimeLoadException
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      this.tables.getGroupTable().loadTableRids(instanceNode, contentType, tableNodes, connection);
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  public CfTableBlocSpecs getTableBlocSpecs(CfTableRNode tableNode, HomeRecordKey recordKey)
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      // Blocs are looked up by the table rid of the node and the revision of the record key.
      return this.tables.getLogTable().loadBlocSpecs(tableNode.getTableRid(), recordKey.getRevisionId(), connection);
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** Reads from the bloc table the blocs that the reference asks for, and hands each one to it. */
  public void addListener(TableBlocReference reference)
  {
    // A range reference asks for several tables, any other reference for its single table.
    Iterable<TableBlocHolder> holders = reference instanceof TableBlocRange
      ? ((TableBlocRange) reference).getTables() : Collections.singletonList(reference.getTable());
    SaxReaderHolder saxReader = reference.getCache2().getSaxReader();
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      for (TableBlocHolder holder : holders)
      {
        TableBloc bloc = this.tables.getStateTable().loadBloc(holder, saxReader, connection);
        // A holder with no stored bloc is skipped and gets nothing attached.
        if (bloc != null)
          reference.attach(holder, bloc);
      }
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      saxReader.release();
      this.tables.closeConnection(connection);
    }
  }

  /** Writes again every bloc of the table, leaving out the records that cannot be read. */
  public void deleteUnreadableRecords(CfTableRNode tableNode)
  {
    new RdbTableRowProcessor(this.tables, tableNode).processTable();
  }

  public String getContent(AdaptationInstance instance, CfContentType contentType) throws RuntimeLoadException
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      return this.tables.getRootTable().readContentAsString(instance, contentType, connection);
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  public String getSummary(RepositoryInfo info) throws RuntimeLoadException
  {
    // Built from the given info only; the database is not read.
    OToString summary = new OToString(this);
    summary.appendKeyValue("ordinal", Integer.valueOf(info.getOrdinal()));
    summary.appendKeyValue("version", Integer.valueOf(info.getVersion()));
    summary.appendKeyValue("label", info.getLabel());
    return summary.finish();
  }

  // Identifiers

  public boolean canAccess(TableBloc tableBloc, CfHome home)
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      return this.tables.getLogTable().existsInHome(tableBloc, home, connection);
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** A new home identifier: one above the highest in the home table. */
  public synchronized int countTables()
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      // Example: highest stored id 41 gives 42. Nothing is written here; the lock only keeps two
      // callers of this object apart.
      return this.tables.getSessionTable().selectMaxId(connection) + 1;
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** A new instance revision identifier: one above the highest in the content table. */
  public synchronized int countRows()
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      // Example: last stored id 9 gives 10.
      return this.tables.getRootTable().getLastId(connection) + 1;
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** A new bloc revision: one above the highest in the bloc table and above the last one given. */
  public synchronized int countBlocks()
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      // Taking the larger of the stored maximum and the last revision given keeps two calls made
      // before any bloc is stored apart: stored maximum 7 gives 8, then max(7, 8) + 1 gives 9.
      this.lastBlocRevision = Math.max(this.tables.getStateTable().getMaxRevision(connection), this.lastBlocRevision) + 1;
      return this.lastBlocRevision;
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** The identifier of a reference, recorded on its first use. */
  public synchronized int countInstances(AdaptationReference reference, SchemaName schemaName)
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      AdaptationReferenceTable references = this.tables.getKeyTable();
      int id = references.findIdByReference(reference, connection);
      // -1 means the reference is not yet recorded.
      if (id == -1)
      {
        // Example: 5 references stored gives 6; the row is inserted and committed at once, so the
        // next call for the same reference finds it.
        id = references.countReferences(connection) + 1;
        references.insertReference(id, reference, connection);
        this.tables.commit(connection);
      }
      return id;
    }
    catch (Exception e)
    {
      throw new RuntimeLoadException(e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  /** A new table rid, recorded for the given table node. */
  public synchronized int countRecords(CfTableRNode tableNode) throws UowPersistenceError
  {
    Connection connection = null;
    try
    {
      connection = this.tables.getConnection();
      TableRidStore rids = this.tables.getGroupTable();
      // The new rid is inserted and committed on the same connection before it is returned; any
      // failure becomes a UowPersistenceError.
      int tableRid = rids.getMaxRid(connection) + 1;
      rids.insertTableRid(tableRid, tableNode, connection);
      this.tables.commit(connection);
      return tableRid;
    }
    catch (Exception e)
    {
      throw new UowPersistenceError(e.getMessage(), e);
    }
    finally
    {
      this.tables.closeConnection(connection);
    }
  }

  // Transactions

  public void commit(ChangeTracker changeTracker, UnitOfWork unitOfWork) throws UowPersistenceError
  {
    // The connection belongs to the unit of work's transaction manager, not to the table set.
    TransactionManager manager = this.database.getTxManager(unitOfWork);
    Connection connection = manager.getConnectionForUpdate();
    new RdbChangeHandler(this.tables, connection, unitOfWork).applyChanges(changeTracker);
    // Changes and history are written on one connection before a single commit; a failure before
    // commit_tx leaves the transaction uncommitted, and cancel rolls it back through the same
    // manager.
    unitOfWork.getHvmUnitOfWorkRun().finalizeTransactionHistoryAndResetState(connection, this.database); // the history of the unit, in the same transaction
    manager.commit_tx();
  }

  public void cancel(CfCacheCancel cancel) throws UowPersistenceError
  {
    // Rolls back the transaction of the unit of work being cancelled.
    this.database.getTxManager(cancel.getUnitOfWork()).rollback();
  }

  public void ensureCloseConnection(UnitOfWork unitOfWork, TransactionManager.ConnectionState connectionState)
  {
    this.database.getTxManager(unitOfWork).closeConnection(connectionState);
  }

  public TransactionManager.ConnectionState getTxManagerState(UnitOfWork unitOfWork)
  {
    // The state returned here is what ensureCloseConnection takes.
    return this.database.getTxManager(unitOfWork).getState();
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(getIdentifier());
    return ots.finishWithHashCode();
  }
}
