/*
 * Keeps one repository's in-memory view, meaning its homes (branches and versions), its data set
 * instance trees and their table blocs, and routes every read and write of that view to the store
 * built in the constructor. A single cache-wide read/write lock guards the structure: readers of
 * stored content take the read lock, while shutdown, schema refresh and `beginUpdate`/`endUpdate`
 * take the write lock. Per-instance lock sequences are taken inside the cache lock wherever both
 * are used, and unit-of-work methods lock only instances or homes. `boot` must run before anything
 * reads the current state. Home and instance changes are applied to the cached objects first and
 * then registered on the unit of work's change tracker, which `commitTransaction` later hands to
 * the store.
 */
package com.daldador.adaptation;

import com.valbenia.cce.rdb.RdbDatabase;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.rdb.UowPersistence;
import com.daldador.adaptation.validation.ReferenceValidator;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.thread.LockType;
import com.daldador.base.misc.thread.ReadWriteLockSequence;
import com.daldador.base.misc.thread.ReentrantReadWriteLockWithAssert;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Severity;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.daldador.boot.migration.Migrate_V4_V5;
import com.daldador.core.thread.ThreadCacheManager;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.resource.TransactionRegistry;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.history.repository.HvmHistoryEngine;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryId;
import com.valbenia.service.OperationException;
import com.valbenia.ui.form.FormSubmitActionCustomizer;

import java.util.List;

/**
 * Data sets are copied between homes by sharing revisions and blocs. A shared revision is flagged
 * with `markModified`, and a later update or reset of that revision then gets a fresh revision
 * instead of changing the shared one.
 */
