package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.permissions.SPRGlobalPermissionsInstance;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.preferences.SchemasLocalesPreferencesFactory;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.UserPreferencesFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

/**
 * The internal state of a home (branch or version) of a repository: its place in the tree of
 * homes, its status, and the registry of its instances (datasets).
 */
public final class CfHome
{
  private final HomeRecordKey record;
  private final CfCache cache;
  private final AdaptationHome adaptationHome;
  private final CfInstanceRegistry instances;
  private final List<CfHome> children = new ArrayList<CfHome>();
  private final MergeRegistry mergeRegistry = new MergeRegistry();

  private CfHome parentHome;
  private HomeConstants status = HomeConstants.OPEN;
  private boolean loaded;
  private boolean inMergeProcessAsSource;
  private AdaptationInstance rootRevision;
  /**
   * Volatile, so a unit set by one thread is seen by readers on other threads without a lock.
   */
  private volatile UnitOfWork runningUnit;

  /** Attributes read from the homes table, computed on first use. */
  private Boolean relationalMode;
  private LoadingStrategy loadingStrategy;
  private BranchKey branchToBeMergedSafely;

  /** The homes whose datasets link to datasets of this home, and those whose datasets this home depends on. */
  private final Set<CfHome> linkedHomes = new HashSet<CfHome>();
  private final Set<CfHome> dependentHomes = new HashSet<CfHome>();

  /**
   * Each home owns one AdaptationHome and one instance registry, created here and never replaced.
   */
  protected CfHome(HomeRecordKey record, CfCache cache)
  {
    this.record = record;
    this.cache = cache;
    this.adaptationHome = new AdaptationHome(this);
    this.instances = new CfInstanceRegistry(this);
  }

  // ---------------------------------------------------------------- identity

  public HomeKey getKey()
  {
    return this.record.getHomeKey();
  }

  public HomeRecordKey getHomeRecord()
  {
    return this.record;
  }

  public HomeRecordKey getRecordKey()
  {
    return this.record;
  }

  /** The identifier of the home in the store. */
  public int getHomeId()
  {
    return this.record.getRevisionId();
  }

  public String toStringId()
  {
    return this.getKey().format();
  }

  @Override
  public String toString()
  {
    return this.toStringId();
  }

  public AdaptationHome getAdaptationHome()
  {
    return this.adaptationHome;
  }

  public CfCache getCache()
  {
    return this.cache;
  }

  public CfCache getRepositoryAdaptation()
  {
    return this.cache;
  }

  public AdaptationStore getRepository()
  {
    return this.cache.getRepositoryImpl();
  }

  public AdaptationStore getCfRepository()
  {
    return this.getRepository();
  }

  public AdaptationStore getRepositoryStore()
  {
    return this.getRepository();
  }

  public CfRepositoryCacheState getCfRepositoryCacheState()
  {
    return this.getRepository().getCacheState();
  }

  public File getRootDirectory()
  {
    return this.getRepository().getDirectory();
  }

  public boolean isBranch()
  {
    return this.getKey().isBranch();
  }

  public boolean isVersion()
  {
    return !this.isBranch();
  }

  public boolean isBranchReference()
  {
    return Repository.REFERENCE.equals(this.getKey());
  }

  /** The root home of the repository has no parent. */
  public boolean isRootHome()
  {
    return this.parentHome == null;
  }

  public boolean isInitialVersion()
  {
    return this.isVersion() && this.isRootHome();
  }

  // ---------------------------------------------------------------- tree of homes

  public CfHome getParentHome()
  {
    return this.parentHome;
  }

  public void setParentHome(CfHome parent)
  {
    // The home registers itself with the new parent; a null parent only clears the link.
    this.parentHome = parent;
    if (parent != null)
      parent.addChildHome(this);
  }

  private void addChildHome(CfHome child)
  {
    // The children list has its own lock, and a child already present is not added twice.
    synchronized (this.children)
    {
      if (!this.children.contains(child))
        this.children.add(child);
    }
  }

  protected void removeChildHome(CfHome child)
  {
    synchronized (this.children)
    {
      this.children.remove(child);
    }
  }

