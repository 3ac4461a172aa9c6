/*
 * Migrates a repository's V4 technical datasets to their V5 layout at boot. shallMigrate decides
 * whether migration is needed, getInstance builds a migrator bound to a new system session, and
 * migrate runs migrateAll. migrateAll gets or creates each technical branch, then for views,
 * preferences, directory, auto-increment and data spaces it creates the target instance when
 * missing and fills it from the V4 data in the reference branch, through CopyInstanceProcedure or
 * ViewsMigrationProcedure. It then handles the manager instances, permissions, and the workflow
 * and interaction documentation, and ends by cleaning technical instances across all branches.
 * Every change runs through executeProcedure as a Procedure on one branch under the shared
 * session.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfRepositoryInstallation;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.RtaAutoIncrementHomeSpec;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_sessionInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.InteractionHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsInstallation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.UserPreferencesPaths_1_0;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Migrate_V4_V5 {
    /**
     * Also read by ViewsMigrationProcedure, which takes the repository id from it when generating
     * new view ids.
     */
    final Repository repository;
    /**
     * System session created once in the constructor. Every procedure of this migration runs under
     * it and carries its tracking info.
     */
    private final SessionImpl session;
    // Flag read by the loops of this migration; normally false.
    public static boolean singlePass = false;
    /**
     * Message fragments: index 0 is logged when a branch cleanup fails, index 1 is parsed as the
     * path under which table nodes are selected, and index 2 is appended to the product name in
     * the session tracking info.
     */
    private static final String[] encodedStrings = new String[]{
        decodeString(decodeChars(""))
        , decodeString(decodeChars(""))
        , decodeString(decodeChars(""))
    };

    /**
     * Returns true only when migration is enabled and the installation's branch home holds a data
     * spaces V4 content whose schema is a V4 repository schema. A missing content gives false.
     */
    public static boolean shallMigrate(boolean enabled, CfCache installationAdaptation) {
        if (!enabled) {
            return false;
        } else {
            CfContent cfc = installationAdaptation.getBranchHome().lookupContent(RtaDataSpacesHomeSpec.INSTANCE_V4);
            return cfc == null ? false : RepositoryConstants.isV4RepositorySchema(cfc.toInstance().getSchemaName());
        }
    }

    /**
     * Each call builds a separate migrator with its own system session; no instance is shared.
     */
    public static Migrate_V4_V5 getInstance(Repository repo) {
        return new Migrate_V4_V5(repo);
    }

    private Migrate_V4_V5(Repository repo) {
        this.session = SessionImpl.createSessionForSystem(repo);
        this.session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[2]);
        this.repository = repo;
    }

    /**
     * Cleaning starts at the reference branch and recurses through its descendants. Any
     * OperationException that escapes is wrapped in BootException, like in migrate.
     */
    public void cleanTechnicalInstances() {
        try {
            this.cleanBranches(this.repository.getReferenceBranch());
        } catch (OperationException e) {
            throw new BootException(e);
        }
    }

    // Recurses into the open, non-reserved child branches first, then cleans this home.
    private void cleanBranches(AdaptationHome home) throws OperationException {
        boolean sp = singlePass;
        Iterator i = home.getVersionChildren().iterator();

        // Walks every version child of this home and, for each version, its branch children.
        // Reserved branches are always passed over, and while singlePass is false so are closed
        // branches.
        versions:
        while(i.hasNext()) {
            AdaptationHome version = (AdaptationHome)i.next();
            Iterator i2 = version.getBranchChildren().iterator();

            while(true) {
                AdaptationHome branch;
                do {
                    do {
                        if (!i2.hasNext()) {
                            if (sp) {
                                break versions;
                            }
                            continue versions;
                        }

                        branch = (AdaptationHome)i2.next();
                    } while(HomeSpecs.SINGLETON.isReservedBranch(branch));
                } while(!branch.isOpen() && !sp);

                // Depth first: a child branch and all of its own descendants are cleaned before
                // the next sibling, and this home is cleaned last.
                this.cleanBranches(branch);
                if (sp) {
                    break versions;
                }
            }
        }

        // A failing cleanup is logged and swallowed, so one broken branch does not stop the other
        // branches or the boot.
        TechnicalInstancesCleanup procedure = new TechnicalInstancesCleanup(this);

        try {
            this.executeProcedure(home, procedure);
        } catch (Throwable t) {
            VM.log.kernelError(encodedStrings[0], t);
        }

    }

    private void deleteInstance(AdaptationHome branch, AdaptationReference occName) throws OperationException {
        DeleteInstanceProcedure proc = new DeleteInstanceProcedure(this, occName, branch);
        this.executeProcedure(branch, proc);
    }

    private void createInstance(AdaptationHome branch, SchemaName schemaName, AdaptationReference occName, UserMessage label, UserMessage descr) throws OperationException {
        CreateRootInstanceProcedure proc = new CreateRootInstanceProcedure(this, branch, schemaName, occName, label, descr);
        this.executeProcedure(branch, proc);
    }

    private void createManagerInstance(AdaptationHome branch) throws OperationException {
        CreateManagerInstanceProcedure proc = new CreateManagerInstanceProcedure(this);
        this.executeProcedure(branch, proc);
    }

    /**
     * Resets the maximum inactive interval and locale fields under the session info group to their
     * schema default values, then applies both in one update. Precondition: both nodes exist in
     * sessionAdaptation's schema. The update runs in the caller's procedure context and does not
     * start a new procedure.
     */
    protected static void setSessionDefaults(Adaptation sessionAdaptation, ProcedureContext pContext) throws OperationException {
        ValueContextForUpdate vc = pContext.getContext(sessionAdaptation.getAdaptationName());
        SchemaNode sessionTimeOut = sessionAdaptation.getSchemaNode().getNode(UserSession._sessionInfo.addPath(UserSession_sessionInfo._maxInactiveInterval.toSelfPath()));
        SchemaNode language = sessionAdaptation.getSchemaNode().getNode(UserSession._sessionInfo.addPath(UserSession_sessionInfo._locale.toSelfPath()));
        vc.setValue(sessionTimeOut.getDefaultValue(), sessionTimeOut.getPathInSchema());
        vc.setValue(language.getDefaultValue(), language.getPathInSchema());
        pContext.doModifyContent(sessionAdaptation, vc);
    }

    /**
     * A new programmatic service is created for each call and bound to the given home. When the
     * procedure fails, its exception is rethrown, so migrateAll stops at the first failing step;
     * cleanBranches is the exception because it catches the error.
     */
    private void executeProcedure(AdaptationHome home, Procedure procedure) throws OperationException {
        ProgrammaticService prService = ProgrammaticService.createForSession(this.session, home);
        ProcedureResult result = prService.execute(procedure);
        if (result.hasFailed()) {
            throw result.getException();
        }
    }

    /**
     * Selects the table nodes under the path parsed from encodedStrings[1] and returns their
     * schema paths in selection order. While singlePass is true only the first path is kept.
     */
    private List collectTablePaths(Adaptation rootIns) {
        boolean sp = singlePass;
        List tables = ((TNode)rootIns.getSchemaNode()).selectNodes(Path.parse(encodedStrings[1]), TNodeFilter.TABLE_NODE);
        List paths = new ArrayList();

        for(Iterator iter = tables.iterator(); iter.hasNext();) {
            TNode rNode = (TNode)iter.next();
            Path fullPath = rNode.getPathInSchema();
            paths.add(fullPath);
            if (sp) {
                break;
            }
        }

        return paths;
    }

    /**
     * Lists the schema path of each stored terminal value node of the instance's schema.
     * Precondition: the instance resolves to a non-null schema node, because the result is used
     * without a check.
     */
    private List collectTerminalPaths(Adaptation rootIns) {
        boolean sp = singlePass;
        TNode rNode = AdaptationBridge.toCfInstance(rootIns).getTNodeOrNull();
        TNode[] nodes = rNode.getStoredTerminalValueNodes();
        List paths = new ArrayList();

        for(int i = 0; i < nodes.length; ++i) {
            paths.add(nodes[i].getPathInSchema());
            if (sp) {
                break;
            }
        }

        return paths;
    }

    /**
     * Public entry point. OperationException from any step is wrapped in BootException; exceptions
     * of other types pass through unchanged.
     */
    public void migrate() throws BootException {
        try {
            this.migrateAll();
        } catch (OperationException e) {
            throw new BootException(e);
        }
    }

    private void migrateAll() throws OperationException {
        // Each technical branch is obtained through getOrCreateHome as administrator before any
        // step uses it, so the steps below receive a branch object.
        AdaptationHome dataSpacesBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, RtaDataSpacesHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome autoIncBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, RtaAutoIncrementHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome permissions = CfRepositoryInstallation.getOrCreateHome(this.repository, SPRGlobalPermissionsHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome directoryBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, DirectoryDefaultHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome viewsBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, ViewsHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome preferencesBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, UserPreferencesHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        AdaptationHome managerBranch = CfRepositoryInstallation.getOrCreateHome(this.repository, ManagerHomeSpec.BRANCH, Profile.ADMINISTRATOR, null, null, this.session);
        // The boolean is true when the target instance is not yet in the branch, and it tells the
        // step to create that instance before filling it. Views come first and read the V4
        // preferences in the reference branch.
        this.migrateViews(viewsBranch, viewsBranch.findAdaptationOrNull(ViewsHomeSpec.INSTANCE) == null);
        this.migratePreferences(preferencesBranch, preferencesBranch.findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE) == null);
        this.migrateDirectory(directoryBranch, directoryBranch.findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE) == null);
        this.migrateAutoIncrement(autoIncBranch, autoIncBranch.findAdaptationOrNull(RtaAutoIncrementHomeSpec.INSTANCE) == null);
        this.migrateDataSpaces(dataSpacesBranch, dataSpacesBranch.findAdaptationOrNull(RtaDataSpacesHomeSpec.INSTANCE) == null);
        // The manager instance is created only when it is absent. ensureManagerInstance then also
        // requires servlet-container mode.
        if (managerBranch.findAdaptationOrNull(ManagerHomeSpec.INSTANCE) == null) {
            this.ensureManagerInstance(managerBranch, true);
        }

        // Called only when the manager branch lacks the V4 instance. deleteManagerV4Instance then
        // looks for that instance in the reference branch instead.
        if (managerBranch.findAdaptationOrNull(ManagerHomeSpec.INSTANCE_V4) == null) {
            this.deleteManagerV4Instance(managerBranch, true);
        }

        this.installPermissions(permissions);
        this.migrateWorkflows();
        this.migrateInteractions();
        // Cleanup runs last, after all copies and installations have finished.
        this.cleanTechnicalInstances();
    }

    /**
     * Runs only when the reference branch holds the data spaces V4 instance. That instance is the
     * copy source, the same one migrateDataSpaces uses, and CopyInstanceProcedure keeps only the
     * fields and tables that exist in the auto-increment schema.
     */
    private void migrateAutoIncrement(AdaptationHome autoIncBranch, boolean createInstance) throws OperationException {
        if (this.repository.getReferenceBranch().findAdaptationOrNull(RtaDataSpacesHomeSpec.INSTANCE_V4) != null) {
            if (createInstance) {
                this.createInstance(autoIncBranch, RtaAutoIncrementHomeSpec.SCHEMA_NAME, RtaAutoIncrementHomeSpec.INSTANCE, CoreMessages.get_DataSet_Autoincrement_Label(), null);
            }

            // The existence check uses the repository's reference branch, while the source is read
            // from the session's reference branch home.
            this.copyInstance(this.session.getReferenceBranch().getAdaptationHome(), RtaDataSpacesHomeSpec.INSTANCE_V4, autoIncBranch, RtaAutoIncrementHomeSpec.INSTANCE, null);
        }

    }

    /**
     * Runs only when the reference branch holds a default directory instance. Its content is
     * copied into the directory branch, and the self-edition policy is applied afterwards.
     */
    private void migrateDirectory(AdaptationHome directoryBranch, boolean createInstance) throws OperationException {
        if (this.repository.getReferenceBranch().findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE) != null) {
            if (createInstance) {
                this.createInstance(directoryBranch, DirectoryDefaultHomeSpec.SCHEMA_NAME, DirectoryDefaultHomeSpec.INSTANCE, CoreMessages.get_DataSet_Directory_Label(), null);
            }

            this.copyInstance(this.session.getReferenceBranch().getAdaptationHome(), DirectoryDefaultHomeSpec.INSTANCE, directoryBranch, DirectoryDefaultHomeSpec.INSTANCE, null);
            // The policy runs after the copy, so its two values override the copied ones.
            this.applyDirectoryPolicy(directoryBranch);
        }

    }

    private void applyDirectoryPolicy(AdaptationHome branch) throws OperationException {
        DirectoryPolicyProcedure procedure = new DirectoryPolicyProcedure(this, branch);
        this.executeProcedure(branch, procedure);
    }

    /**
     * Permissions are installed only when the global permissions instance is absent, so running
     * the migration again does not install them twice.
     */
    private void installPermissions(AdaptationHome branch) throws OperationException {
        Adaptation permissionsInstance = branch.findAdaptationOrNull(SPRGlobalPermissionsHomeSpec.INSTANCE);
        if (permissionsInstance == null) {
            SPRGlobalPermissionsInstallation installation = new SPRGlobalPermissionsInstallation();
            PermissionsInstallProcedure procedure = new PermissionsInstallProcedure(this, installation);
            this.executeProcedure(branch, procedure);
        }

    }

    /**
     * The interactions branch is only looked up, never created, and the step is skipped when the
     * branch is missing.
     */
    private void migrateInteractions() throws OperationException {
        AdaptationHome branch = this.repository.lookupHome(InteractionHomeSpec.BRANCH);
        if (branch != null) {
            InteractionsDocumentationProcedure proc = new InteractionsDocumentationProcedure(this, branch);
            this.executeProcedure(branch, proc);
        }

    }

    /**
     * Creates the manager instance only when running in a servlet container and when
     * createInstance is true; in any other case it does nothing.
     */
    private void ensureManagerInstance(AdaptationHome branch, boolean createInstance) throws OperationException {
        if (VM.getMode().isServletContainer()) {
            if (createInstance) {
                this.createManagerInstance(branch);
            }

        }
    }

    /**
     * Only in servlet-container mode: deletes the manager V4 instance from the reference branch
     * when it exists, and returns early otherwise.
     */
    private void deleteManagerV4Instance(AdaptationHome branch, boolean createInstance) throws OperationException {
        if (!VM.getMode().isServletContainer()) {
            return;
        }

        AdaptationHome referenceBranch = this.repository.getReferenceBranch();
        Adaptation managerV4Instance = referenceBranch.findAdaptationOrNull(ManagerHomeSpec.INSTANCE_V4);
        if (managerV4Instance == null) {
            return;
        }

        this.deleteInstance(referenceBranch, ManagerHomeSpec.INSTANCE_V4);
    }

    /**
     * Runs only when the reference branch holds a user preferences instance, and copies it into
     * the preferences branch with one default override.
     */
    private void migratePreferences(AdaptationHome preferencesBranch, boolean createInstance) throws OperationException {
        if (this.repository.getReferenceBranch().findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE) != null) {
            if (createInstance) {
                this.createInstance(preferencesBranch, UserPreferencesHomeSpec.SCHEMA_NAME, UserPreferencesHomeSpec.INSTANCE, CoreMessages.get_DataSet_Preferences_Label(), null);
            }

            // Example: the outer map's key is the user preferences table path, and its value is an
            // inner map from the last working home field to null. CopyInstanceProcedure therefore
            // sets that field to null in every copied preferences record.
            DefaultValues defaultValues = new DefaultValues();
            DefaultValues defaultValuesForPrefGroups = new DefaultValues();
            defaultValuesForPrefGroups.addDefaultValue(UserPreferencesPaths_1_0._Preferences_UserPreferences._LastWorkingHome, null);
            defaultValues.addDefaultValue(UserPreferencesPaths_1_0._Preferences_UserPreferences.getPathInSchema(), defaultValuesForPrefGroups);
            this.copyInstance(this.session.getReferenceBranch().getAdaptationHome(), UserPreferencesHomeSpec.INSTANCE, preferencesBranch, UserPreferencesHomeSpec.INSTANCE, defaultValues);
        }

    }

    /**
     * Runs only when the reference branch holds the data spaces V4 instance, and copies it into
     * the V5 data spaces instance.
     */
    private void migrateDataSpaces(AdaptationHome dataSpacesBranch, boolean createInstance) throws OperationException {
        if (this.repository.getReferenceBranch().findAdaptationOrNull(RtaDataSpacesHomeSpec.INSTANCE_V4) != null) {
            if (createInstance) {
                this.createInstance(dataSpacesBranch, RtaDataSpacesHomeSpec.SCHEMA_NAME, RtaDataSpacesHomeSpec.INSTANCE, CoreMessages.get_DataSet_DataSpaces_Label(), null);
            }

            this.copyInstance(this.session.getReferenceBranch().getAdaptationHome(), RtaDataSpacesHomeSpec.INSTANCE_V4, dataSpacesBranch, RtaDataSpacesHomeSpec.INSTANCE, null);
        }

    }

    /**
     * Does nothing when the source instance is missing. The paths are collected from the source
     * schema, and CopyInstanceProcedure drops those the target schema lacks. The procedure runs on
     * the target branch.
     */
    private void copyInstance(AdaptationHome sBranch, AdaptationReference sIns, AdaptationHome tBranch, AdaptationReference tIns, DefaultValues defaultValuesForModifiedFields) throws OperationException {
        Adaptation rootInsRef = sBranch.findAdaptationOrNull(sIns);
        Adaptation rootInsFinal = tBranch.findAdaptationOrNull(tIns);
        if (rootInsRef != null) {
            List terminalPaths = this.collectTerminalPaths(sBranch.findAdaptationOrNull(sIns));
            List tablesPaths = this.collectTablePaths(sBranch.findAdaptationOrNull(sIns));
            CopyInstanceProcedure procedure = new CopyInstanceProcedure(this, tIns, rootInsFinal, terminalPaths, rootInsRef, tablesPaths, defaultValuesForModifiedFields);
            this.executeProcedure(tBranch, procedure);
        }

    }

    /**
     * The views instance is created whenever it is missing, even if there is nothing to migrate.
     * Conversion runs only when the reference branch holds V4 user preferences.
     */
    private void migrateViews(AdaptationHome viewsBranch, boolean createInstance) throws OperationException {
        if (createInstance) {
            this.createInstance(viewsBranch, ViewsHomeSpec.SCHEMA_NAME, ViewsHomeSpec.INSTANCE, CoreMessages.get_DataSet_Views_Label(), null);
        }

        if (this.repository.getReferenceBranch().findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE) != null) {
            Adaptation sourceAdaptation = this.session.getReferenceBranch().getAdaptationHome().findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE);
            Adaptation targetAdaptation = viewsBranch.findAdaptationOrNull(ViewsHomeSpec.INSTANCE);
            ViewsMigrationProcedure procedure = new ViewsMigrationProcedure(this, targetAdaptation, sourceAdaptation);
            this.executeProcedure(viewsBranch, procedure);
        }
    }

    /**
     * The workflow executions branch is only looked up, and the step is skipped when it is
     * missing.
     */
    private void migrateWorkflows() throws OperationException {
        AdaptationHome workflowsHome = this.repository.lookupHome(WorkflowExecutionsHomeSpec.BRANCH);
        if (workflowsHome != null) {
            WorkflowExecutionsDocumentation procedure = new WorkflowExecutionsDocumentation(this, workflowsHome);
            this.executeProcedure(workflowsHome, procedure);
        }

    }

    // Decoding of the masked string constants above.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ ' ');
        }

        return chars;
    }

    /**
     * In place, each character is XORed with one of five keys chosen by index modulo 5, and the
     * string is interned.
     */
    private static String decodeString(char[] ac) {
        for(int i = 0; i < ac.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
                key = 34;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 7;
                break;
            case 3:
                key = 70;
                break;
            default:
                key = 32;
                break;
            }

            ac[i] = (char)(ac[i] ^ key);
        }

        return (new String(ac)).intern();
    }

    /**
     * Maps a pre-V5 primary key string to the new UUID generated for the same view. A second
     * mapping for the same old key replaces the first, and getUUID returns null for an unknown
     * key.
     */
    static class UuidMapping {
        private final Map mappings = new HashMap();

        public UuidMapping() {
        }

        /**
         * The argument order is the new UUID first and the old key second, while the map is keyed
         * by the old key.
         */
        public void addMapping(String new_UUID, String preV5_UUID) {
            this.mappings.put(preV5_UUID, new_UUID);
        }

        public String getUUID(String preV5_UUID) {
            return (String)this.mappings.get(preV5_UUID);
        }
    }

    /**
     * Path-to-value map for forced defaults. A null value counts as a default, which is why
     * hasDefault uses containsKey instead of checking getDefault for null.
     */
    static class DefaultValues {
        private final Map defaults = new HashMap();

        public DefaultValues() {
        }

        public void addDefaultValue(Path pathOnNode, Object value) {
            this.defaults.put(pathOnNode, value);
        }

        public Object getDefault(Path pathOnNode) {
            return this.defaults.get(pathOnNode);
        }

        public boolean hasDefault(Path pathOnNode) {
            return this.defaults.containsKey(pathOnNode);
        }

        /**
         * Live key set of the underlying HashMap, so iteration order is not defined.
         */
        public Set keys() {
            return this.defaults.keySet();
        }
    }
}
