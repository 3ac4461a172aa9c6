package com.daldador.adaptation;

import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.FeatureActivation;
import com.daldador.boot.InvalidLicenseException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.ownership.OwnershipMode;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.HomeCloseSpec;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryPurge;
import com.valbenia.instance.RepositoryStatus;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.DirectoryHandlerBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

/**
 * A repository: its homes and datasets, kept in a store (a database, or files for archives and
 * virtual repositories) and cached in memory.
 */
public final class AdaptationStore extends RepositoryImpl implements RepositoryAccess
{
  private final BranchedRepository repositoryHome;
  private final File directory;
  private final AdaptationHome origin;
  private final CfRepositoryStatus status = new CfRepositoryStatus(this);
  private final PurgeDelegate purgeDelegate = new PurgeDelegate(this);
  private final UowHistory history = new UowHistory(this);
  private CfRepositoryBootProcess bootProcess;
  private RepositoryBinding binding;
  private CfCache cache;
  private CfRepositoryCacheState cacheState = CfRepositoryCacheState.NOT_INITIALIZED;
  private boolean active;

  private AdaptationStore(BranchedRepository repositoryHome, File directory, AdaptationHome origin)
  {
    this.repositoryHome = repositoryHome;
    this.directory = directory;
    this.origin = origin;
  }

  /**
   * Opens the repository kept in a database, booting its cache with the given process.
   */
  public static AdaptationStore open(ConnectionSettings settings, File directory, CfRepositoryBootProcess boot)
    throws RepositoryException, RepositoryStateException, RepositoryLookupException, BootException
  {
    // A repository kept in a database has no origin home.
    AdaptationStore store = new AdaptationStore(settings, directory, null);
    store.bootWith(boot);
    return store;
  }

  public static AdaptationStore openRepository(ConnectionSettings settings, File directory, CfRepositoryBootProcess boot)
    throws RepositoryException, RepositoryStateException, RepositoryLookupException, BootException
  {
    AdaptationStore store = open(settings, directory, boot);
    // Without a required boot, the store stays INITIALIZING and inactive until startUp is called.
    if (boot.requiresBoot())
      store.startUp();
    return store;
  }

  /**
   * Opens a repository that is not the main one: an archive in files, or a virtual repository.
   */
  public static AdaptationStore create(BranchedRepository repositoryHome, File directory)
  {
    // Only a repository in files has an origin home; a virtual repository has none.
    AdaptationHome origin = repositoryHome instanceof FileSystemRepositoryHome
      ? ((FileSystemRepositoryHome) repositoryHome).getAdaptationHome() : null;
    AdaptationStore store = new AdaptationStore(repositoryHome, directory, origin);
    try
    {
      // A secondary repository does not go through the boot process. Checked failures are wrapped
      // in BootException, which this method does not declare.
      store.bootWith(new CfDisabledBootProcess());
    }
    catch (RepositoryException ex)
    {
      throw new BootException(ex);
    }
    catch (RepositoryLookupException ex)
    {
      throw new BootException(ex);
    }
    catch (RepositoryStateException ex)
    {
      throw new BootException(ex);
    }
    return store;
  }

  private void bootWith(CfRepositoryBootProcess boot)
    throws RepositoryException, RepositoryStateException, RepositoryLookupException, BootException
  {
    this.bootProcess = boot;
    this.binding = new RepositoryBinding(boot, this);
    OwnershipMode ownership = this.binding.getRegistration(); // a standby node waits for the ownership in a watcher thread
    // Ownership is taken before the cache is created and booted, so no data is loaded into a cache
    // without it.
    ownership.acquireExclusiveOwnershipOrThrow(!ownership.isModeFailoverStandby());
    this.cache = this.binding.newBootState();
    // Readers see INITIALIZING while the boot runs; if the boot throws, the state stays
    // INITIALIZING.
    this.cacheState = CfRepositoryCacheState.INITIALIZING;
    this.cache.boot(boot);
  }

  protected void startBoot()
  {
    this.cacheState = CfRepositoryCacheState.INITIALIZING;
  }

  /** The process that booted this repository, with its mode. */
  public CfRepositoryBootProcess getConfiguration()
  {
    return this.bootProcess;
  }