  /** The child homes that are not deleted. */
  public List<AdaptationHome> getChildren()
  {
    // The copy is made under the lock so callers can iterate it without holding it; deleted
    // children are left out.
    List<AdaptationHome> result = new ArrayList<AdaptationHome>();
    synchronized (this.children)
    {
      for (CfHome child : this.children)
        if (!child.getStatus().isDeleted())
          result.add(child.getAdaptationHome());
    }
    return result;
  }

  public List<AdaptationHome> getBranchChildren()
  {
    return this.selectChildren(true);
  }

  public List<AdaptationHome> getVersionChildren()
  {
    return this.selectChildren(false);
  }

  private List<AdaptationHome> selectChildren(boolean branches)
  {
    List<AdaptationHome> result = new ArrayList<AdaptationHome>();
    for (AdaptationHome child : this.getChildren())
      if (child.isBranch() == branches)
        result.add(child);
    return result;
  }

  /** The home registered under the key of this home, which may have been reloaded. */
  public AdaptationHome getUpToDateHome(boolean notFailIfNull)
  {
    // The lookup goes by key, so after a reload the result can belong to another CfHome object; a
    // deleted home counts as missing.
    CfHome current = this.cache.findHome(this.getKey());
    if (current == null || current.getStatus().isDeleted())
    {
      if (notFailIfNull)
        return null;
      throw new UnavailableHomeException(this);
    }
    return current.getAdaptationHome();
  }

  // ---------------------------------------------------------------- status and life cycle

  /** The status of the home; a home read closed from the repository has its closing time in its record. */
  public HomeConstants getStatus()
  {
    // A home stored as OPEN whose record has a closing time reads as CLOSED; any other status is
    // returned as stored.
    return this.status == HomeConstants.OPEN && this.getTerminationTime() != HomeRecordKey.NO_VALUE ? HomeConstants.CLOSED : this.status;
  }

  public HomeConstants getHomeStatus()
  {
    return this.getStatus();
  }

  public HomeConstants getState()
  {
    return this.getStatus();
  }

  protected void setStatus(HomeConstants status)
  {
    this.status = status;
  }

  protected void setInitialStatus(HomeConstants status)
  {
    this.status = status;
  }

  public boolean isOpen()
  {
    // A CREATED home counts as open.
    return this.getStatus() == HomeConstants.OPEN || this.getStatus() == HomeConstants.CREATED;
  }

  public boolean isOpenBranch()
  {
    return this.isBranch() && this.isOpen();
  }

  public boolean isOpenVersion()
  {
    return this.isVersion() && this.isOpen();
  }

  /** Throws an exception if the home can no longer be used. */
  public void checkAccessible()
  {
    // The stored status is checked, and only a deleted home fails, so a closed home is still
    // accessible.
    if (this.status.isDeleted())
      throw new UnavailableHomeException(this);
  }

  public CfHome getLifecycle()
  {
    return this;
  }

  public long getCreationTime()
  {
    return this.record.getTimestamp();
  }

  public long getCreationDateAslong()
  {
    return this.record.getTimestamp();
  }

  /** The closing time of the home, kept in its record (the repository stores it with the home), or NO_VALUE while open. */
  public long getTerminationTime()
  {
    return this.record.getLastModified();
  }

  protected void close(UnitOfWork unitOfWork)
  {
    this.status = HomeConstants.CLOSED;
    // The closing time in the record is what getStatus reads, so it is set together with the
    // status.
    this.record.setLastModified(unitOfWork.getTimeToSet());
  }

  protected void reopen(UnitOfWork unitOfWork)
  {
    this.status = HomeConstants.OPEN;
    // The closing time must be cleared as well, or getStatus would still report CLOSED.
    this.record.setLastModified(HomeRecordKey.NO_VALUE);
  }

  protected void setInMergeProcessAsSource(boolean inMerge)
  {
    this.inMergeProcessAsSource = inMerge;
  }

  /** The merges made from this home. */
  public MergeRegistry getMergeRegistry()
  {
    return this.mergeRegistry;
  }

  public boolean isInMergeProcessAsSource()
  {
    return this.inMergeProcessAsSource;
  }

  protected void assertWriteLocked()
  {
    this.cache.assertWriteLocked();
  }

  // ---------------------------------------------------------------- repository adaptation

  private AdaptationContext getContext()
  {
    return this.cache.getCurrentState();
  }

