/*
 * Reads technical configuration from a PropertiesFacade into fields and exposes them through
 * getters, with a few setters that can override values at run time. _initialize is the boot entry
 * point: it first runs _update, which loads the settings that can be refreshed later, and then
 * loads the boot-only settings: directories, tracking flags, hierarchy strings, RMX and workflow
 * pool sizes. Property keys and message fragments are static strings built by
 * xorToString(xorToChars(...)); the message fragments live in messageTable and are looked up by
 * index. A malformed or out-of-range value aborts loading with NumberFormatException,
 * IllegalStateException, BootException or SecurityException.
 */
package com.daldador.boot;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;

import java.io.File;

/**
 * Manages configuration of technical options.
 *
 **/
public final class TechnicalPropertiesHandler {

    /**
     * Key for the product warning setting. Only the key's presence as non-empty text matters here,
     * not a boolean reading of its value.
     */
    protected static final String productWarningDisabledProperty = xorToString(xorToChars("")); 

    // Parameter for URL building: strong encoding of URL parameters.
    private static final String urlParametersStrongEncodingProperty = xorToString(xorToChars(""));

    // Technical Options.
    private static final String xmlAuditTrailActivatedProperty = xorToString(xorToChars(""));

    /**
     * Keys for the two integer thresholds. Both are read in _update, so they are reread on every
     * refresh.
     */
    private static final String managerImportCommitThresholdProperty = xorToString(xorToChars(""));
    private static final String validationMessagesThresholdProperty = xorToString(xorToChars(""));

    /**
     * Key for the work directory. When the key is absent, loadWorkDirectory falls back to a JVM
     * system property.
     */
    private static final String workDirectoryProperty = xorToString(xorToChars("")); 
    /**
     * Keys for the four hierarchy options. Their values are stored as raw strings, and callers
     * interpret them.
     */
    private static final String hierarchyCycleDetectionProperty = xorToString(xorToChars(""));
    private static final String hierarchyPruneRecursiveOrphanLeavesDetectionProperty = xorToString(xorToChars(""));
    private static final String hierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowedProperty =
            xorToString(xorToChars(""));
    private static final String hierarchyRecursiveDisplayChildrenOfFilteredLeavesActivatedProperty =
          xorToString(xorToChars(""));
    private static final String sideDirectoryProperty  = xorToString(xorToChars(""));
    private static final String backupDirectoryProperty  = xorToString(xorToChars(""));
    private static final String rmxActivatedProperty = xorToString(xorToChars(""));

    /**
     * Keys for the seven workflow pool sizes. The first four are parsed inline in
     * loadWorkflowPoolSizes, and the last three are parsed through loadWorkflowPoolSize.
     */
    private static final String workflowPoolSizeScriptProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeConditionProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeUserTaskProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeWorkItemProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeSubWorkflowsInvocationProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeWaitTaskProperty = xorToString(xorToChars(""));
    private static final String workflowPoolSizeSubWorkflowCompletionProperty = xorToString(xorToChars(""));

    /**
     * Default pool sizes. Script uses 4, condition and the three helper-loaded pools use
     * defaultPoolSize, and user task and work item use defaultWorkItemPoolSize.
     */
    private static final int defaultScriptPoolSize = 4;
    private static final int subSessionsPlaceholder = 2;
    private static final int defaultPoolSize = 2;
    private static final int defaultWorkItemPoolSize = 2;

    /**
     * Until _initialize runs, these fields hold their Java defaults or the initializers shown.
     */
    private boolean productWarningDisabled = false;
    private boolean urlParametersStrongEncoding = false;
    /**
     * Set to 0 when the property is absent or empty. Any parsed integer is accepted, including a
     * negative one.
     */
    private int managerImportCommitThreshold;
    /**
     * 0 means no limit. Both setters keep this field at 0 or above.
     */
    private int validationMessagesThreshold;
    /**
     * Set only when loadWorkDirectory succeeds, which always creates the directory or checks that
     * it exists.
     */
    private File workDirectory;
    /**
     * Null when the side or backup key is absent. Otherwise the field holds a directory that was
     * checked or created.
     */
    private File sideDirectory;
    private File backupDirectory;
    private boolean defaultTrackingActivated;
    private boolean tracingSQLRequestsActivated;
    private boolean trackingDatabaseConnectionsActivated;
    private boolean trackingDatabaseStatementsActivated;
    /**
     * Starts true and is never read from properties. Only setBlockingValidationMode changes it.
     */
    private boolean blockingValidationMode = true;
    private boolean xmlAuditTrailActivated;
    /**
     * Null when the matching property is absent.
     */
    private String hierarchyCycleDetection;
    private String hierarchyPruneRecursiveOrphanLeavesDetection;
    private String hierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowed;
    private String hierarchyRecursiveDisplayChildrenOfFilteredLeavesActivated;
    private boolean rmxActivated;