  /** Compiles the data models of the homes, once the repository is open. */
  public void initialize()
  {
    this.cache.getTreeCache().getSchemaCompilation().ensureSchemasCompilationInRepositoryBoot(false);
  }

  public void startUp()
  {
    // The state is READY before the store is marked active.
    this.cacheState = CfRepositoryCacheState.READY;
    this.setActive(true);
  }

  public void close()
  {
    if (this.binding != null) // while the store still gives connections (see JdbcHelper.getConnection)
      this.binding.getRegistration().closeOwnershipFromExternalShutdown();
    this.cacheState = CfRepositoryCacheState.SHUTDOWN;
    this.setActive(false);
    this.history.shutdown();
    if (this.cache != null)
      this.cache.shutdown2();
    // The store is stopped last, after its ownership has been closed and the cache shut down.
    if (this.binding != null)
      this.binding.stop();
    // The cache registry is shut down even when the store was never bound.
    this.getCacheRegistry().shutdown();
  }

  /** Shuts the cache of this repository down, and its store when asked. */
  public void shutdown(boolean shutdownPersistence)
  {
    // Shutting the store down is a full close. Otherwise the binding and ownership are kept and
    // the cache registry stays up.
    if (shutdownPersistence)
    {
      this.close();
      return;
    }
    this.cacheState = CfRepositoryCacheState.SHUTDOWN;
    this.setActive(false);
    this.history.shutdown();
    if (this.cache != null)
      this.cache.shutdown2();
  }

  protected void setActive(boolean active)
  {
    this.active = active;
  }

  public boolean isActive()
  {
    return this.active;
  }

  // ---------------------------------------------------------------- parts

  public BranchedRepository getRepository()
  {
    return this.repositoryHome;
  }

  public BranchedRepository getRepositoryHome()
  {
    return this.repositoryHome;
  }

  public File getDirectory()
  {
    return this.directory;
  }

  public File getRootDirectory()
  {
    return this.directory;
  }

  /** A store in files buffers its changes until they are flushed. */
  public boolean hasPendingChanges()
  {
    // True whenever the store is a file system repository, whether or not anything is buffered
    // yet.
    return this.binding != null && this.binding.getFileSystemRepository() != null;
  }

  public void flushPendingChanges()
  {
    if (this.hasPendingChanges())
      this.binding.getFileSystemRepository().flush();
  }

  /** The folder of the journal of the units of work run on this repository (see UowHistory). */
  public File getHistoryDirectory()
  {
    return this.history.getHistoryDirectory();
  }

  /** The journal of the units of work run on this repository. */
  public UowHistory getUowHistory()
  {
    return this.history;
  }

  /** The units of work are journaled when the history feature is on. */
  public boolean isHistoryEnabled()
  {
    return VM.getFeaturesActivation().getHistoryActivation().isEnabled();
  }

  public AdaptationHome getOrigin()
  {
    return this.origin;
  }

  public AdaptationHome getAdaptationHome()
  {
    return this.origin;
  }

  /**
   * The home whose compiled data models this repository shares: the home that an archive or a
   * virtual repository was opened from.
   */
  public AdaptationHome getSchemaCompilationHome()
  {
    return this.origin;
  }

  protected RepositoryBinding getBinding()
  {
    return this.binding;
  }

  /** The installation of this repository in its store (see CfRepositoryInstallation). */
  protected RepositoryBinding getInstallation()
  {
    return this.binding;
  }

  /** The store that keeps the content of this repository: a database, files or a virtual store. */
  public RepositoryDefinition getBackend()
  {
    return this.binding.getBackend();
  }

  public CfCache getCache()
  {
    return this.cache;
  }

  public CfCache getRepositoryAdaptation()
  {
    return this.cache;
  }

  public CfRepositoryCacheState getCacheState()
  {
    return this.cacheState;
  }

  public String getName()
  {
    // Before the binding exists, the directory gives the name.
    return this.binding == null ? this.directory.getName() : this.binding.getStoreName();
  }