  public RtaHomeAdapter getHistoryPolicy()
  {
    AdaptationContext context = this.getContext();
    // Null when the cache has no current state; the callers below that test it fall back to
    // defaults.
    return context == null ? null : context.getRepositoryAdaptation();
  }

  public RtaHomeAdapter getHomeHistoryPolicy()
  {
    return this.getHistoryPolicy();
  }

  public Profile getHomeOwner()
  {
    RtaHomeAdapter policy = this.getHistoryPolicy();
    return policy == null ? null : policy.getOwner(this.adaptationHome);
  }

  public String getHomeLabel(Locale locale)
  {
    RtaHomeAdapter policy = this.getHistoryPolicy();
    return policy == null ? null : policy.getHomeLabel(this.adaptationHome, locale);
  }

  public DirectoryHandler getDirectory()
  {
    return this.getContext().getDirectory();
  }

  public SPRGlobalPermissionsInstance getGlobalPermissionsInstance()
  {
    return this.getContext().getGlobalPermissionsInstance();
  }

  public UserPreferencesFactory getUserPreferences()
  {
    return this.getContext().getUserPreferences();
  }

  public TableViewFactory getTableViewFactory()
  {
    return this.getContext().getTableViewFactory();
  }

  public SchemasLocalesPreferencesFactory getLocalesPreferences()
  {
    return this.getContext().getLocalesPreferences();
  }

  public AutoIncrementAdaptation getAutoIncrementAdaptation()
  {
    return this.getContext().getAutoIncrementAdaptation();
  }

  public AutoIncrementAdaptation getAutoIncrementValues()
  {
    return this.getAutoIncrementAdaptation();
  }

  public boolean isHomeRelationalMode()
  {
    // The field is read once into a local, so a reset by another thread between the test and the
    // return cannot make this return null.
    Boolean mode = this.relationalMode;
    if (mode == null)
    {
      RtaHomeAdapter policy = this.getHistoryPolicy();
      // Without a policy, relational mode is false.
      mode = Boolean.valueOf(policy != null && policy.isRelationalMode(this.adaptationHome));
      this.relationalMode = mode;
    }
    return mode.booleanValue();
  }

  public LoadingStrategy getLoadingStrategy()
  {
    LoadingStrategy strategy = this.loadingStrategy;
    if (strategy == null)
    {
      RtaHomeAdapter policy = this.getHistoryPolicy();
      // Without a policy, the default strategy of this home is used.
      strategy = policy == null ? LoadingStrategy.getDefault(this) : policy.getLoadingStrategy(this);
      this.loadingStrategy = strategy;
    }
    return strategy;
  }

  public LoadingStrategy getLoadingOptions()
  {
    return this.getLoadingStrategy();
  }

  public AdaptationHomeSortPolicy getBranchChildrenSortPolicy()
  {
    RtaHomeAdapter policy = this.getHistoryPolicy();
    // Unlike the two attributes above, the sort policy is read again on every call.
    return policy == null ? AdaptationHomeSortPolicy.getDefaultPolicy() : policy.getChildSortPolicy(this);
  }

  /** Forgets the attributes read from the homes table, after it has changed. */
  public void resetCachedAttributes()
  {
    this.relationalMode = null;
    this.loadingStrategy = null;
  }

  protected void afterStructureChange()
  {
    this.resetCachedAttributes();
  }

  protected void invalidate(SentinelValue scope)
  {
    this.resetCachedAttributes();
  }

  protected void onSchemaRefresh(SchemaCacheSynchronizer synchronizer)
  {
    this.resetCachedAttributes();
    // The cached attributes are reset before the instances are synchronized with the new schema.
    for (CfInstance instance : this.getAllInstances())
      instance.synchronizeSchema(synchronizer);
  }

  // ---------------------------------------------------------------- instances

  protected void initializeTrees(CfHomeInitializer initializer)
  {
    initializer.loadInstances(this.instances);
    // The home is marked loaded only after its instances load; if loading throws, it stays
    // unloaded.
    this.loaded = true;
  }

  /** Releases the resources held by the datasets of this home. */
  protected void unload(UnloadReason reason)
  {
    // The logger is named after the home and the reason, for the messages of every released
    // dataset.
    Logger logger = new Logger(this.toStringId() + " " + reason);
    CfInstanceCursor cursor = this.getRootSlotsCursor();
    CfInstance instance;
    while ((instance = cursor.nextInstance()) != null)
      instance.releaseResources(logger);
    // The home is marked unloaded only after every root instance has released its resources.
    this.loaded = false;
  }