    private int workflowPoolSizeScript;
    private int workflowPoolSizeCondition;
    private int workflowPoolSizeUserTask;
    private int workflowPoolSizeWorkItem;
    private int workflowPoolSizeSubWorkflowsInvocation;
    private int workflowPoolSizeWaitTask;
    private int workflowPoolSizeSubWorkflowCompletion;

    private boolean experimentalFeatureEnabled;
    /**
     * Accepted values lie in [6, 600). The default is 30.
     */
    private static final String timeInSecondsForModuleRegistrationProperty = xorToString(xorToChars(""));
    private int timeInSecondsForModuleRegistration;

    private static final String maxUserSessionsPerHttpSessionProperty = xorToString(xorToChars(""));
    /**
     * Must be greater than 4. The default is 16.
     */
    private int maxUserSessionsPerHttpSession;

    private static final String maxSubSessionsPerRootSessionProperty = xorToString(xorToChars(""));
    /**
     * Must be greater than 4. The default is 16.
     */
    private int maxSubSessionsPerRootSession;

    // Properties read by the request optimizer, the auto-increment check and the workflow engine.
    private static final String activateRequestOptimizationProperty = xorToString(xorToChars(""));
    private static final String workflowTechnicalTablesEditionActivatedProperty = xorToString(xorToChars(""));
    /**
     * Each entry pairs a default with a key. _update calls updateValue on each entry, so the
     * getters below reflect the last refresh. Request optimization defaults to true and the other
     * two entries default to false.
     */
    private final PropertyEntryOnBoolean activateRequestOptimization =
            new PropertyEntryOnBoolean(true, activateRequestOptimizationProperty);
    /**
     * The key for this entry is _Boot.INCREMENT_DISABLE_TABLE_CHECK rather than a key built in
     * this class.
     */
    private final PropertyEntryOnBoolean incrementDisableTableCheck =
            new PropertyEntryOnBoolean(false, _Boot.INCREMENT_DISABLE_TABLE_CHECK);
    private final PropertyEntryOnBoolean workflowTechnicalTablesEditionActivated =
            new PropertyEntryOnBoolean(false, workflowTechnicalTablesEditionActivatedProperty);

    /**
     * Creates an instance whose settings stay at their defaults until _initialize is called.
     */
    protected TechnicalPropertiesHandler() {
    }

    /**
     * Delegates to the entry, so the result can change after any later _update.
     */
    public boolean isActivateRequestOptimization() {

        return this.activateRequestOptimization.getBooleanValue();
    }

    public boolean isIncrementDisableTableCheck() {

        return this.incrementDisableTableCheck.getBooleanValue();
    }

    public boolean isWorkflowTechnicalTablesEditionActivated() {

        return this.workflowTechnicalTablesEditionActivated.getBooleanValue();
    }

    /**
     * "constructor" at boot time.
     */
    public void _initialize(final PropertiesFacade pp) {

        // Runs _update first, so boot loads the refreshable settings with the same code later
        // refreshes use.
        _update(pp);

        // Any loader that throws stops this sequence, and every field loaded after it keeps its
        // default. The directory loaders also create missing directories on disk.
        this.loadWorkDirectory(pp);
        this.loadSideDirectory(pp);
        this.loadBackupDirectory(pp);

        this.loadDefaultTrackingActivated(pp);
        this.loadDatabaseConnectionsTracking(pp);
        this.loadSQLRequestsTracing(pp);
        this.loadDatabaseStatementsTracking(pp);
        this.loadExperimentalFeatureEnabled(pp);
        this.loadXmlAuditTrailActivated(pp);
        this.loadHierarchyCycleDetection(pp);
        this.loadHierarchyPruneRecursiveOrphanLeavesDetection(pp);
        this.loadHierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowed(pp);
        this.loadHierarchyRecursiveDisplayChildrenOfFilteredLeavesActivated(pp);
        this.loadRMXActivated(pp);
        // Pool sizes load last. A non-numeric value throws a NumberFormatException whose message
        // starts with the offending key.
        this.loadWorkflowPoolSizes(pp);
    }