  public ConfigurationsPrinter getConfigurationsPrinter()
  {
    ConfigurationsPrinter printer = new ConfigurationsPrinter();
    // This needs a booted store, since the binding and cache are null before bootWith.
    this.binding.printConfigurations(printer);
    this.cache.printConfiguration(printer);
    return printer;
  }

  /** A virtual repository serves a branch of another repository. */
  public boolean isVirtual()
  {
    return VirtualRepositories.isBranchRepository(this.repositoryHome);
  }

  /** The default repository opened before any is installed, to run the installation wizard. */
  public boolean isInstallationWizard()
  {
    return VirtualRepositories.isReferenceRepository(this.repositoryHome);
  }

  public boolean hasParentHome()
  {
    return VirtualRepositories.getHomeSpec(this) != null;
  }

  /** The home, in the repository that this virtual repository was opened from, of its branch. */
  public AdaptationHome getParentHome()
  {
    AdaptationStore parent = VirtualRepositories.getHomeSpec(this);
    // The branch is looked up by this repository's branch key in the repository it came from; null
    // when there is none.
    return parent == null ? null : parent.lookupHome(this.repositoryHome.getBranchKey());
  }

  public OwnershipMode getOwnershipMode()
  {
    return this.binding.getRegistration();
  }

  public RepositoryMode getRepositoryMode()
  {
    return this.bootProcess.getRepository();
  }

  public CfCacheSchemaCompilation getSchemaRegistry()
  {
    return this.cache.getTreeCache().getSchemaCompilation();
  }

  /** The data models that the datasets of this repository use, and the links between them. */
  public CfCacheDependenciesRegistry getSchemaCatalog()
  {
    return this.getSchemaRegistry().getDependenciesRegistry();
  }

  public void resetSchemas(SchemaCacheSynchronizer command)
  {
    this.cache.synchronizeSchemaCache(command);
  }

  public boolean isReleasable()
  {
    return this.repositoryHome.isTemporary();
  }

  /** Releases a temporary repository once it is no longer used. */
  public void release()
  {
    // A repository that is not temporary is left open.
    if (this.isReleasable())
      this.close();
  }

  // ---------------------------------------------------------------- homes

  /** The home of the branch that this repository serves. */
  public CfHome getHome()
  {
    return this.cache.findHome(this.repositoryHome.getBranchKey());
  }

  public AdaptationHome getReferenceBranch()
  {
    return this.lookupHome(REFERENCE);
  }

  public AdaptationHome lookupHome(HomeKey key)
  {
    // Deleted homes are excluded.
    return this.lookupHome(false, key);
  }

  public AdaptationHome lookupHome(boolean includeDeleted, HomeKey key)
  {
    CfHome home = this.cache.getHomeCache().lookupHome(key, includeDeleted);
    // Null when the cache has no home for the key.
    return home == null ? null : home.getAdaptationHome();
  }

  public AdaptationHome lookupHomeOrNull(HomeKey key)
  {
    return this.lookupHome(key);
  }

  /** The loaded homes, and the open ones if asked. */
  public List<CfHome> getHomes(boolean includeOpen)
  {
    // A copy, so callers may change the list without touching the cache.
    return new ArrayList<CfHome>(this.cache.getHomeCache().listHomes(includeOpen));
  }

  public List getAllOpenBranches()
  {
    return this.cache.getHomeCache().getOpenBranchHomes();
  }

  public List getAllOpenVersions()
  {
    return this.cache.getHomeCache().getOpenVersionHomes();
  }

  public List getAllBranches()
  {
    List<AdaptationHome> branches = new ArrayList<AdaptationHome>();
    for (CfHome home : this.cache.getHomeCache().listHomes(true))
      if (home.isBranch())
        branches.add(home.getAdaptationHome());
    return branches;
  }

  /** The datasets of all open homes that use the given data model. */
  public List getAllAdaptationsUsingSchema(SchemaName schemaName)
  {
    List<Adaptation> result = new ArrayList<Adaptation>();
    // Only open branches are scanned; versions are skipped.
    for (Iterator i = this.getAllOpenBranches().iterator(); i.hasNext();)
    {
      CfHome home = ((AdaptationHome) i.next()).getCfHome();
      for (CfInstance instance : home.getAllInstances())
        if (schemaName.equals(instance.getSchemaName()))
          result.add(instance);
    }
    return result;
  }

