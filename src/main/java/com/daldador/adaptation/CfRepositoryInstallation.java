/*
 * Creates and upgrades the branches and datasets a repository needs. A new repository goes through
 * performInstallation, which builds an installer bound to a system session and runs
 * installRepository. That method does the reference branch first, then a data-spaces branch seeded
 * from tables of the reference branch, then directory, auto-increment, views, preferences,
 * permissions, an optional manager, scheduler, optional sample data, publications, event broker
 * and D3. ensureUpToDateInstallation runs only the upgrade steps. Most branch steps follow one
 * pattern: getOrCreateHome, then a procedure run through executeProcedure, with each failure
 * wrapped in a RuntimeStoreException.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ClassLoadingUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.persistence.RuntimeStoreException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot.WizardProperties;
import com.daldador.boot._ProductInfo;
import com.daldador.boot.migration.Migrate_DefaultViews;
import com.valbenia.addon.AddonsRegisterHomeSpec;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.eventbroker.manager.EvbHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.Repository;
import com.valbenia.models.publication.DmvHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsInstallation;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryFactory;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.perspective.PpvHomeSpec;

import java.util.ArrayList;
import java.util.List;

public final class CfRepositoryInstallation {

  /**
   * Repository being installed; getHome reaches its store through it, and installRepository
   * attaches branches on it.
   */
  private final CfCache repository;

  /**
   * Wizard settings, which are null for both public entry points. installRepository checks for
   * null before asking for sample data, while installDirectory hands the value to
   * DirectoryDefaultProcedure unchecked.
   */
  private final WizardProperties      properties;

  /**
   * System session built in the constructor and passed to every getOrCreateHome call this
   * installer makes.
   */
  private final SessionImpl           session;

  /**
   * Entry point for a brand-new repository: runs the full install without wizard settings and
   * wraps any failure in a BootException.
   */
  public static void performInstallationForNewRepository(final CfCache repository)
          throws BootException {
    try {
      performInstallation(null, repository);
    } catch (final Exception ex) {
      throw new BootException(CfRepositoryInstallation.MESSAGES[32], ex);
    }
  }

  /**
   * The result of getBranchHome is not kept; the call happens before the installer and its session
   * are created.
   */
  protected static void performInstallation(final WizardProperties wizard,
          final CfCache repository) throws Exception {
    repository.getBranchHome();
    final CfRepositoryInstallation installer = new CfRepositoryInstallation(repository, wizard);
    installer.installRepository();
  }

  /**
   * Upgrade path for an existing repository: no wizard settings, and only the steps in
   * upgradeInstallation run.
   */
  public static void ensureUpToDateInstallation(final CfCache repository) {
    final CfRepositoryInstallation installer = new CfRepositoryInstallation(repository, null);
    installer.upgradeInstallation();
  }

  /**
   * repository must be assigned before the session is built, because getHome reads it. The
   * tracking info marks the session's changes with the product name plus a fixed message.
   */
  private CfRepositoryInstallation(final CfCache repository,
          final WizardProperties wizard) {
    this.repository = repository;
    this.properties = wizard;
    this.session = SessionImpl.createSessionForSystem(getHome());
    this.session.setTrackingInfo(_ProductInfo.getProductName() + CfRepositoryInstallation.MESSAGES[0]);
  }

  private AdaptationStore getHome() {
    return this.repository.getRepositoryImpl();
  }

  /**
   * Addons are registered first, then the default-views migration runs, then the perspective and
   * event-broker specs are initialised against the store.
   */
  private void upgradeInstallation() throws BootException {
    ensureAddonsRegistered();
    Migrate_DefaultViews.getInstance(getHome()).migrate();
    PpvHomeSpec.initializeInstance(getHome());
    EvbHomeSpec.initializeInstance(getHome());
  }

  /**
   * Order matters here. The reference branch must hold the data-spaces dataset before
   * installDataSpacesBranch copies tables out of it. Every later getOrCreateHome creates its
   * branch as a child of the reference branch. Both catch blocks rethrow unchanged, so the first
   * failure skips all remaining steps.
   */
  private void installRepository() throws Exception {
    try {
      installReferenceBranch();
      this.repository.attachBranch(Repository.REFERENCE, RtaDataSpacesHomeSpec.INSTANCE);
      installDataSpacesBranch();
      this.repository.attachBranch(RtaDataSpacesHomeSpec.BRANCH, RtaDataSpacesHomeSpec.INSTANCE);
      installDirectory();
      installAutoIncrement();
      installViews();
      installUserPreferences();
      installGlobalPermissions();
      // The manager branch is installed only when the VM runs inside a servlet container.
      if (VM.getMode().isServletContainer()) {
        installManager();
      }
    } catch (final Exception ex) {
      throw ex;
    }
    try {
      installScheduler();
      // properties may be null
      if (this.properties != null && this.properties.isInstallSample()) {
        installSampleData();
      }
      installDmvPublications();
    } catch (final Exception ex) {
      throw ex;
    }
    installEvbManager();
    installD3();
  }

  /**
   * Creates or reuses the data-spaces branch and fills it with the same creator procedure used on
   * the reference branch. It then moves the matching table contents over from the reference
   * branch.
   */
  private void installDataSpacesBranch() {
    String branchName = "";
    AdaptationHome dmmBranchHome = null;
    try {
      branchName = RtaDataSpacesHomeSpec.BRANCH.getName();
      dmmBranchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(),
              RtaDataSpacesHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[28] + branchName
              + CfRepositoryInstallation.MESSAGES[31], e);
    }

    // This line is reached only if getOrCreateHome did not throw. The creator receives the
    // branch's own home, not the reference branch.
    final OperationException errorForOperation = executeProcedure(new DataSpacesHomeCreator(
            dmmBranchHome.getCfHome()), dmmBranchHome);
    if (errorForOperation != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[30]
              + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[29],
              errorForOperation);
    }
    copyReferenceTables(dmmBranchHome);
  }

  /**
   * Collects every table node under the schema path held in MESSAGES[8] from the reference-branch
   * dataset and turns each node into its schema path. It then copies those tables into the same
   * dataset in the data-spaces branch and deletes the source dataset from the reference branch.
   */
  private void copyReferenceTables(final AdaptationHome dmmBranchHome) {
    final Adaptation newInstance = getHome().getReferenceBranch().findAdaptationOrNull(
            RtaDataSpacesHomeSpec.INSTANCE);
    final Adaptation newDataSpaces = dmmBranchHome.findAdaptationOrNull(RtaDataSpacesHomeSpec.INSTANCE);
    final List adaptationPathList = ((TNode) newInstance.getSchemaNode()).selectNodes(Path
            .parse(CfRepositoryInstallation.MESSAGES[8]), TNodeFilter.TABLE_NODE);
    // Raw list of Path values, because AdaptationCopyProcedure casts each element to Path.
    final List pathList = new ArrayList();
    for (final Object element : adaptationPathList) {
      final TNode tnode = (TNode) element;
      pathList.add(tnode.getPathInSchema());
    }

    final AdaptationCopyProcedure copyProcedure = new AdaptationCopyProcedure(this, pathList,
            newInstance, newDataSpaces);

    // Then delete the source instance from the reference branch :
    final SourceDeleteProcedure deleteProcedure = new SourceDeleteProcedure(this, newInstance);

    // The copy runs in the data-spaces branch and must come before the delete in the reference
    // branch, since the delete removes the dataset the copy reads from.
    executeProcedure(copyProcedure, dmmBranchHome);
    executeProcedure(deleteProcedure, getHome().getReferenceBranch());
  }

  /**
   * Ensures the user-preferences branch exists, then runs UserPreferencesProcedure in it. A
   * failure to create the branch and a failure of the procedure produce different messages.
   */
  private void installUserPreferences() {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = UserPreferencesHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(),
              UserPreferencesHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[27] + branchName
              + CfRepositoryInstallation.MESSAGES[25], e);
    }

    final OperationException errorForOperation = executeProcedure(new UserPreferencesProcedure(),
            branchHome);
    if (errorForOperation != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[26]
              + UserPreferencesHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[24],
              errorForOperation);
    }

  }

  /**
   * Ensures the views branch exists, then runs ViewsProcedure in it. A branch-creation error
   * carries the branch name, and a procedure error carries the dataset name.
   */
  private void installViews() {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = ViewsHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(), ViewsHomeSpec.BRANCH,
              Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[36] + branchName
              + CfRepositoryInstallation.MESSAGES[33], e);
    }
    final OperationException errorForOperation = executeProcedure(new ViewsProcedure(), branchHome);
    if (errorForOperation != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[34]
              + ViewsHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[35],
              errorForOperation);

    }
  }

  /**
   * Any exception from addon registration, checked or unchecked, is rethrown as a
   * RuntimeStoreException.
   */
  private void ensureAddonsRegistered() {
    try {
      AddonsRegisterHomeSpec.ensureUpToDateInstallation(getHome());
    } catch (final Exception ex) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[7], ex);
    }
  }

  /**
   * Ensures the auto-increment branch exists and populates it with AutoIncrementHomeProcedure,
   * using the same two-stage error handling as the other branch steps.
   */
  private void installAutoIncrement() {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = RtaAutoIncrementHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(),
              RtaAutoIncrementHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[21] + branchName
              + CfRepositoryInstallation.MESSAGES[22], e);
    }
    final OperationException errorForOperation = executeProcedure(
            new AutoIncrementHomeProcedure(), branchHome);
    if (errorForOperation != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[20]
              + RtaAutoIncrementHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[19],
              errorForOperation);

    }
  }

  /**
   * Runs the tutorial import directly against the reference branch, not a child branch; a returned
   * error becomes a RuntimeStoreException.
   */
  private void installSampleData() throws Exception {

    final OperationException exc = executeProcedure(new TutorialImportProcedure(), getHome()
            .getReferenceBranch());
    if (exc != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[41], exc);
    }
  }

  /**
   * Runs the data-spaces creator on the reference branch the store already provides, so no
   * getOrCreateHome call is needed. installDataSpacesBranch later reads the dataset this step
   * creates.
   */
  private void installReferenceBranch() {
    final AdaptationStore home = getHome();
    final AdaptationHome referenceBranchHome = home.getReferenceBranch();
    final OperationException errorForOperation = executeProcedure(new DataSpacesHomeCreator(
            referenceBranchHome.getCfHome()), referenceBranchHome);
    if (errorForOperation != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[1]
              + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[2],
              errorForOperation);
    }
  }

  /**
   * Creates or reuses the global-permissions branch and runs SPRGlobalPermissionsInstallation in
   * it.
   */
  private void installGlobalPermissions() {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = SPRGlobalPermissionsHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(),
              SPRGlobalPermissionsHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[3] + branchName
              + CfRepositoryInstallation.MESSAGES[5], e);
    }

    final OperationException procedureError = executeProcedure(
            new SPRGlobalPermissionsInstallation(), branchHome);
    if (procedureError != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[4]
              + SPRGlobalPermissionsHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[6],
              procedureError);
    }
  }

  /**
   * Called only in servlet-container mode; follows the same create-then-populate pattern with
   * ManagerHomeProcedure.
   */
  private void installManager() {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = ManagerHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(), ManagerHomeSpec.BRANCH,
              Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[37] + branchName
              + CfRepositoryInstallation.MESSAGES[40], e);
    }

    final OperationException procedureError = executeProcedure(new ManagerHomeProcedure(), branchHome);
    if (procedureError != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[39]
              + ManagerHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[38],
              procedureError);
    }
  }

  /**
   * Populates the directory branch only when the directory in use is DirectoryDefault or a
   * subclass of it. With no factory class configured, the default procedure runs. With a
   * configured factory, an instance is built only to check the type of directory it creates for
   * this branch. A non-default directory is logged, and the method returns without populating the
   * branch.
   */
  private void installDirectory() throws Exception {
    String branchName = "";
    AdaptationHome branchHome = null;
    try {
      branchName = DirectoryDefaultHomeSpec.BRANCH.getName();
      branchHome = CfRepositoryInstallation.getOrCreateHome(this.getHome(),
              DirectoryDefaultHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
    } catch (final OperationException e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[16] + branchName
              + CfRepositoryInstallation.MESSAGES[15], e);
    }

    final String directoryFactoryClassName = VM.properties.getDirectoryProperties()
            .getFactoryClassName();

    if (directoryFactoryClassName != null) {
      final ClassLoadingUtils clu = ClassLoadingUtils.SINGLETON;
      // The class is resolved through ClassLoadingUtils with this installer passed as context.
      final Class directoryFactoryClass = clu.findClass(directoryFactoryClassName, this);
      if (DirectoryFactory.class.isAssignableFrom(directoryFactoryClass)) {
        // newInstance needs an accessible no-argument constructor; its checked exceptions pass up
        // through the method's throws clause.
        final DirectoryFactory directoryFactory = (DirectoryFactory) directoryFactoryClass
                .newInstance();
        final Directory directory = directoryFactory.createDirectory(branchHome);
        // Default directory or subclass: fall through to the default population below.
        if (DirectoryDefault.class.equals(directory.getClass())
                || DirectoryDefault.class.isAssignableFrom(directory.getClass())) {
          // standard
        } else {
          VM.log.persistenceInfo(CfRepositoryInstallation.MESSAGES[13]);
          return;
        }
      } else {
        // A configured class that is not a DirectoryFactory stops the installation with an
        // EbxRuntimeException.
        throw new EbxRuntimeException(CfRepositoryInstallation.MESSAGES[17] + directoryFactoryClass
                + CfRepositoryInstallation.MESSAGES[11] + DirectoryFactory.class.getName() + "");
      }
    }

    // The wizard properties are passed as they are, so they may be null here.
    final OperationException procedureError = executeProcedure(new DirectoryDefaultProcedure(
            this.properties), branchHome);
    if (procedureError != null) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[14]
              + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + CfRepositoryInstallation.MESSAGES[12],
              procedureError);
    }
  }

  /**
   * The publications spec gets or creates its own branch; any exception is wrapped in a
   * RuntimeStoreException.
   */
  private void installDmvPublications() {
    try {
      DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(getHome());
    } catch (final Exception e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[10], e);
    }
  }

  /**
   * The scheduler spec gets or creates its own branch; any exception is wrapped in a
   * RuntimeStoreException.
   */
  private void installScheduler() {
    try {
      SchedulerHomeSpec.getOrCreateSchedulerBranch(getHome());
    } catch (final Exception e) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[42], e);
    }
  }

  /**
   * Only OperationException is wrapped here; runtime exceptions propagate unchanged.
   */
  private void installEvbManager() {
    try {
      EvbHomeSpec.installEvbManager(getHome());
    } catch (final OperationException ex) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[9], ex);
    }
  }

  /**
   * Both D3 installs use the mode from the VM properties. The repository is installed before the
   * manager, and an OperationException from either one is wrapped.
   */
  private void installD3() {

    final D3Repository.Mode mode = VM.properties.getD3Properties().getMode();
    try {
      D3HomeSpecForSlaveReference.installD3Repository(this.getHome(), mode);
      D3HomeSpecForConfiguration.installD3Manager(this.getHome(), mode);
    } catch (final OperationException ex) {
      throw new RuntimeStoreException(CfRepositoryInstallation.MESSAGES[23], ex);
    }

  }

  /**
   * Runs the procedure in a unit of work on the given branch, always with the MESSAGES[18]
   * argument. The error is returned rather than thrown, so each caller decides how to report it.
   */
  private OperationException executeProcedure(final Procedure procedure,
          final AdaptationHome branchHome) {
    return UnitOfWork.execute(procedure, CfRepositoryInstallation.MESSAGES[18], branchHome);
  }

  // ______________ Helpers ____________________________________________________

  public static AdaptationHome getOrCreateHome(final Repository repository, final BranchKey branch,
          final Profile owner, final UserMessage label, final UserMessage description,
          final Session session) throws OperationException {
    // An existing branch is returned as is, and the owner, label and description are then ignored.
    AdaptationHome home = repository.lookupHome(branch);
    if (home != null) {
      return home;
    }
    // A new branch is created as a child of the reference branch, owned by the given profile, and
    // set to start with empty content.
    final HomeCreationSpec homeCreationSpec = new HomeCreationSpec();
    homeCreationSpec.setKey(branch);
    homeCreationSpec.setParent(repository.getReferenceBranch());
    homeCreationSpec.setOwner(owner);
    HomeCreationSpecBridge.setStartWithEmptyContent(true, homeCreationSpec);
    homeCreationSpec.setLabel(label);
    homeCreationSpec.setDescription(description);
    home = repository.createHome(homeCreationSpec, session);
    return home;
  }

  // ___ Messages ___
  private static final String[] MESSAGES = { decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")) };

  /**
   * Converts the literal to chars; a one-character array has its only char XORed with 68 before
   * decode sees it.
   */
  private static char[] toCharArray(final String s) {
    final char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 68;
    }
    return chars;
  }

  /**
   * Each char is XORed with a value chosen by its index modulo 5, in the order 108, 63, 64, 111,
   * 68. For example, index 7 gives 7 % 5 = 2 and uses 64. The result is interned, so equal texts
   * share one String instance.
   */
  private static String decode(final char[] key) {
    final int size = key.length;
    final char[] mask = new char[size];
    for (int i = 0; i < size; i++) {
      final int j = key[i];
      switch (i % 5) {
      case 0:
        mask[i] = ((char) (j ^ 108));
        break;
      case 1:
        mask[i] = ((char) (j ^ 63));
        break;
      case 2:
        mask[i] = ((char) (j ^ 64));
        break;
      case 3:
        mask[i] = ((char) (j ^ 111));
        break;
      default:
        mask[i] = ((char) (j ^ 68));
      }
    }
    return new String(mask).intern();
  }
}