    private void loadProductWarningDisabled(final PropertiesFacade pp) {

        // The value is not parsed as a boolean. The flag is the negation of StringUtils.isEmpty on
        // the raw text, so any text that isEmpty treats as non-empty disables the warning.
        this.productWarningDisabled = !StringUtils.isEmpty(pp.getPropertyOrNull(productWarningDisabledProperty));
    }

    /**
     * Test if the product warning is disabled.
     * @return
     */
    public boolean isProductWarningDisabled() {

        return this.productWarningDisabled;
    }

    private void loadUrlParametersStrongEncoding(final PropertiesFacade pp) {

        // Boolean.valueOf gives true only for "true" in any case. Because _update reruns this
        // method, removing the key resets the flag to false on the next refresh.
        final String value = pp.getPropertyOrNull(urlParametersStrongEncodingProperty);
        if (value != null) {
            this.urlParametersStrongEncoding = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.urlParametersStrongEncoding = false; // Strong encoding is OFF by default.
        }
    }

    /** Only allowed in serverless internal test mode. */
    public void setUrlParametersStrongEncoding(final boolean value) {

        // The override applies only when VM.getMode() reports serverless internal test mode. The
        // next _update replaces it with the property value.
        if (VM.getMode().isServerless_TestInternal()) {
            this.urlParametersStrongEncoding = value;
            return;
        }

        throw new ShouldNotBeCalledException(messageTable[13]);
    }

    /**
     * Test if strong URL encoding must be used.
     */
    public boolean isUrlParametersStrongEncoding() {

        return this.urlParametersStrongEncoding;
    }

     /**
     * Loads the updatable properties; also called at boot time.
     */
    public void _update(final PropertiesFacade pp) {

        // Product specific warnings.
        this.loadProductWarningDisabled(pp);

        // Url parameters strong encoding (strong encoding is OFF by default).
        this.loadUrlParametersStrongEncoding(pp);

        // If one of these parses throws, the loads after it in this method are skipped and keep
        // their previous values.
        this.loadManagerImportCommitThreshold(pp);
        // This public overload, which takes the facade, does the property load, unlike the int
        // overload used for dynamic overrides.
        this.setValidationMessagesThreshold(pp);

        this.loadTimeInSecondsForModuleRegistration(pp);
        this.loadMaxUserSessionsPerHttpSession(pp);
        this.loadMaxSubSessionsPerRootSession(pp);
        // Refreshes the three PropertyEntryOnBoolean entries from the same facade.
        this.activateRequestOptimization.updateValue(pp);
        this.incrementDisableTableCheck.updateValue(pp);
        this.workflowTechnicalTablesEditionActivated.updateValue(pp);
    }

    /**
     * Return true if the XML audit trail is activated.
     */
    public boolean isXMLAuditTrailActivated() {

        return this.xmlAuditTrailActivated;
    }

    private void loadXmlAuditTrailActivated(final PropertiesFacade pp) {

        // The trail is ON when the key is absent, and any present value other than "true"
        // (ignoring case) turns it off. This loads only at boot, not in _update.
        final String value = pp.getPropertyOrNull(xmlAuditTrailActivatedProperty);
        if (value != null) {
            this.xmlAuditTrailActivated = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.xmlAuditTrailActivated = true; // XML audit trail is ON by default.
        }
    }

    /**
     * Sets whether the XML audit trail is activated.
     */
    public void setXMLAuditTrailActivated(final boolean flag) {

            // Because _update never reloads this flag, the override lasts until the next
            // _initialize.
            this.xmlAuditTrailActivated = flag;
    }