  public AdaptationHome createHome(HomeCreationSpec homeCreationSpec, Session session) throws OperationException
  {
    // The home is looked up again by the key of the spec once the creation has run.
    new HomeCreator(homeCreationSpec).executeInSession(this, session);
    return this.lookupHome(homeCreationSpec.getKey());
  }

  public AdaptationHome createHome(AdaptationHome baseline, HomeKey name, Profile profileCreation, Session session,
    UserMessage label, UserMessage description) throws OperationException
  {
    HomeCreationSpec spec = new HomeCreationSpec();
    spec.setParent(baseline);
    spec.setKey(name);
    spec.setOwner(profileCreation);
    spec.setLabel(label);
    spec.setDescription(description);
    return this.createHome(spec, session);
  }

  public void setDocumentationLabel(AdaptationHome home, String label, Locale locale, Session session) throws OperationException
  {
    this.executeInDataSpaces(new BranchNameProcedure(home, label, null, locale), session);
  }

  public void setDocumentationDescription(AdaptationHome home, String description, Locale locale, Session session) throws OperationException
  {
    this.executeInDataSpaces(new BranchNameProcedure(home, null, description, locale), session);
  }

  private void executeInDataSpaces(Procedure procedure, Session session) throws OperationException
  {
    // Runs in the dedicated branch; a failure recorded in the result is rethrown, while success
    // returns nothing.
    ProcedureResult result = ProgrammaticService.createForSession(session, RtaDataSpacesHomeSpec.getDedicatedBranch(this))
      .execute(procedure);
    if (result.getException() != null)
      throw result.getException();
  }

  public void closeHome(AdaptationHome home, Session session) throws OperationException
  {
    new CloseHomeProcedure(new HomeCloseSpec(null, session, home)).executeInSession(this, session);
  }

  public void reopenHome(AdaptationHome home, Session session) throws OperationException
  {
    new HomeReopen(home).executeInSession(this, session);
  }

  public void deleteHome(AdaptationHome branch, Session session) throws OperationException
  {
    DeleteHomeProcedure.deleteHome(branch, this, session);
  }

  protected void deleteHome(AdaptationHome branch, Session session, boolean checkPermission) throws OperationException
  {
    DeleteHomeProcedure.deleteHome(branch, this, session);
  }

  protected void unloadHome(AdaptationHome home, UnitOfWork unitOfWork) throws UowError
  {
    this.cache.unloadHome(home, unitOfWork);
  }

  public void markHomeForPurge(AdaptationHome branch, Session session) throws OperationException
  {
    this.purgeDelegate.markHomeForPurge(branch, session);
  }

  public void purgeHomes(Session session) throws OperationException
  {
    this.purgeDelegate.purgeAll(session);
  }

  public PurgeDelegate getPurgeDelegate()
  {
    return this.purgeDelegate;
  }

  /** Forgets the cached attributes of the homes, after the homes table has changed. */
  public void invalidateCaches()
  {
    // Every home the cache lists is reset.
    for (CfHome home : this.cache.getHomeCache().listHomes(true))
      home.resetCachedAttributes();
  }

  public List refreshSchemas(boolean computeDiagnosis)
  {
    return SchemaCacheSynchronizer.refreshSchemas(computeDiagnosis, this);
  }

  // ---------------------------------------------------------------- sessions

  private DirectoryHandler getDirectoryHandler()
  {
    // Sessions are authenticated by the directory of the reference branch's home, so that branch
    // must be loaded.
    return this.getReferenceBranch().getCfHome().getDirectory();
  }

  private Session createSession(UserReference user)
  {
    // A failed lookup that gives no user yields a null session rather than an exception.
    return user == null ? null : SessionImpl.createSession(user, this);
  }

  public Session createSessionFromLoginPassword(String login, String passwd) throws AuthenticationException
  {
    return this.createSession(this.getDirectoryHandler().authenticateUserFromLoginPassword(login, passwd));
  }

