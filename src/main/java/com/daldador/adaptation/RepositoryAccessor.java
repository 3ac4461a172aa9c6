/*
 * Forwards cache operations to a RepositoryDefinition, casting it to a more specific repository
 * type where a call needs one. Most read and write calls first run the cache's ensureOpen check.
 * The transaction calls act only when the store is an RdbRepository: otherwise they return, or
 * they report the neutral state, while getRdbResource throws. ensureTableRid assigns a table id
 * under a private lock, so concurrent callers compute it only once.
 */
package com.daldador.adaptation;

import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.BootException;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.ContentRepositoryDefinition;
import com.daldador.adaptation.rep.SchemaRepository;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.adaptation.rep.rdb.UowPersistence;
import com.valbenia.cce.rdb.resource.TransactionManager;

import java.util.Map;

final class RepositoryAccessor
{
  /**
   * Private monitor used only by ensureTableRid.
   */
  private final Object lock = new Object();
  private final CfCache repository;
  private final RepositoryDefinition store;
  
  protected RepositoryAccessor(RepositoryDefinition store, CfCache repository)
  {
    this.repository = repository;
    this.store = store;
  }
  
  private void flushPendingChanges()
  {
    this.repository.getRepositoryImpl().flushPendingChanges();
  }
  
  /**
   * Pending changes are flushed before the store builds the initializer.
   */
  protected CfCacheInitializer createCacheInitializer(CfCache repositoryAdaptation)
  {
    flushPendingChanges();
    return this.store.createCacheInitializer(this.repository);
  }
  
  private void ensureOpen()
  {
    this.repository.ensureOpen();
  }
  
  public void r_feedTableRids(CfInstanceRNode node, CfContentType contentType, Map<String, CfTableRNode> tableNodes)
    throws RuntimeLoadException
  {
    ensureOpen();
    this.store.loadInstance(node, contentType, tableNodes);
  }
  
  public void r_initializeInstancesTrees(CfHomeInitializer initializer)
    throws BootException
  {
    ensureOpen();
    this.store.initialize(initializer);
  }
  
  public void r_loadContent(AdaptationInstance instance)
    throws RuntimeLoadException
  {
    ensureOpen();
    this.store.load(instance);
  }

  public CfTableBlocSpecs r_loadTable(CfTableRNode node, HomeRecordKey record)
  {
    ensureOpen();
    return this.store.getTableBlocSpecs(node, record);
  }
  
  protected void addListener(TableBlocReference ref)
  {
    ensureOpen();
    this.store.addListener(ref);
  }
  
  protected boolean canAccess(TableBloc bloc, CfHome home)
  {
    ensureOpen();
    return getInstanceStore().canAccess(bloc, home);
  }
  
  /**
   * Only asserts the write lock, so the caller of shutdown must hold the cache write lock before
   * the store shuts down.
   */
  private void closeRepository()
  {
    this.repository.assertWriteLocked();
  }
  
  public void shutdown()
  {
    closeRepository();
    this.store.shutdown();
  }
  
  /**
   * This cast throws ClassCastException if the store is not a ContentRepositoryDefinition. The two
   * XML methods that use it skip ensureOpen.
   */
  private ContentRepositoryDefinition getRepositoryStore()
  {
    return (ContentRepositoryDefinition)this.store;
  }
  
  public String r_getBlocContentAsXml(RepositoryInfo info)
    throws RuntimeLoadException
  {
    return getRepositoryStore().getSummary(info);
  }
  
  public String r_getInstanceContentAsXml(AdaptationInstance instance, CfContentType contentType)
    throws RuntimeLoadException
  {
    return getRepositoryStore().getContent(instance, contentType);
  }
  
  /**
   * This cast throws ClassCastException for any store that is not a SchemaRepository.
   */
  private SchemaRepository getInstanceStore()
  {
    return (SchemaRepository)this.store;
  }
  
  private RdbRepository getRdbRepository()
  {
    if ((this.store instanceof RdbRepository)) {
      return (RdbRepository)this.store;
    }
    return null;
  }
  
  /**
   * The id is the schema repository's countTables result, and no ensureOpen check is made first.
   */
  public int w_allocateNewHomeId()
  {
    SchemaRepository instanceStore = getInstanceStore();
    return instanceStore.countTables();
  }
  
  public int w_allocateNewInstanceRevisionId()
  {
    ensureOpen();
    SchemaRepository repository = getInstanceStore();
    return repository.countRows();
  }
  
  protected int getRevisionCounter()
  {
    return getInstanceStore().countBlocks();
  }
  
  protected UowPersistence getRdbResource()
  {
    RdbRepository storeAdapter = getRdbRepository();
    if (storeAdapter == null) {
      // A store that is not relational has no persistence resource, so this throws instead of
      // returning null.
      throw new UnsupportedOperationException(encodedString);
    }
    return storeAdapter.getPersistence();
  }
  
  protected void ensureTableRid(CfTableRNode node) throws UowPersistenceError
  {
    // -1 marks a table rid that has not been assigned yet. An assigned rid returns at once,
    // without taking the lock.
    int pretestTableRid = node.getTableRid();
    if (-1 != pretestTableRid) {
      return;
    }
    // Double-checked under the lock so that a table gets a single rid
    synchronized (this.lock)
    {
      // Checked again under the lock, because another thread may have assigned the rid between the
      // first check and entering this block.
      if (-1 == node.getTableRid())
      {
        int tableRid = getInstanceStore().countRecords(node);
        node.setTableRid(tableRid);
      }
    }
  }

  public int w_retrieveOrInsertInstanceId(AdaptationReference ref, SchemaName sname)
  {
    ensureOpen();
    return getInstanceStore().countInstances(ref, sname);
  }
  
  public void w_tx_cancel(CfCacheCancel cfCacheCancel) throws UowPersistenceError
  {
    // Without an RdbRepository, the cancel does nothing. The commit and connection-close methods
    // behave the same way.
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return;
    }
    rdbRepository.cancel(cfCacheCancel);
  }
  
  public void w_tx_commit(ChangeTracker changeTracker, UnitOfWork unitOfWork) throws UowPersistenceError
  {
    ensureOpen();
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return;
    }
    rdbRepository.commit(changeTracker, unitOfWork);
  }
  
  public void w_tx_ensureCloseConnection(UnitOfWork unitOfWork, TransactionManager.ConnectionState connectionState)
  {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return;
    }
    rdbRepository.ensureCloseConnection(unitOfWork, connectionState);
  }
  
  public TransactionManager.ConnectionState w_tx_getTxManagerState(UnitOfWork unitOfWork)
  {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      // A store that is not relational reports the neutral connection state.
      return TransactionManager.getNeutralState();
    }
    return rdbRepository.getTxManagerState(unitOfWork);
  }
  
  private static final String encodedString = decodeString(toXorChars(""));
  
  private static char[] toXorChars(String s) {
    char[] ch = s.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 'm')); }
    return ch;
  }
  
  // Decodes the XOR-obfuscated string constant with a five-character key
  private static String decodeString(char[] ch) {
    char[] ch1 = ch;int len = ch1.length;
    for (int i = 0; i < len; i++) {
      ch1[i] = ((char)(ch[i] ^ (
      i % 5 == 0 ? '\177' : i % 5 == 1 ? '-' : i % 5 == 2 ? '\021' : i % 5 == 3 ? 'Y' : 'm')));
    }
    return new String(ch1).intern();
  }
}