    /**
     * Returns the raw property text, or null when the key is absent.
     */
    public String getHierarchyCycleDetectionProperty() {

        return this.hierarchyCycleDetection;
    }

    @SuppressWarnings("boxing")
    private void loadHierarchyCycleDetection(final PropertiesFacade pp) {

        // No default applies, so an absent key leaves null here.
        this.hierarchyCycleDetection = pp.getPropertyOrNull(hierarchyCycleDetectionProperty);
    }

    public String getHierarchyPruneRecursiveOrphanLeavesDetectionProperty() {

        return this.hierarchyPruneRecursiveOrphanLeavesDetection;
    }

    @SuppressWarnings("boxing")
    private void loadHierarchyPruneRecursiveOrphanLeavesDetection(final PropertiesFacade pp) {

        this.hierarchyPruneRecursiveOrphanLeavesDetection = pp.getPropertyOrNull(hierarchyPruneRecursiveOrphanLeavesDetectionProperty);
    }

    public String getHierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowedProperty() {

        return this.hierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowed;
    }

    @SuppressWarnings("boxing")
    private void loadHierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowed(final PropertiesFacade pp) {

        this.hierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowed = pp.getPropertyOrNull(hierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowedProperty);
    }

    public String getHierarchyRecursiveDisplayChildrenOfFilteredLeavesActivatedProperty() {

        return this.hierarchyRecursiveDisplayChildrenOfFilteredLeavesActivated;
    }

    @SuppressWarnings("boxing")
    private void loadHierarchyRecursiveDisplayChildrenOfFilteredLeavesActivated(final PropertiesFacade pp) {

        this.hierarchyRecursiveDisplayChildrenOfFilteredLeavesActivated =
            pp.getPropertyOrNull(hierarchyRecursiveDisplayChildrenOfFilteredLeavesActivatedProperty);
    }

    /**
     * Test if the experimental feature is enabled.
     */
    protected boolean isExperimentalFeatureEnabled() {

        return this.experimentalFeatureEnabled;
    }

    private void loadExperimentalFeatureEnabled(final PropertiesFacade pp) {
        // The key comes from messageTable[22] instead of a named constant. A present value other
        // than "true" (ignoring case) gives false.
        final String value = pp.getPropertyOrNull(messageTable[22]);
        if (value != null) {
            this.experimentalFeatureEnabled = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.experimentalFeatureEnabled = false; // OFF by default.
        }
    }

    /**
     * Test if database connections tracking is activated.
     */
    public boolean isTrackingDatabaseConnections() {

        return this.trackingDatabaseConnectionsActivated;
    }

    private void loadDatabaseConnectionsTracking(final PropertiesFacade pp) {

        // The key comes from messageTable[12]. The flag is OFF when the key is absent.
        final String value = pp.getPropertyOrNull(messageTable[12]);
        if (value != null) {
            this.trackingDatabaseConnectionsActivated = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.trackingDatabaseConnectionsActivated = false; // OFF by default.
        }
    }

    /**
     * Test if tracing of execution of SQL requests is enabled.
     */
    public boolean isTracingExecutionOfSQLRequests() {

        return this.tracingSQLRequestsActivated;
    }

    private void loadSQLRequestsTracing(final PropertiesFacade pp) {

        // The key comes from messageTable[19].
        final String value = pp.getPropertyOrNull(messageTable[19]);
        if (value != null) {
            this.tracingSQLRequestsActivated = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.tracingSQLRequestsActivated = false; // OFF by default.
        }
    }

    /**
     * Test if database statements tracking is activated.
     */
    public boolean isTrackingDatabaseStatements() {

        return this.trackingDatabaseStatementsActivated;
    }

    private void loadDatabaseStatementsTracking(final PropertiesFacade pp) {

        // The key comes from messageTable[14].
        final String value = pp.getPropertyOrNull(messageTable[14]);
        if (value != null) {
            this.trackingDatabaseStatementsActivated = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.trackingDatabaseStatementsActivated = false; // OFF by default.
        }
    }

    /**
     * Test if default tracking is activated.
     */
    protected boolean isDefaultTrackingActivated() {

        return this.defaultTrackingActivated;
    }