public final class CfCache
{     
  /**
   * The owning repository object, used for its binding, declaration, cache state and dedicated
   * branch.
   */
  private final AdaptationStore repositoryImpl;     
  /**
   * Built in the constructor from the repository definition; it performs all loads, id allocation,
   * commits and cancels. Its `r_` methods are called under the read lock, and its `w_` methods
   * from unit-of-work operations.
   */
  private final RepositoryAccessor store;     
  /**
   * Registry of loaded homes by key; `createHomeInstance` relies on it to reject duplicate keys.
   */
  private final HomeRegistry homeCache = new HomeRegistry(this);     
  /**
   * Instance node cache, which also owns the schema compilation that `synchronizeSchemaCache`
   * refreshes.
   */
  private final InstanceNodeCache treeCache = new InstanceNodeCache(this);     
  /**
   * Null until `boot` or `attachBranch` assigns it. `getLabel` throws and
   * `setSubmitActionCustomizer` dereferences it while it is unset.
   */
  private AdaptationContext currentState;     
  /**
   * The static message table is filled during class initialization, so this instance field can
   * read entry 4 as the lock's name.
   */
  private final ReentrantReadWriteLockWithAssert lock = new ReentrantReadWriteLockWithAssert(encodedMessages[4]);    
  /**
   * Integer.MIN_VALUE means no table rid is set. It is volatile because `isRevisionReusable` and
   * `resetTableRid` access it without taking the cache lock.
   */
  private volatile int currentTableRid = -2147483648;      
  /**
   * True when assertions are disabled for this class. The assert helpers then return at once, so
   * their lock checks cost nothing in production runs.
   */
  private static final boolean $assertionsOff;
  /**
   * Messages used by this class for its lock name, exception texts and log lines, each built once
   * through `decodeString` at class initialization.
   */
  private static final String[] encodedMessages = {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars(""))
  };
  
  static {
    // `desiredAssertionStatus` reflects the -ea settings in force when the class is initialized,
    // so the flag is fixed for the life of the class.
    $assertionsOff = !CfCache.class.desiredAssertionStatus();
  }
  
  /**
   * Only stores its arguments and builds the accessor. No state is set up and no lock is taken
   * until `boot` runs.
   */
  protected CfCache(RepositoryDefinition repositoryDefinition, AdaptationStore rep)
  {
    this.repositoryImpl = rep;
    this.store = new RepositoryAccessor(repositoryDefinition, this);
  }
  
  /**
   * Must be paired with `unlockRead` on the same thread, normally in a finally block, as the read
   * methods below do.
   */
  public void lockRead()
  {
    this.lock.readLock().lock();
  }
  
  /**
   * Private, so outside code can only reach the write lock through `beginUpdate`/`endUpdate`.
   */
  private void lockWrite()
  {
    this.lock.writeLock().lock();
  }
  
  /**
   * Hook called before store access in id allocation, instance id lookup and table loading; it
   * does nothing here.
   */
  protected void onAccess() {}

  /** The store is no longer read nor written once the repository is shut down. */
  protected void ensureOpen()
  {
    // Throws with the cache's identity string so the failing cache can be told apart in logs.
    if (this.repositoryImpl.getCacheState().isShutdown()) {
      throw new IllegalStateException(toString());
    }
  }
  
  protected void assertWriteLocked()
  {
    // Passes when assertions are off or when the current thread owns the write lock; otherwise an
    // AssertionError is thrown.
    if (($assertionsOff) || (this.lock.isWriteLockedByCurrentThread())) {
      return;
    }
    throw new AssertionError();
  }
  
  protected void assertNotWriteLocked()
  {
    // Mirror of `assertWriteLocked`: fails only when assertions are on and the calling thread does
    // hold the write lock.
    if (($assertionsOff) || (!this.lock.isWriteLockedByCurrentThread())) {
      return;
    }
    throw new AssertionError();
  }
  
  public void unlockRead()
  {
    this.lock.readLock().unlock();
  }
  
  private void unlockWrite() {
    this.lock.writeLock().unlock();
  }

  /** Keeps the cache from being read while the store rewrites the blocs of a table. */
  public void beginUpdate()
  {
    // Must be followed by `endUpdate` on the same thread. Every cache read path that takes the
    // read lock blocks until then.
    lockWrite();
  }

  public void endUpdate()
  {
    unlockWrite();
  }
  
  /**
   * Order matters here. The initializer is prepared and finished before the migration check,
   * because `shallMigrate` inspects this cache. On the migration path the current state points at
   * the reference home with the V4 home spec, so the old layout can be set up and migrated before
   * `bootRepository` runs. After that the state is switched to the dedicated branch. For an
   * existing installation, history and D3 homes are initialized first with `false` and again with
   * `true` only after the technical set-up step.
   */
  protected void boot(CfRepositoryBootProcess bootProcess)
    throws RepositoryException, RepositoryLookupException, BootException
  {
    this.repositoryImpl.startBoot();
    // Read before anything is created, so it tells a fresh repository apart from one whose
    // declaration was already stored.
    boolean existsInstallation = getRepositoryImpl()
      .getBinding().isDeclarationRead();
    CfCacheInitializer cacheInitializer = getStore().createCacheInitializer(this);
    cacheInitializer.prepare();
    cacheInitializer.finish();
    boolean migration = Migrate_V4_V5.shallMigrate(existsInstallation, this);
    
    if (migration)
    {
      this.currentState = new AdaptationContext(this, Repository.REFERENCE, RtaDataSpacesHomeSpec.INSTANCE_V4, true);
      
      Migrate_V4_V5 m = Migrate_V4_V5.getInstance(this.repositoryImpl);
      VM.log.kernelInfo(encodedMessages[21]);
      
      cacheInitializer.setup(false);
      
      VM.log.kernelInfo(encodedMessages[20]);
      VM.log.kernelInfo(encodedMessages[18]);
      m.migrate();
    }
    
    bootProcess.bootRepository(this);
    this.currentState = new AdaptationContext(this, RtaDataSpacesHomeSpec.BRANCH, RtaDataSpacesHomeSpec.INSTANCE, false);
    
    D3Repository.Mode mode = VM.properties.getD3Properties().getMode();
    
    if (existsInstallation)
    {
      cacheInitializer.setup(true);
      try {
        // An OperationException from the history engine aborts the boot as a BootException.
        HvmHistoryEngine.initialize(getRepositoryImpl());
      } catch (OperationException e) {
        throw new BootException(e);
      }
      D3HomeSpecForSlaveReference.initializeInstance(this.repositoryImpl, mode, false);
      D3HomeSpecForConfiguration.initializeInstance(this.repositoryImpl, mode, false);
    }
    
    // after a migration the technical instances are cleaned instead of being set up again
    setupDone:
    {
      if (migration) {
        Migrate_V4_V5 m = Migrate_V4_V5.getInstance(this.repositoryImpl);
        VM.log.kernelInfo(encodedMessages[19]);
        m.cleanTechnicalInstances();
        
        if (!ValueContextInternal.DEBUG) {
          // After the migration's cleanup the regular `setup(false)` step is skipped, unless
          // ValueContextInternal.DEBUG is set.
          break setupDone;
        }
      }
      VM.log.kernelInfo(encodedMessages[16]);
      cacheInitializer.setup(false);
      VM.log.kernelInfo(encodedMessages[17]);
    }
    
    if (existsInstallation)
    {
      D3HomeSpecForSlaveReference.initializeInstance(this.repositoryImpl, mode, true);
      D3HomeSpecForConfiguration.initializeInstance(this.repositoryImpl, mode, true);
      // Runs last, once both D3 passes and the technical set-up are done.
      CfRepositoryInstallation.ensureUpToDateInstallation(this);
    }
  }
  
  protected void attachBranch(BranchKey homeName, AdaptationReference rootInstanceReference)
    throws RepositoryLookupException
  {
    // Replaces the current state so that it points at the given branch and root instance. Later
    // `getLabel` calls use this context.
    this.currentState = new AdaptationContext(this, homeName, rootInstanceReference, true);
  }
  
  protected void shutdown2()
  {
    VM.log.kernelInfo(encodedMessages[23] + 
      toString() + encodedMessages[22]);
    // The write lock makes readers wait until homes are unloaded, the store is shut down and the
    // schema node groups are cleared; the finally block releases it even if one step throws.
    lockWrite();
    try { this.homeCache.unloadAllHomes();
      getStore().shutdown();
      this.treeCache.clearSchemaNodeGroups();
    }
    finally { unlockWrite();
    } }
  
  protected void printConfiguration(ConfigurationsPrinter printer) { this.homeCache.printStatistics(printer);
    
    // The cache hash code in hex identifies this cache instance in the printed configuration.
    printer.addItem(CoreMessages.get_Cache_HashCode(), getHexHashCode());
  }
  
  @Override
  public String toString() { return new OToString(this).finishWithHashCode(); }
  
  protected RepositoryAccessor getStore() {
    return this.store; }
  
  public AdaptationStore getRepositoryImpl() { return this.repositoryImpl; }

  /** The database of the repository, or null when the repository is not kept in a database. */
  public RdbDatabase getDatabase() { return this.repositoryImpl.getBinding().getDatabase(); }
  
  public RepositoryDeclaration getDeclaration2() {
    return getRepositoryImpl().getDeclaration();
  }
  
  public String getLabel() {
    if (getCurrentState() == null)
    {
      // Reached when neither `boot` nor `attachBranch` has set the state yet.
      throw new IllegalStateException(encodedMessages[5]);
    }
    
    return getCurrentState().getRepositoryAdaptation().getAdaptationReference().getStringName();
  }
  
  public RepositoryId getRepositoryId2() { return getDeclaration2().getRepositoryId(); }
  
  protected InstanceNodeCache getTreeCache() { return this.treeCache; }
  
  protected List<CfInstanceRNode> getInstanceNodes() {
    return this.treeCache.getAllInstanceRNodes();
  }
  
  protected HomeRegistry getHomeCache() { return this.homeCache; }
  
  /**
   * Passes false to `lookupHome`; `createHomeInstance` passes true for its duplicate check.
   */
  public CfHome findHome(HomeKey name) {
    return getHomeCache().lookupHome(name, false);
  }
  
  public SaxReaderHolder getSaxReader() {
    // The holder comes from the calling thread's cache, so each thread gets its own SAX reader. It
    // must not be handed to another thread.
    return ThreadCacheManager.getThreadCache().getSAXReaderHolder();
  }

  public SaxReaderHolder acquireSaxReaderHolder() {
    return getSaxReader();
  }
  
  /**
   * The store walks the stored instance trees under the cache read lock, which keeps a concurrent
   * `beginUpdate` from changing blocs mid-walk.
   */
  protected void initializeTrees(CfHomeInitializer initializer) {
    lockRead();
    try
    {
      getStore().r_initializeInstancesTrees(initializer);
    }
    finally {
      unlockRead();
    }
  }
  
  /**
   * Both the parent and the repository's dedicated branch must be accessible, and the parent must
   * be open and valid, otherwise an IllegalArgumentException is thrown. Nothing can be created
   * under a version. A branch is created as a pair: first a version named after the branch under
   * the parent, then the branch under that version. Example: for a branch named `b` under home P,
   * version `b` is made under P, branch `b` under that version, and the branch home is returned.
   * Any other key creates a single home.
   */
  protected AdaptationHome createHome(HomeCreationSpec spec, UnitOfWork unitOfWork)
    throws OperationException
  {
    boolean startWithEmptyContent = HomeCreationSpecBridge.isStartWithEmptyContent(spec);
    HomeKey homeKey = spec.getKey();
    
    CfHome parentHome = spec.getParent().getCfHome();
    parentHome.checkAccessible();
    
    CfHome modelHome = RtaDataSpacesHomeSpec.getDedicatedBranch(this.repositoryImpl).getCfHome();
    
    modelHome.checkAccessible();
    
    if (!parentHome.isOpen()) {
      throw new IllegalArgumentException(encodedMessages[8] + 
        parentHome.toStringId() + encodedMessages[7]);
    }
    
    if (!parentHome.getHomeStatus().isValid()) {
      throw new IllegalArgumentException(encodedMessages[6] + 
        parentHome.toStringId() + encodedMessages[9]);
    }
    
    boolean branch = homeKey.isBranch();
    
    if (parentHome.isVersion())
    {
      if (branch)
      {
        // A version home cannot take children of either kind; only the user message differs
        // between branch and version keys.
        throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateBranch_CannotPerformSinceUnderVersion(Severity.ERROR));
      }
      
      throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateVersion_CannotPerformSinceUnderVersion(Severity.ERROR));
    }
    
    if (branch)
    {
      CfHome versionHome = createHomeInstance(startWithEmptyContent, HomeKey.forVersionName(homeKey
        .getName()), parentHome, unitOfWork);
      CfHome branchHome = createHomeInstance(startWithEmptyContent, homeKey, versionHome, unitOfWork);
      // Only the branch of the pair receives the merge setting from the spec; the intermediate
      // version does not.
      branchHome.setBranchToBeMergedSafely(HomeCreationSpecBridge.getBranchToBeMergedSafely(spec));
      return branchHome.getAdaptationHome();
    }
    
    CfHome newHome = createHomeInstance(startWithEmptyContent, homeKey, parentHome, unitOfWork);
    return newHome.getAdaptationHome();
  }
  
  /**
   * Duplicate keys are rejected with a user-facing error before any id is allocated, so a failed
   * call consumes no home id. The new record takes a fresh id from the store, the unit of work's
   * time and the parent's current revision id. It is registered in the home cache and recorded as
   * an insert event. Then, unless empty content was requested, it is filled with the content of
   * its origin home.
   */
  private CfHome createHomeInstance(boolean startEmpty, HomeKey key, CfHome parentHome, UnitOfWork unitOfWork)
    throws OperationException
  {
    if (getHomeCache().lookupHome(key, true) != null)
    {
      if (key.isBranch()) {
        throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateBranch_CannotPerformSinceAlreadyDefined(Severity.ERROR, key.getName()));
      }
      
      throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateVersion_CannotPerformSinceAlreadyDefined(Severity.ERROR, key.getName()));
    }
    
    int newId = getStore().w_allocateNewHomeId();
    long valueAsTime = unitOfWork.getTimeToSet();
    int revision = parentHome.getHomeRecord().getRevisionId();
    HomeRecordKey result = new HomeRecordKey(newId, key, revision, valueAsTime, this);
    
    result.getHome().setParentHome(parentHome);
    result.getHome().setInitialStatus(HomeConstants.CREATED);
    registerHome(result);
    unitOfWork.getChanges().registerExplicitChange(new HomeInsertEvent(result.getHome()));
    
    // With empty content the home keeps no instances and no share change is registered for it.
    if (startEmpty) return result.getHome();
    
    // The origin is the parent when the parent is a branch, otherwise the parent's parent. In a
    // branch pair from `createHome`, the version copies from the parent branch P. The branch's
    // parent is that version, so it copies from the version's parent, which is P again.
    CfHome originHome;
    if (parentHome.isBranch())
    {
      originHome = parentHome;
      if (ValueContextInternal.DEBUG) {
        originHome = parentHome.getParentHome();
      }
    } else {
      originHome = parentHome.getParentHome();
    }
    copyInstancesTree(originHome.getHomeRecord(), result, unitOfWork);
    
    return result.getHome();
  }
  
  /**
   * One ShareHomeBlocs change is registered for the whole home, then each root instance is shared
   * with `keepReferences` false. The origin record is passed as `copyInstance`'s
   * `destinationContext` and the new home as its `newHome`.
   */
  private void copyInstancesTree(HomeRecordKey origin, HomeRecordKey destination, UnitOfWork unitOfWork)
    throws UowError
  {
    boolean refreshDebug = ValueContextInternal.DEBUG;
    ShareHomeBlocs change = new ShareHomeBlocs(origin, destination);
    unitOfWork.getChanges().registerExplicitChange(change);
    for (CfInstance root : origin.getHome().getAllInstances()) {
      boolean keepReferences = false;
      copyInstance(root, keepReferences, origin, destination, unitOfWork);
      
      // Under ValueContextInternal.DEBUG only the first root is copied.
      if (refreshDebug) { break;
      }
    }
  }
  
  /**
   * The schema comes from the parent when there is one, otherwise from the action. The instance
   * node is looked up or created with an id that the store retrieves or inserts for the reference.
   * The new revision is then given a fresh revision id. Content is either reset from the action or
   * copied from the import source, which also supplies the UUID. The reference is set to the
   * parent's reference, or to null for a root. Only after this is the revision recorded as created
   * and registered on its node.
   */
  protected AdaptationInstance createInstance(AdaptationReference newReference, UowCfCreateInstance action)
    throws UowError
  {
    boolean refreshDebug = ValueContextInternal.DEBUG;
    
    CfInstance parent = action.exec_getParent();
    
    SchemaName schemaName;
    if (parent == null) {
      schemaName = action.getSchemaName();
      if (refreshDebug) {
        schemaName = parent.getSchemaName();
      }
    } else {
      schemaName = parent.getSchemaName();
    }
    
    CfInstanceRNode instanceNode = getTreeCache().getOrCreateInstanceRNode(newReference, schemaName, 
      retrieveOrInsertInstanceId(newReference, schemaName));
    
    InstanceContext context = allocateRevision(action);
    AdaptationInstance result = new AdaptationInstance(instanceNode, context);
    
    // The header is cleared before content is set, so the new revision starts with no header
    // values from elsewhere.
    result.clearHeader();
    
    contentSet:
    {
      if (action.getSourceToImport() == null)
      {
        result.resetContent(action);
        result.setTimeFromWork(action);
        
        if (!refreshDebug) {
          break contentSet;
        }
      }
      CfInstance source = action.getSourceToImport();
      result.setUUID(source.getUUID());
      AdaptationInstance sourceContext = source.getRevision();
      // Copies the source's current revision content into the new revision; the two flags are
      // passed unchanged to `copyFrom`.
      result.copyFrom(sourceContext, false, true, action);
    }
    
    referenceSet:
    {
      if (parent == null)
      {
        result.setReference(null);
        if (!refreshDebug) {
          break referenceSet;
        }
      }
      result.setReference(parent.getReference());
    }
    
    result.setSchemaName(schemaName);
    action.getChanges().instanceCreated(result);
    instanceNode.registerInstance(result);
    return result;
  }
  
  /**
   * `onAccess` runs before the store call, like every other store id allocation here.
   */
  private int retrieveOrInsertInstanceId(AdaptationReference reference, SchemaName schemaName)
  {
    onAccess();
    return getStore().w_retrieveOrInsertInstanceId(reference, schemaName);
  }
  
  /**
   * Each call consumes one revision id from the store; the action parameter is not used.
   */
  private InstanceContext allocateRevision(UnitOfWork action) {
    onAccess();
    int id = getStore().w_allocateNewInstanceRevisionId();
    return new InstanceContext(id);
  }
  
  /**
   * The table rid is ensured before the bloc is created so the new bloc belongs to a stored table.
   * The bloc is stamped with the store's current revision counter.
   */
  private TableBlocHolder getTableBlock(int blocId, CfTableRNode tableRef, UnitOfWork unitOfWork) throws UowPersistenceError
  {
    getStore().ensureTableRid(tableRef);
    return tableRef.createBloc(blocId, getStore().getRevisionCounter());
  }
  
  /**
   * A revision flagged by `markModified` is shared with another home. It gets a new revision under
   * the instance's write lock: a fresh id, a copy with that context, registration on the node, and
   * a revision-created change. An unshared revision is updated in place and reported as updated.
   */
  protected AdaptationInstance updateInstance(AdaptationInstance currentRevision, UowCfUpdate unitOfWork)
    throws UowError
  {
    // Unlike `resetInstance`, the in-place branch does not set the time from the unit of work;
    // `applyUpdate` handles it.
    if (currentRevision.isModified())
    {
      ReadWriteLockSequence instanceLock = currentRevision.getInstance().newLockSequence(LockType.WRITE);
      instanceLock.lock();
      try
      {
        InstanceContext context = allocateRevision(unitOfWork);
        
        AdaptationInstance newRevision = currentRevision.copyWithContext(context, false, unitOfWork);
        newRevision.getInstance().registerInstance(newRevision);
        unitOfWork.getChanges().instanceRevisionCreated(currentRevision, newRevision);
        return newRevision;
      } finally {
        instanceLock.unlock();
      }
    }
    
    currentRevision.applyUpdate(unitOfWork);
    unitOfWork.getChanges().instanceUpdated(currentRevision);
    return currentRevision;
  }
  
  /** Empties the values and access rights of a data set, in a revision of its own when the current one is shared. */
  protected AdaptationInstance resetInstance(AdaptationInstance currentRevision, UnitOfWork unitOfWork)
    throws UowError
  {
    // The copy is made and reset inside the instance's write lock, so readers of the node never
    // see the new revision half-reset.
    if (currentRevision.isModified())
    {
      ReadWriteLockSequence instanceLock = currentRevision.getInstance().newLockSequence(LockType.WRITE);
      instanceLock.lock();
      try
      {
        AdaptationInstance newRevision = currentRevision.copyWithContext(allocateRevision(unitOfWork), false, unitOfWork);
        newRevision.resetContent(unitOfWork);
        newRevision.getInstance().registerInstance(newRevision);
        unitOfWork.getChanges().instanceRevisionCreated(currentRevision, newRevision);
        return newRevision;
      } finally {
        instanceLock.unlock();
      }
    }
    // Setting the time after the reset keeps the reset revision's time equal to the unit of work's
    // time.
    currentRevision.resetContent(unitOfWork);
    currentRevision.setTimeFromWork(unitOfWork);
    unitOfWork.getChanges().instanceUpdated(currentRevision);
    return currentRevision;
  }
  
  /**
   * A shared revision is not unregistered. A deleted copy with the same context is recorded
   * instead, so the other home still sees the original. An unshared revision is removed from its
   * node, the node is removed from the tree cache, and the deletion is recorded.
   */
  protected void deleteInstance(CfInstance instance, UowCfDelete unitOfWork)
    throws UowError
  {
    AdaptationInstance currentRevision = instance.getRevision();
    
    if (currentRevision.isModified())
    {
      AdaptationInstance deleteRevision = currentRevision.copyWithContext(currentRevision.getContext(), true, unitOfWork);
      
      unitOfWork.getChanges().instanceDeleted(deleteRevision);
      
      if (!ValueContextInternal.DEBUG) {
        return;
      }
    }
    CfInstanceRNode instanceNode = currentRevision.getInstance();
    instanceNode.unregisterInstance(currentRevision);
    getTreeCache().removeInstanceRNode(instanceNode);
    
    unitOfWork.getChanges().instanceDeleted(currentRevision);
  }
  
  /**
   * The bloc is reported as created before it is attached to its holder. The home's cached flag
   * decides how the holder keeps it.
   */
  protected TableBloc createTableUpdate(int blocId, CfTableRNode tableRef, UnitOfWork unitOfWork)
    throws UowError
  {
    TableBlocHolder blocHolder = getTableBlock(blocId, tableRef, unitOfWork);
    TableBloc newRevisionBloc = new TableBloc(blocHolder);
    unitOfWork.getChanges().blocCreated(newRevisionBloc);
    blocHolder.setTableBloc(unitOfWork.getHome().isCached(), newRevisionBloc);
    return newRevisionBloc;
  }
  
  /**
   * Only a committed bloc that `isRevisionReusable` accepts is copied into a new holder. That
   * holder keeps the same ordinal and is stamped with the current revision counter. Uncommitted
   * blocs, and committed ones that fail the check, are updated in place and reported as updated.
   */
  protected TableBloc updateTableRevision(TableBloc currentRevisionBloc, UnitOfWork unitOfWork)
    throws UowError
  {
    boolean cachedHome = unitOfWork.getHome().isCached();
    boolean reusable;
    if (currentRevisionBloc.getState().isCommitted())
    {
      reusable = isRevisionReusable(currentRevisionBloc, 
        unitOfWork.getHome());
      
      if (ValueContextInternal.DEBUG) {
        reusable = false;
      }
    } else {
      reusable = false;
    }
    
    if (reusable)
    {
      int revisionId = getStore().getRevisionCounter();
      TableBlocHolder blocHolder = currentRevisionBloc.getTable();
      TableBlocHolder newBlocHolder = blocHolder
        .getTableRNode().createBloc(blocHolder.getOrdinal(), revisionId);
      TableBloc newRevisionBloc = currentRevisionBloc.copy(newBlocHolder, unitOfWork);
      newBlocHolder.setTableBloc(cachedHome, newRevisionBloc);
      unitOfWork.getChanges().blocRevisionCreated(newRevisionBloc);
      return newRevisionBloc;
    }
    
    unitOfWork.getChanges().blocUpdated(currentRevisionBloc);
    return currentRevisionBloc;
  }
  
  /**
   * The source revision is flagged as shared and a ShareInstance change is registered. If the
   * destination home is loaded, the revision is attached there: as root revision for a root,
   * otherwise as a child of the instance found in the destination by the revision's reference. The
   * instance's tables are then copied, and for a values instance also the tables of its access
   * rights instance.
   */
  protected void copyInstance(CfInstance instance, boolean importContext, HomeRecordKey destinationContext, HomeRecordKey newHome, UnitOfWork unitOfWork)
    throws UowError
  {
    // Checked only with assertions on: sharing revisions is valid only between homes of the same
    // repository.
    assert (com.daldador.adaptation.AdaptationHomeBridge.isInSameRepository(newHome.getHome().getAdaptationHome(), instance.getHome()));
    
    AdaptationInstance sourceRevision = instance.getRevision();
    
    sourceRevision.markModified();
    ShareInstance change = new ShareInstance(sourceRevision, newHome);
    unitOfWork.getChanges().registerExplicitChange(change);
    
    attached:
    if (newHome.getHome().isHomeLoaded())
    {
      if (instance.isRoot())
      {
        newHome.getHome().setRootRevision(sourceRevision);
        
        if (!ValueContextInternal.DEBUG)
        {
          break attached;
        }
      }
      
      AdaptationReference parentReference = sourceRevision.getReference2();
      CfInstance parentInstance = newHome.getHome().lookupInstance(parentReference, CfContentType.VALUES);
      
      // The parent must already exist in the destination. Trees are copied from the roots down, so
      // this fails only if a parent was not shared first.
      if (parentInstance == null) {
        throw new UowErrorCannotCreateSinceParentNotFound(parentReference.getStringName(), 
          null);
      }
      
      parentInstance.createChild(sourceRevision);
    }
    
    copyInstanceTables(instance, importContext, destinationContext, newHome, unitOfWork);
    
    // An access rights instance has no rights of its own, so the recursion into rights stops here.
    if (instance.getContentType().isRights()) return;
    copyInstanceTables(instance.getHead().getInstanceAccessRights(), importContext, 
      destinationContext, newHome, unitOfWork);
  }
  
  private void copyInstanceTables(CfInstance instance, boolean importContext, HomeRecordKey destinationContext, HomeRecordKey newHome, UnitOfWork unitOfWork)
    throws UowError
  {
    boolean refreshDebug = ValueContextInternal.DEBUG;
    // Tables are loaded if needed, so copying can trigger store reads.
    TableImpl[] tables = instance.getOrLoadTables();
    
    for (int i = 0; i < tables.length; i++) {
      copyTable(tables[i], importContext, destinationContext, newHome, unitOfWork);
      
      if (refreshDebug) { break;
      }
    }
  }
  
  protected void copyTable(TableImpl srcTable, boolean importContext, HomeRecordKey destinationContext, HomeRecordKey newHome, UnitOfWork unitOfWork)
    throws UowError
  {
    // The source table does the copying itself through the unit of work; both home records are
    // passed through unchanged.
    srcTable.updateRecordsInUow(importContext, destinationContext, newHome, unitOfWork);
  }
  
  public TransactionManager.ConnectionState getTxManagerState(UnitOfWork unitOfWork)
  {
    return getStore().w_tx_getTxManagerState(unitOfWork);
  }
  
  protected void commitTransaction(UnitOfWork unitOfWork, ChangeTracker changeTracker) throws UowError
  {
    ReadWriteLockSequence sequence;
    // Commits that need the home lock write-lock every instance of the home after checking it is
    // accessible. Otherwise only the instances named by the tracker are read-locked. The store
    // commit runs entirely inside that lock sequence.
    if (changeTracker.requiresHomeLock())
    {
      CfHome home = unitOfWork.getHome();
      home.checkAccessible();
      sequence = CfInstanceRNode.newLockSequenceForHome(LockType.WRITE, home);
      
      if (ValueContextInternal.DEBUG) {
        sequence = CfInstanceRNode.newLockSequenceForTracker(LockType.READ, changeTracker);
      }
    }
    else
    {
      sequence = CfInstanceRNode.newLockSequenceForTracker(LockType.READ, changeTracker);
    }
    
    sequence.lock();
    try {
      getStore().w_tx_commit(changeTracker, unitOfWork);
    }
    finally
    {
      sequence.unlock();
    }
  }
  
  protected void cancelTransaction(CfCacheCancel action)
    throws UowPersistenceError
  {
    // The home prepares the cancel before any lock is taken. Compilation and the store cancel then
    // run under a write lock over the whole home.
    UnitOfWork unitOfWork = action.getUnitOfWork();
    CfHome home = unitOfWork.getHome();
    home.prepareCancel(action);
    
    ReadWriteLockSequence sequence = null;
    
    sequence = CfInstanceRNode.newLockSequenceForHome(LockType.WRITE, home);
    sequence.lock();
    
    try {
      action.processCompilation();
      
      getStore().w_tx_cancel(action);
    }
    finally {
      sequence.unlock();
    }
  }
  
  /**
   * The table is checked as valid first. A table rid of -1 means nothing is stored, so the shared
   * empty bloc array is returned without touching the store. Otherwise the store's rows for this
   * home are turned into blocs under the instance's read lock. The cache-wide read lock is not
   * taken here.
   */
  protected TableBlocHolder[] loadTable(CfTableCache tableReference)
  {
    tableReference.checkValid();
    
    final CfTableRNode tableRef = tableReference.getTableRNode();
    if (tableRef.getTableRid() == -1) {
      return CfTableRNode.EMPTY_BLOCS;
    }
    
    final HomeRecordKey home = tableReference.getCfHome2().getHomeRecord();
    
    ReadWriteLockSequence lockSequence = tableRef.getInstanceRNode().newLockSequence(LockType.READ);
    onAccess();
    lockSequence.lock();
    try
    {
      return tableRef.getOrCreateBlocs(getStore().r_loadTable(tableRef, home));
    }
    finally
    {
      lockSequence.unlock();
    } }
  
  /**
   * The cache read lock is taken before the instance lock sequence, the same order as
   * `loadRevisionContent`, and they are released in reverse order. The bloc reference is
   * registered as a store listener while both are held.
   */
  protected void refreshTable(TableBlocReference baseRevision) {
    CfTableRNode tableRef = baseRevision.getTableRNode();
    ReadWriteLockSequence sequence = tableRef.getInstanceRNode().newLockSequence(LockType.READ);
    lockRead();
    try
    {
      sequence.lock();
      try
      {
        getStore().addListener(baseRevision);
      }
      finally
      {
        sequence.unlock();
      }
    }
    finally {
      unlockRead();
    }
  }
  
  /**
   * Refused while the calling thread runs a unit of work. Otherwise the schema compilation is
   * refreshed under the write lock, so no reader sees it half refreshed.
   */
  protected void synchronizeSchemaCache(SchemaCacheSynchronizer command)
  {
    if (TransactionRegistry.SINGLETON.isThreadRunningUnitOfWork())
    {
      throw new IllegalStateException(encodedMessages[13]);
    }
    
    lockWrite();
    try {
      getTreeCache().getSchemaCompilation().refresh(command);
    }
    finally {
      unlockWrite();
    }
  }
  
  /**
   * Only one table rid can be current at a time. A second call before `resetTableRid` throws,
   * while the write lock is still held, and the lock is still released in the finally block.
   */
  protected void setCurrentTableRid(CfTableRNode tableRef)
  {
    lockWrite();
    try {
      if (-2147483648 != this.currentTableRid)
      {
        throw new IllegalStateException(encodedMessages[12]);
      }
      
      this.currentTableRid = tableRef.getTableRid();
    } finally {
      unlockWrite();
    }
  }
  
  /**
   * Written without the lock; since the field is volatile, the reset is seen at once by
   * `isRevisionReusable`.
   */
  protected void resetTableRid() {
    this.currentTableRid = -2147483648;
  }
  
  /**
   * Returns true at once when the bloc's table version equals the current table rid. Example:
   * after `setCurrentTableRid` for a table with rid 12, any bloc whose table version is 12 passes
   * without a store call. Other blocs are checked by the store for access from the given home,
   * under the instance's read lock.
   */
  private boolean isRevisionReusable(TableBloc baseRevision, CfHome thisHome)
  {
    if (this.currentTableRid == baseRevision.getTable().getVersion())
    {
      return true;
    }
    
    ReadWriteLockSequence sequence = baseRevision.getTableRNode().getInstanceRNode().newLockSequence(LockType.READ);
    sequence.lock();
    try {
      return getStore().canAccess(baseRevision, thisHome);
    }
    finally
    {
      sequence.unlock();
    } }
  
  /**
   * Looks up the repository's branch key without creating a home. The result is null if that home
   * is not registered.
   */
  public CfHome getBranchHome() { BranchKey branchName = this.repositoryImpl
      .getRepositoryHome().getBranchKey();
    return getHomeCache().lookupHome(branchName, false);
  }
  
  public String getHexHashCode()
  {
    // Radix 16 without padding: a hash code of 255 gives "ff", and a negative one keeps its minus
    // sign, so -1 gives "-1".
    return Integer.toString(hashCode(), 16);
  }
  
  /**
   * Branch references and homes with an open branch child are refused. References are validated
   * against the session first. Open version children are then deleted depth first, before this
   * home is closed and a close event registered. Closing a branch also closes its parent, which is
   * the version `createHome` made with it. A branch without a parent throws.
   */
  protected void deleteHome(AdaptationHome home, UnitOfWork unitOfWork)
    throws UowError
  {
    boolean refreshDebug = ValueContextInternal.DEBUG;
    try
    {
      if (home.isBranchReference()) {
        throw new IllegalStateException(encodedMessages[3]);
      }
    } catch (Exception e) {
      throw e;
    }
    
    try
    {
      if (com.daldador.adaptation.AdaptationHomeBridge.hasOpenBranchChild(home)) {
        throw new IllegalStateException(encodedMessages[0]);
      }
    } catch (Exception e) {
      throw e;
    }
    
    ReferenceValidator.INSTANCE.validateHome(home, unitOfWork
      .getSession());
    
    List<AdaptationHome> children = home.getVersionChildren();
    for (AdaptationHome child : children)
    {
      try {
        if (child.isOpen())
        {
          deleteHome(child, unitOfWork);
        }
      } catch (Exception e) {
        throw e;
      }
      if (refreshDebug) { break;
      }
    }
    home.getCfHome().close(unitOfWork);
    
    unitOfWork.getChanges().registerExplicitChange(new HomeCloseEvent(home.getCfHome()));
    
    if (home.isBranch())
    {
      AdaptationHome parent = home.getParent();
      
      try
      {
        if (parent == null) throw new IllegalStateException(encodedMessages[2] + 
            home.getLabelOrName(VM.getLocalization().getDefaultLocale()) + encodedMessages[1]);
      } catch (Exception e) {
        throw e;
      }
      
      deleteHome(parent, unitOfWork);
    }
  }
  
  /**
   * Refused when a parent branch is closed. Reopening a branch also reopens its parent version,
   * mirroring `deleteHome`. A branch without a parent throws after the branch itself was already
   * reopened.
   */
  protected void reopenHome(AdaptationHome home, UnitOfWork unitOfWork)
    throws UowError
  {
    if (com.daldador.adaptation.AdaptationHomeBridge.hasClosedParentBranch(home))
    {
      throw new IllegalStateException(encodedMessages[25]);
    }
    
    home.getCfHome().reopen(unitOfWork);
    
    unitOfWork.getChanges().registerExplicitChange(new HomeReopenEvent(home.getCfHome()));
    
    
    if (home.isBranch())
    {
      AdaptationHome parent = home.getParent();
      
      if (parent == null) throw new IllegalStateException(encodedMessages[26] + 
          home.getLabelOrName(VM.getLocalization().getDefaultLocale()) + encodedMessages[24]);
      
      reopenHome(parent, unitOfWork);
    }
  }
  
  protected AdaptationContext getCurrentState() { return this.currentState; }
  
  /**
   * Lets callers check readiness before calling `getLabel`, which throws when the state is null.
   */
  public boolean hasCurrentState()
  {
    return this.currentState != null;
  }
  
  /**
   * Takes the cache read lock, then the instance's read lock, and loads the revision's content
   * from the store. When persistence debug logging is on, the elapsed wall-clock milliseconds are
   * logged. Example: a load from 1000 to 1042 ms logs 42.
   */
  protected void loadRevisionContent(final AdaptationInstance revision) throws RuntimeLoadException
  {
    CfInstanceRNode instanceRef = revision.getInstance();
    ReadWriteLockSequence lockSequence = instanceRef.newLockSequence(LockType.READ);
    lockRead();
    try {
      lockSequence.lock();
      try
      {
        long time = System.currentTimeMillis();
        
        getStore().r_loadContent(revision);
        long newTime = System.currentTimeMillis();
        if (VM.log.persistenceIsDebug()) {
          VM.log.persistenceDebug(this, revision.toStringId() + 
            encodedMessages[10] + (newTime - time) + encodedMessages[11]);
        }
      }
      finally
      {
        lockSequence.unlock();
      } } finally { unlockRead(); } }
  
  /**
   * Runs under the cache read lock only; no instance lock is taken.
   */
  protected String getBlocContentAsXml(RepositoryInfo repositoryBloc) throws RuntimeLoadException {
    lockRead();
    try
    {
      return getStore().r_getBlocContentAsXml(repositoryBloc);
    }
    finally {
      unlockRead();
    }
  }
  
  protected String getInstanceContentAsXml(AdaptationInstance instance, CfContentType contentType)
    throws RuntimeLoadException
  {
    lockRead();
    try
    {
      return getStore().r_getInstanceContentAsXml(instance, contentType);
    }
    finally {
      unlockRead();
    }
  }
  
  /**
   * The home is marked PURGED before it is removed from the registry, so any holder of the home
   * object sees that status. A purge event is registered for the commit.
   */
  protected void unloadHome(AdaptationHome home, UnitOfWork unitOfWork) throws UowError {
    VM.log.persistenceInfo(
      encodedMessages[15] + home
      .toString() + encodedMessages[14] + 
      getHexHashCode() + "");
    
    CfHome homeImpl = home.getCfHome();
    homeImpl.setStatus(HomeConstants.PURGED);
    
    HomeRecordKey homeRecord = homeImpl.getHomeRecord();
    getHomeCache().unregisterHome(homeRecord);
    
    unitOfWork.getChanges().registerExplicitChange(new HomePurgeEvent(homeImpl));
  }
  
  /**
   * Returns null when the store has no records after `start`; otherwise returns the last record
   * found, which the caller can pass back as the next start. Example with 2500 records: slices
   * [0,1000), [1000,2000) and [2000,2500) are persisted. The loop stops when the end index reaches
   * 2500, and element 2499 is returned. The cache lock is not taken here.
   */
  protected RecordKey purgeBatch(RecordKey start, CfRepositoryPurgeContext purgeParameters)
    throws UowError
  {
    boolean refreshDebug = ValueContextInternal.DEBUG;
    UowPersistence rdbResource = getStore().getRdbResource();
    List<RecordKey> rdbResults = rdbResource.findUows(start);
    if (rdbResults.isEmpty()) { return null;
    }
    
    int MAX = 1000;int idx = 0;
    int size = rdbResults.size();
    
    // the records are processed in batches of 1000
    do
    {
      int endIndex = idx + 1000;
      if (endIndex > size) {
        endIndex = size;
      }
      List<RecordKey> subList = rdbResults.subList(idx, endIndex);
      try
      {
        rdbResource.persistUows(subList, purgeParameters);
        
        if ((endIndex == size) && (!refreshDebug)) {
          break;
        }
      } catch (UowError e) { throw e;
      }
      
      idx = endIndex;
    } while (!refreshDebug);
    
    return rdbResults.get(size - 1);
  }
  
  /**
   * Runs under the cache read lock, so a concurrent `beginUpdate` waits until the purge is done.
   */
  protected void purge(CfRepositoryPurgeContext purgeParameters)
    throws UowError
  {
    lockRead();
    try
    {
      getStore().getRdbResource().purgeUows(purgeParameters);
    }
    finally {
      unlockRead();
    }
  }
  
  /**
   * Loads every stored record with no cache lock held.
   */
  protected List<RecordKey> listPurgeCandidates() throws UowPersistenceError
  {
    return getStore().getRdbResource().loadAllUows();
  }
  
  /**
   * Public so that records built outside this class can be placed in the same registry
   * `createHomeInstance` uses for its duplicate check.
   */
  public void registerHome(HomeRecordKey homeRecord)
  {
    getHomeCache().registerHome(homeRecord);
  }
  
  /**
   * Same lookup-or-create as `createInstance` uses, but with a known instance rid, so no id is
   * requested from the store.
   */
  public CfInstanceRNode getInstanceNode(AdaptationReference reference, SchemaName schemaName, int instanceRid)
  {
    return getTreeCache().getOrCreateInstanceRNode(reference, schemaName, instanceRid);
  }
  
  /**
   * Requires a current state, so it must be called after `boot` or `attachBranch`.
   */
  public void setSubmitActionCustomizer(FormSubmitActionCustomizer customizer) {
    this.currentState.setFormSubmitActionCustomizer(customizer);
  }
  
  private static char[] encodeChars(String value) {
    char[] arr = value.toCharArray();
    if (arr.length < 2) {
      arr[0] = ((char)(arr[0] ^ 0x7F));
    }
    return arr;
  }
  
  /**
   * Works in place on the given array. Each character is XORed with a key chosen by its position
   * modulo 5, and the resulting string is interned.
   */
  private static String decodeString(char[] value) {
    int len = value.length;int n1 = 0;int n2 = len;int n3 = n1;int n4 = n2;
    
    char[] cs = value;
    for (; n4 > n3; n3++) {
      int i = n3;
      char ch = cs[i];
      switch (n3 % 5) {
      case 0: 
        n1 = 63;
        break;
      case 1: 
        n1 = 92;
        break;
      case 2: 
        n1 = 48;
        break;
      case 3: 
        n1 = 109;
        break;
      default: 
        n1 = 127;
      }
      cs[i] = ((char)(ch ^ n1));
    }
    return new String(cs).intern();
  }
}