  public boolean isHomeLoaded()
  {
    return this.loaded;
  }

  public boolean isCached()
  {
    return this.loaded;
  }

  /** Attaches the root dataset of a revision copied into this loaded home (its children attach under it). */
  protected void setRootRevision(AdaptationInstance revision)
  {
    // The revision is recorded before its root instance is created and registered.
    this.rootRevision = revision;
    this.createRootInstance(revision);
  }

  protected AdaptationInstance getRootRevision()
  {
    return this.rootRevision;
  }

  public CfInstanceCursor getRootSlotsCursor()
  {
    return this.instances.getCursor();
  }

  /** Whether a dataset of this home defines tables whose history is kept. */
  public boolean isDefiningHistorizedTablesInDataSets()
  {
    for (CfInstance instance : this.getAllInstances())
      if (instance.isDefiningHistorizedTables())
        return true;
    return false;
  }

  /** Whether a dataset of this home defines relational tables, kept in tables of their own. */
  public boolean hasExternalizedTables()
  {
    for (CfInstance instance : this.getAllInstances())
      if (instance.getSchema().getSchemaCompiler().isDefiningRelationalTables())
        return true;
    return false;
  }

  public Collection<CfInstance> getAllInstances()
  {
    return this.instances.getInstances();
  }

  /** Creates the root instance of a new dataset revision and registers it in this home. */
  protected CfInstance createRootInstance(AdaptationInstance revision)
  {
    return new CfInstance(revision, this.instances);
  }

  /** The unit of work running on this home, or <code>null</code>. */
  public UnitOfWork getUnitOfWorkCurrentlyRunning()
  {
    return this.runningUnit;
  }

  protected void setUnitOfWorkCurrentlyRunning(UnitOfWork unit)
  {
    this.runningUnit = unit;
  }

  protected void addInstance(CfInstance instance)
  {
    this.instances.addInstance(instance);
  }

  protected void removeInstance(CfInstance instance)
  {
    this.instances.removeInstance(instance);
  }

  public boolean containsReference(AdaptationReference reference)
  {
    return this.instances.containsInstance(reference);
  }

  public CfInstance lookupInstance(AdaptationReference reference, CfContentType contentType)
  {
    CfInstance instance = this.instances.getInstance(reference);
    if (instance == null)
      return null;
    // The result is the content of the requested type from the head, which can be another instance
    // than the registered one.
    return instance.getHead().getInstance(contentType);
  }

  public CfOccurrence lookupOccurrence(CfKeyOccurrence key)
  {
    try
    {
      // An invalid primary key gives null, the same as a key that is not found.
      return this.instances.getOccurrence(key);
    }
    catch (InvalidPrimaryKeyException ex)
    {
      return null;
    }
  }

  /** Resolves a name (dataset reference, dataset key or record key) in this home. */
  public CfContent lookupContent(AdaptationName name)
  {
    return name.resolveContent(this);
  }

  public CfContent findContentOrNull(AdaptationName name, CfContentType contentType)
  {
    CfContent content = this.lookupContent(name);
    // Content that is null, or already of the requested type, or asked for with no type is
    // returned as is; otherwise the head gives the requested type.
    if (content == null || contentType == null || content.getContentType() == contentType)
      return content;
    return content.getHead().getInstance(contentType);
  }

  public Adaptation findAdaptationOrNull(AdaptationName name)
  {
    return this.lookupContent(name);
  }

  public CfContentHolderForUpdate getContentForUpdate(AdaptationName name, SessionImpl session, CfContentType contentType)
  {
    CfContent content = this.findContentOrNull(name, contentType);
    if (content == null)
      return null;
    return new CfContentHolderForUpdate(content, session);
  }

  public CfHead findHeadOrNull(AdaptationReference reference)
  {
    CfInstance instance = this.instances.getInstance(reference);
    return instance == null ? null : instance.getHead();
  }