    private void loadDefaultTrackingActivated(final PropertiesFacade pp) {

        // The key comes from messageTable[11]. Unlike the other tracking flags, this one is ON
        // when the key is absent.
        final String value = pp.getPropertyOrNull(messageTable[11]);
        if (value != null) {
            this.defaultTrackingActivated = Boolean.valueOf(value).booleanValue();
        }
        else {
            this.defaultTrackingActivated = true; // ON by default.
        }
    }

    /**
     * Only an absent key takes the default. An empty value reaches Integer.parseInt and throws.
     * Zero and negative numbers are accepted without a check. For example, "8" gives a pool of 8.
     */
    private void loadWorkflowPoolSizes(final PropertiesFacade pp) {

        // Script
        String script = pp.getPropertyOrNull(workflowPoolSizeScriptProperty);
        if (script == null) {
            this.workflowPoolSizeScript = defaultScriptPoolSize;
        }
        else {
            try {
                this.workflowPoolSizeScript = Integer.parseInt(script);
            }
            catch (final NumberFormatException x) {
                // Rethrows with the key followed by messageTable[0] as the message. The original
                // exception is not attached as the cause.
                throw new NumberFormatException(workflowPoolSizeScriptProperty + messageTable[0]);
            }
        }

        // Condition
        String condition = pp.getPropertyOrNull(workflowPoolSizeConditionProperty);
        if (condition == null) {
            this.workflowPoolSizeCondition = defaultPoolSize;
        }
        else {
            try {
                this.workflowPoolSizeCondition = Integer.parseInt(condition);
            }
            catch (final NumberFormatException x) {
                throw new NumberFormatException(workflowPoolSizeConditionProperty + messageTable[0]);
            }
        }

        // UserTask
        String userTask = pp.getPropertyOrNull(workflowPoolSizeUserTaskProperty);
        if (userTask == null) {
            // User task shares the work item default rather than defaultPoolSize.
            this.workflowPoolSizeUserTask = defaultWorkItemPoolSize;
        }
        else {
            try {
                this.workflowPoolSizeUserTask = Integer.parseInt(userTask);
            }
            catch (final NumberFormatException x) {
                throw new NumberFormatException(workflowPoolSizeUserTaskProperty + messageTable[0]);
            }
        }

        // WorkItem
        String workItem = pp.getPropertyOrNull(workflowPoolSizeWorkItemProperty);
        if (workItem == null) {
            this.workflowPoolSizeWorkItem = defaultWorkItemPoolSize;
        }
        else {
            try {
                this.workflowPoolSizeWorkItem = Integer.parseInt(workItem);
            }
            catch (final NumberFormatException x) {
                throw new NumberFormatException(workflowPoolSizeWorkItemProperty + messageTable[0]);
            }
        }

        // SubWorkflowsInvocation, WaitTask, SubWorkflowCompletion
        this.workflowPoolSizeSubWorkflowsInvocation =
                loadWorkflowPoolSize(pp, workflowPoolSizeSubWorkflowsInvocationProperty);
        this.workflowPoolSizeWaitTask = loadWorkflowPoolSize(pp, workflowPoolSizeWaitTaskProperty);
        this.workflowPoolSizeSubWorkflowCompletion =
                loadWorkflowPoolSize(pp, workflowPoolSizeSubWorkflowCompletionProperty);
    }

    /**
     * Shared parser for the last three pools. It returns defaultPoolSize when the key is absent
     * and otherwise follows the same parse-and-rethrow rule as the inline blocks.
     */
    private static int loadWorkflowPoolSize(final PropertiesFacade pp, final String property) {

        final String value = pp.getPropertyOrNull(property);
        if (value == null) {
            return defaultPoolSize;
        }
        try {
            return Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(property + messageTable[0]);
        }
    }

    /**
     * Return the work directory.
     */
    protected File getWorkDirectory() {

        return this.workDirectory;
    }