  public Session createSessionFromLoginPassword(String login, String passwd, HttpServletRequest requestForVerification)
    throws AuthenticationException
  {
    return this.createSession(DirectoryHandlerBridge.authenticateUserFromLoginPassword(login, passwd, requestForVerification, this.getDirectoryHandler()));
  }

  public Session createSessionFromHttpRequest(HttpServletRequest httpRequest) throws AuthenticationException
  {
    return this.createSession(this.getDirectoryHandler().authenticateUserFromHttpRequest(httpRequest));
  }

  public Session createSessionFromSOAPHeader(Element element) throws AuthenticationException
  {
    return this.createSession(this.getDirectoryHandler().authenticateUserFromSOAPHeader(element));
  }

  public Session createSessionFromArray(Object[] objs)
  {
    UserReference user = this.getDirectoryHandler().authenticateUserFromArray(objs);
    return user == null ? null : SessionImpl.createSession(user, this);
  }

  public SessionPermissions createSessionPermissionsForUser(UserReference user)
  {
    // Unlike createSession, no null check is made on the user.
    return new SessionPermissionsImpl(SessionImpl.createSession(user, this));
  }

  // ---------------------------------------------------------------- state

  /** Whether the documentation meant for advanced users is shown to all users: in development mode. */
  public boolean isAdvancedDocumentationEnabled()
  {
    return VM.properties.isDevelopmentMode();
  }

  public RepositoryDeclaration getDeclaration()
  {
    return this.binding.getDeclaration();
  }

  public RepositoryStatus getStatus()
  {
    return this.status;
  }

  /**
   * Whether the licence allows working on this repository: only when the product licence check
   * says so; the repository itself grants nothing.
   */
  public boolean isLicenseValid()
  {
    // Validity depends only on the product licence manager, not on this repository.
    return VM.productLicenseManager.isValid();
  }

  /** Refuses to work on this repository unless the product licence check says valid. */
  public void ensureConnected() throws InvalidLicenseException
  {
    if (!this.isLicenseValid())
      throw new InvalidLicenseException();
  }

  public String toStringInfo()
  {
    return new OToString(this).appendKeyValue("name", this.getName())
      .appendKeyValue("directory", this.directory)
      .appendKeyValue("state", this.cacheState)
      .finish();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(this.getName()).finishWithHashCode();
  }

  /** The adaptations of the repository (homes, directory, preferences) are set up only for a repository kept in a database. */
  public FeatureActivation getSettings()
  {
    // Enabled only when the binding has a database repository; files and virtual stores get
    // disabled.
    return this.binding != null && this.binding.getRdbRepository() != null
      ? FeatureActivation.getEnabled() : FeatureActivation.getDisabled();
  }

  /** Whether no directory serves this repository: it is not booted yet, or its adaptations are not set up. */
  public boolean isDirectoryUnavailable()
  {
    // Before the boot, the cache is null and no directory can serve.
    AdaptationContext state = this.cache == null ? null : this.cache.getCurrentState();
    return state == null || state.getDirectory() == null;
  }

  /** The versions of the technical branches: system homes that the scan of the branches does not list. */
  public List getNonDatabaseSystemHomes()
  {
    List<AdaptationHome> homes = new ArrayList<AdaptationHome>();
    // All homes the cache lists are scanned, and only technical versions are kept.
    for (CfHome home : this.cache.getHomeCache().listHomes(true))
      if (home.getAdaptationHome().isTechnicalVersion())
        homes.add(home.getAdaptationHome());
    return homes;
  }

  /** The product is activated on this repository only when the licence check says valid. */
  public boolean isActivated()
  {
    // Activation follows the licence check and nothing else.
    return this.isLicenseValid();
  }

  public void checkConnection() throws InvalidLicenseException
  {
    this.ensureConnected();
  }

  /** The directory, permissions, user preferences and views that the boot of this repository set up. */
  public AdaptationContext getServices()
  {
    return this.cache.getCurrentState();
  }

  /**
   * The work run once a day, just after midnight (see DailyMaintenanceTask): closes the journal of
   * the units of work of the day before, without waiting for the next unit of work to roll it over.
   */
  public void performDailyMaintenance()
  {
    this.history.checkRecorderCloseNeeded();
  }
}