  /** The activation of the dataset whose reference is given, if the dataset exists in this home. */
  public PersistentActivation findActivationOrNull(String activationId)
  {
    // The activation id is used as the persistent name of the dataset.
    CfHead head = this.findHeadOrNull(AdaptationReference.forPersistentName(activationId));
    return head == null ? null : head.getActivation();
  }

  public void addLinkedHome(CfHome home)
  {
    synchronized (this.linkedHomes)
    {
      this.linkedHomes.add(home);
    }
  }

  public void removeLinkedHome(CfHome home)
  {
    synchronized (this.linkedHomes)
    {
      this.linkedHomes.remove(home);
    }
  }

  public void addDependentHome(CfHome home)
  {
    synchronized (this.dependentHomes)
    {
      this.dependentHomes.add(home);
    }
  }

  public void removeDependentHome(CfHome home)
  {
    synchronized (this.dependentHomes)
    {
      this.dependentHomes.remove(home);
    }
  }

  /** The heads of the root instances. */
  public List<CfHead> findAllRootHeads()
  {
    List<CfHead> heads = new ArrayList<CfHead>();
    CfInstanceCursor cursor = this.getRootSlotsCursor();
    CfInstance instance;
    while ((instance = cursor.nextInstance()) != null)
      heads.add(instance.getHead());
    return heads;
  }

  /** The root instances of the given schema. */
  public List<CfInstance> findAllRoots(SchemaName schemaName)
  {
    List<CfInstance> roots = new ArrayList<CfInstance>();
    CfInstanceCursor cursor = this.getRootSlotsCursor();
    CfInstance instance;
    while ((instance = cursor.nextInstance()) != null)
      if (schemaName.equals(instance.getSchemaName()))
        roots.add(instance);
    return roots;
  }

  public List<CfHead> findAllChildren(CfHead head)
  {
    List<CfHead> result = new ArrayList<CfHead>();
    for (CfInstance instance : this.getAllInstances())
    {
      CfInstance parent = instance.getParentInstance();
      // Heads are compared by identity, not by equality.
      if (parent != null && parent.getHead() == head)
        result.add(instance.getHead());
    }
    return result;
  }

  /**
   * Depth-first: each child comes just before its own descendants, and every level scans all
   * instances of the home again.
   */
  public List<CfHead> findAllDescendants(CfHead head)
  {
    List<CfHead> result = new ArrayList<CfHead>();
    List<CfHead> children = this.findAllChildren(head);
    for (Iterator<CfHead> i = children.iterator(); i.hasNext();)
    {
      CfHead child = i.next();
      result.add(child);
      result.addAll(this.findAllDescendants(child));
    }
    return result;
  }

  /** A dataset name that is not used in this home. */
  protected AdaptationReference generateReference(UowCfCreateInstance creation)
  {
    // The new name has no prefix: a number alone.
    return this.generateFreeName(null);
  }

  /**
   * A free dataset name: the given name followed by a number, or a number alone.
   */
  protected AdaptationReference generateFreeName(AdaptationName base)
  {
    String prefix = base == null ? "" : base.getStringName();
    // Counting starts just above the number of instances; with 3 instances and base "Data",
    // "Data4" is tried first, then "Data5" if it is taken, and with no base "4".
    int count = this.instances.getInstanceCount();
    AdaptationReference reference;
    do
    {
      count++;
      reference = AdaptationReference.forPersistentName(prefix + count);
    }
    while (this.containsReference(reference));
    return reference;
  }

  /** Prepares the instances of this home for the cancellation of a transaction. */
  protected void prepareCancel(CfCacheCancel cancel)
  {
    // Only the root heads are asked to cancel.
    for (CfHead head : this.findAllRootHeads())
      head.cancelCache(cancel);
  }

  /** Validates the datasets of this home, with their records, again when asked, and counts their errors. */
  public CfHomeValidationReport getHomeValidationReport(boolean refresh)
  {
    CfHomeValidationReport report = new CfHomeValidationReport(this);
    report.validateAllInstances(refresh, true);
    return report;
  }

  /** The branch that this one was created to merge safely, as its creation spec named it; null if none. */
  public BranchKey getBranchToBeMergedSafely()
  {
    return this.branchToBeMergedSafely;
  }

  protected void setBranchToBeMergedSafely(BranchKey branchToBeMergedSafely)
  {
    this.branchToBeMergedSafely = branchToBeMergedSafely;
  }
}