    private void loadWorkDirectory(final PropertiesFacade pp) {

        String value = pp.getPropertyOrNull(workDirectoryProperty);

        // An absent key falls back to the system property named by messageTable[10]. The
        // empty-string check below applies only to a configured value, not to this fallback.
        if (value == null) {
            value = System.getProperty(messageTable[10]);
        }
        else if (value.length() == 0) {
            throw new BootException(_ProductInfo.getProductName() + messageTable[2] + workDirectoryProperty + messageTable[4]);
        }

        final File dir = new File(value);
        // An existing path must be a writable directory. A missing path is created with mkdirs,
        // which also creates its parents, and the load fails if creation fails.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new BootException(dir + messageTable[1]);
            }

            if (!dir.canWrite()) {
                throw new SecurityException(dir + messageTable[3]);
            }
        }
        else {
            if (!dir.mkdirs()) {
                throw new SecurityException(messageTable[5] + dir);
            }
        }

        // Assigned only after every check passes, so a failed load leaves the previous value in
        // place.
        this.workDirectory = dir;
    }

    /**
     * Return the side directory, or null if not configured.
     */
    protected File getSideDirectory() {

        return this.sideDirectory;
    }

    private void loadSideDirectory(final PropertiesFacade pp) {

        String value = pp.getPropertyOrNull(sideDirectoryProperty);

        // An absent key means no side directory. The method returns before any file system check,
        // and the getter then returns null.
        if (value == null) {
            this.sideDirectory = null;
            return;
        }
        if (value.length() == 0) {
             throw new BootException(_ProductInfo.getProductName() + messageTable[2] + sideDirectoryProperty + messageTable[4]);
        }

        // Validates the path with the same rules as the work directory: it must be an existing
        // writable directory, or one that mkdirs can create.
        final File dir = new File(value);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new BootException(dir + messageTable[1]);
            }

            if (!dir.canWrite()) {
                throw new SecurityException(dir + messageTable[3]);
            }
        }
        else {
            if (!dir.mkdirs()) {
                throw new SecurityException(messageTable[5] + dir);
            }
        }

        this.sideDirectory = dir;
    }

    /**
     * Return the backup directory, or null if not configured.
     */
    protected File getBackupDirectory() {

        return this.backupDirectory;
    }

    private void loadBackupDirectory(final PropertiesFacade pp) {

        String value = pp.getPropertyOrNull(backupDirectoryProperty);

        // An absent key gives a null backup directory without touching the file system.
        if (value == null) {
            this.backupDirectory = null;
            return;
        }
        if (value.length() == 0) {
             throw new BootException(_ProductInfo.getProductName() + messageTable[2] + backupDirectoryProperty + messageTable[4]);
        }

        // Applies the same existence, type, writability and creation checks as the other two
        // directory loaders.
        final File dir = new File(value);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new BootException(dir + messageTable[1]);
            }

            if (!dir.canWrite()) {
                throw new SecurityException(dir + messageTable[3]);
            }
        }
        else {
            if (!dir.mkdirs()) {
                throw new SecurityException(messageTable[5] + dir);
            }
        }

        this.backupDirectory = dir;
    }

    /**
     * Fetch size for request results.
     */
    public int getRequestResultFetchSize() {

        // A fixed value that no property changes.
        return 2000;
    }

    /**
     * Threshold used to decide whether an operation is long.
     */
    public int getLongTimeThreshold() {

        // A fixed value that no property changes.
        return 5;
    }

    /**
     * Time in seconds for module registration.
     * Note: default value is 30s, minimal value = 6s, value must be below 600s.
     */
    public int getTimeInSecondsForModuleRegistration() {

        return this.timeInSecondsForModuleRegistration;
    }

    private void loadTimeInSecondsForModuleRegistration(final PropertiesFacade pp) {

        final String value = pp.getPropertyOrNull(timeInSecondsForModuleRegistrationProperty);
        // A null or empty value gives the default of 30. Otherwise the value must parse and
        // satisfy 6 <= value < 600. For example, 5 throws, 599 is accepted and 600 throws.
        if ((value == null) || (value.length() == 0)) {
            this.timeInSecondsForModuleRegistration = 30;
            return;
        }
        try {
            this.timeInSecondsForModuleRegistration = Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(messageTable[18]);
        }
        if (this.timeInSecondsForModuleRegistration < 6) {
            throw new IllegalStateException(messageTable[17] + 6 + messageTable[15]);
        }
        if (this.timeInSecondsForModuleRegistration >= 600) {
            throw new IllegalStateException(messageTable[16] + 600 + messageTable[15]);
        }
    }

    /**
     * Maximum number of user sessions per HttpSession.
     * Default is 16, and the value must be greater than 4.
     */
    public int getMaxUserSessionsPerHttpSession() {

        return this.maxUserSessionsPerHttpSession;
    }

    private void loadMaxUserSessionsPerHttpSession(final PropertiesFacade pp) {

        final String value = pp.getPropertyOrNull(maxUserSessionsPerHttpSessionProperty);
        // A null or empty value gives 16. A parsed value must be greater than 4: 4 throws and 5 is
        // accepted.
        if ((value == null) || (value.length() == 0)) {
            this.maxUserSessionsPerHttpSession = 16;
            return;
        }
        try {
            this.maxUserSessionsPerHttpSession = Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(messageTable[20]);
        }
        if (this.maxUserSessionsPerHttpSession <= 4) {
            // The message is messageTable[21] followed by the bound 4.
            throw new IllegalStateException(messageTable[21] + 4 + "");
        }
    }

    /**
     * Maximum number of sub-sessions per root session.
     * Default is 16, and the value must be greater than 4.
     */
    public int getMaxSubSessionsPerRootSession() {

        return this.maxSubSessionsPerRootSession;
    }

    private void loadMaxSubSessionsPerRootSession(final PropertiesFacade pp) {

        final String value = pp.getPropertyOrNull(maxSubSessionsPerRootSessionProperty);
        // Applies the same default of 16 and the same "greater than 4" rule as
        // loadMaxUserSessionsPerHttpSession, with different message indices.
        if ((value == null) || (value.length() == 0)) {
            this.maxSubSessionsPerRootSession = 16;
            return;
        }
        try {
            this.maxSubSessionsPerRootSession = Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(messageTable[7]);
        }
        if (this.maxSubSessionsPerRootSession <= 4) {
            throw new IllegalStateException(messageTable[8] + 4 + "");
        }
    }

    /**
     * Return default blocking validation mode.
     */
    public boolean isBlockingValidationModeEnabled() {

        return this.blockingValidationMode;
    }

    /**
     * The only way to change blocking validation mode, since no property feeds it.
     */
    public void setBlockingValidationMode(final boolean blockingValidationMode) {

        this.blockingValidationMode = blockingValidationMode;
    }

    /**
     * Threshold number of validation messages per operation.
     */
    public int getValidationMessagesThreshold() {

        return this.validationMessagesThreshold;
    }

    /**
     * Method called at boot and update time.
     */
    public void setValidationMessagesThreshold(final PropertiesFacade pp) {

        final String value = pp.getPropertyOrNull(validationMessagesThresholdProperty);
        // A null or empty value gives 0, meaning no limit. A non-numeric value throws, and a
        // negative number is clamped to 0, so -3 is stored as 0.
        if ((value == null) || (value.length() == 0)) {
            this.validationMessagesThreshold = 0; // 0 => no limit
            return;
        }

        try {
            this.validationMessagesThreshold = Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(messageTable[9]);
        }

        if (this.validationMessagesThreshold < 0) {
            // forbid negative values
            this.validationMessagesThreshold = 0; // 0 => no limit
        }
    }

    /**
     * Set the validation messages limit by dynamic override.
     */
    public void setValidationMessagesThreshold(final int value) {

        // Applies the same clamp as the property loader. The override lasts only until the next
        // _update reloads the property.
        if (value < 0) {
            this.validationMessagesThreshold = 0; // default, no limit
        }
        else {
            this.validationMessagesThreshold = value;
        }
    }

    /**
     * Commit threshold for manager imports (0 by default).
     */
    public int getManagerImportCommitThreshold() {

        return this.managerImportCommitThreshold;
    }

    private void loadManagerImportCommitThreshold(final PropertiesFacade pp) {

        final String value = pp.getPropertyOrNull(managerImportCommitThresholdProperty);
        // A null or empty value gives 0. Parsed values are stored without a range check.
        if ((value == null) || (value.length() == 0)) {
            this.managerImportCommitThreshold = 0;
            return;
        }
        try {
            this.managerImportCommitThreshold = Integer.parseInt(value);
        }
        catch (final NumberFormatException x) {
            throw new NumberFormatException(messageTable[6]);
        }
    }

    /**
     * Tests if RMX is activated.
     */
    public boolean isRMXActivated() {

        return this.rmxActivated;
    }

    @SuppressWarnings("boxing")
    private void loadRMXActivated(final PropertiesFacade pp) {

        // RMX is ON only when the value is "true" in any case. It loads at boot only.
        final String propertyValue = pp.getPropertyOrNull(rmxActivatedProperty);
        if (propertyValue != null) {
            this.rmxActivated = Boolean.valueOf(propertyValue).booleanValue();
        }
        else {
            this.rmxActivated = false; // RMX is OFF by default.
        }
    }

    // Workflow thread pool sizes.
    //

    public int getWorkflowPoolSizeScript() {

        return this.workflowPoolSizeScript;
    }

    public int getWorkflowPoolSizeCondition() {

        return this.workflowPoolSizeCondition;
    }

    public int getWorkflowPoolSizeUserTask() {

        return this.workflowPoolSizeUserTask;
    }

    public int getWorkflowPoolSizeWorkItem() {

        return this.workflowPoolSizeWorkItem;
    }

    public int getWorkflowPoolSizeSubWorkflowsInvocation() {

        return this.workflowPoolSizeSubWorkflowsInvocation;
    }

    public int getWorkflowPoolSizeWaitTask() {

        return this.workflowPoolSizeWaitTask;
    }

    public int getWorkflowPoolSizeSubWorkflowCompletion() {

        return this.workflowPoolSizeSubWorkflowCompletion;
    }

    /** XOR scrambling of strings. */
    private static char[] xorToChars(final String key) {

        // Converts the key to a char array. A key shorter than two chars has its first char XORed
        // with 28 before xorToString's positional pass.
        final char[] charsToXOR = key.toCharArray();

        // Strings shorter than two chars get an extra XOR on their first char.
        if (charsToXOR.length < 2) {
            charsToXOR[0] ^= 28;
        }

        return charsToXOR;
    }

    private static String xorToString(final char[] chars) {

        // XORs each char in place with one of five constants, chosen by position modulo 5, so the
        // constants repeat every five chars. For example, index 7 uses the same constant as index
        // 2.
        for (int i = 0, max = chars.length; i < max; i++) {
            final char c = chars[i];
            final int k = i % 5;
            int key;
            switch (k) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        // intern returns the canonical pooled instance for this text.
        return new String(chars).intern(); // ALWAYS intern the returned String.
    }

    /**
     * Holds 23 fragments filled by the static block below. Methods read them by index, as message
     * parts and, at indices 10, 11, 12, 14, 19 and 22, as property or system property names.
     */
    static private String[] messageTable = new String[23];
static {messageTable[0] = xorToString(xorToChars(""));
messageTable[1] = xorToString(xorToChars(""));
messageTable[2] = xorToString(xorToChars(""));
messageTable[3] = xorToString(xorToChars(""));
messageTable[4] = xorToString(xorToChars(""));
messageTable[5] = xorToString(xorToChars(""));
messageTable[6] = xorToString(xorToChars(""));
messageTable[7] = xorToString(xorToChars(""));
messageTable[8] = xorToString(xorToChars(""));
messageTable[9] = xorToString(xorToChars(""));
messageTable[10] = xorToString(xorToChars(""));
messageTable[11] = xorToString(xorToChars(""));
messageTable[12] = xorToString(xorToChars(""));
messageTable[13] = xorToString(xorToChars(""));
messageTable[14] = xorToString(xorToChars(""));
messageTable[15] = xorToString(xorToChars(""));
messageTable[16] = xorToString(xorToChars(""));
messageTable[17] = xorToString(xorToChars(""));
messageTable[18] = xorToString(xorToChars(""));
messageTable[19] = xorToString(xorToChars(""));
messageTable[20] = xorToString(xorToChars(""));
messageTable[21] = xorToString(xorToChars(""));
messageTable[22] = xorToString(xorToChars(""));
}
}
