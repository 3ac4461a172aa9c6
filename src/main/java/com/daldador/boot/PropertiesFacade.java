/*
 * Loads the boot properties file and pushes its values into a set of sub-configuration holders and
 * global VM services. _initializePropertiesFacade looks for the file in this order: a system
 * property, then a servlet init parameter, then a path under the servlet context, then a servlet
 * resource stream. The file-based routes register the file with ResourcesWatchdog and go through
 * loadFromFile, which replaces the properties, sets the watchdog interval and calls
 * _updateProperties. _updateProperties(true) initializes each holder, while
 * _updateProperties(false) refreshes them and also updates compiled modules. The class also
 * resolves the server mode, schema root, locales and temporary directories, and exposes them
 * through getters.
 */
package com.daldador.boot;

import com.daldador.adaptation.TableViewsProperties;
import com.daldador.base.misc.CouldNotCreateDirectoryException;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.PropertiesFileAccessException;
import com.daldador.base.misc.PropertiesUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.resource.ResourcesWatchdog;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.org.apache.log4j.Category;
import com.valbenia.dataservices.DsvProperties;
import com.valbenia.cce.rdb.ddl.execution.SseConfiguration;
import com.valbenia.cce.rdb.rro.ReoConfiguration;
import com.valbenia.d3.D3PropertiesFacade;
import com.valbenia.i18n.Localization;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.directory.DirectoryPropertiesFacade;
import com.valbenia.soap.DataServicesProperties;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Holds the global boot properties on top of CommonPropertiesHolder. Every holder field is handed
 * this instance as its property source during _updateProperties, so the properties must be set
 * before that method runs.
 */
public final class PropertiesFacade extends CommonPropertiesHolder
{
    /**
     * Read by readCoreProperties on init only; it stays null when its property is absent.
     */
    private String            license;
    /**
     * Read through getPropertyRequired, so the required-property handling of the parent class
     * applies when the key is missing.
     */
    private String            siteName;
    /**
     * Describes which lookup route found the properties file; set before loadFromPath so that its
     * log line and error messages can include it.
     */
    private String            propertiesLocationInfo;
    /**
     * Taken from a JVM system property and defaults to an empty string, never null.
     */
    private String            vmID;

    /**
     * Stays 0 unless the property is present; it keeps its last value if the property is later
     * removed, because it is only assigned when the value is non-null.
     */
    private int               dbInsertStartIndex                = 0;

    /**
     * The three mode keys are built once in the static initializer; isDevelopmentMode and its
     * siblings compare them by reference, so resolveServerMode must return these same instances.
     */
    private static final AspectKey developmentModeKey;

    private static final AspectKey integrationModeKey;

    private static final AspectKey productionModeKey;

    /**
     * Set only by readCoreProperties, which runs on init, so a reload does not change it.
     */
    private boolean           workflowActivated;

    public boolean            isAutomaticReportingActivate;

    public int                automaticReportingTimerHour;

    public int                automaticReportingTimerMinute;

    /**
     * Recomputed by loadSchemaLocationRoot on every _updateProperties call.
     */
    private String            schemaLocationRoot;

    /**
     * The holders below are created with the facade and are initialized or refreshed from
     * _updateProperties with this instance as their source.
     */
    private final DirectoryPropertiesFacade
                              directoryProperties               = new DirectoryPropertiesFacade();

    private final TechnicalPropertiesHandler
                              technicalProperties               = new TechnicalPropertiesHandler();

    private final TableViewsProperties
                              tableViewsProperties              = new TableViewsProperties();

    private final D3PropertiesFacade   d3Properties                   =
        new D3PropertiesFacade();

    private final ReoConfiguration   reoConfiguration                   =
        new ReoConfiguration();

    private final SseConfiguration   sseConfiguration                   =
        new SseConfiguration();

    private final DataServicesProperties  dataServicesProperties = new DataServicesProperties();

    private final DsvProperties dsvProperties = new DsvProperties();

    private final ViewsProperties viewsProperties = new ViewsProperties();

    private final UIBrowserProperties uiBrowserProperties = new UIBrowserProperties();

    private final LogProperties logSettings = new LogProperties();

    /**
     * Created on init only, by createLocalization; it stays null until the first
     * _updateProperties(true).
     */
    private Localization localization;

    /**
     * Key read by configureResourceWatchdog for the watchdog checks interval.
     */
    private static final String
                              checksIntervalPropertyName        =
        xorToString(toXorCharArray(""));

    /**
     * Key read by resolveServerMode; it also appears in the fallback warnings.
     */
    private static final String
                              serverModePropertyName            =
        xorToString(toXorCharArray(""));

    /**
     * Fallback passed to setChecksInterval when the interval property is missing or not a valid
     * integer.
     */
    private static final int  defaultChecksInterval             = 5000;

    private static final String
                              defaultSchemaLocationRoot         =
        xorToString(toXorCharArray(""));

    /**
     * Set only after loadFromFile returns from a file path; it stays null when the properties came
     * from a servlet resource stream.
     */
    private String            propertiesPath;

    /**
     * Refreshed by resolveServerMode on every _updateProperties call; it is null before the first
     * call.
     */
    private AspectKey         currentServerMode;

    /**
     * Shared string table filled once in the static initializer; members use it by index for
     * property keys and message parts.
     */
    private static String[] strings;

    /**
     * Fills all 85 entries before the mode keys are derived, because AspectKey.forName reads from
     * the table. Indices 41, 36 and 4 are the same mode names that resolveServerMode compares
     * against.
     */
    static
    {
        String[] stringTable = new String[85];

stringTable[0] = xorToString(toXorCharArray(""));
stringTable[1] = xorToString(toXorCharArray(""));
stringTable[2] = xorToString(toXorCharArray(""));
stringTable[3] = xorToString(toXorCharArray(""));
stringTable[4] = xorToString(toXorCharArray(""));
stringTable[5] = xorToString(toXorCharArray(""));
stringTable[6] = xorToString(toXorCharArray(""));
stringTable[7] = xorToString(toXorCharArray(""));
stringTable[8] = xorToString(toXorCharArray(""));
stringTable[9] = xorToString(toXorCharArray(""));
stringTable[10] = xorToString(toXorCharArray(""));
stringTable[11] = xorToString(toXorCharArray(""));
stringTable[12] = xorToString(toXorCharArray(""));
stringTable[13] = xorToString(toXorCharArray(""));
stringTable[14] = xorToString(toXorCharArray(""));
stringTable[15] = xorToString(toXorCharArray(""));
stringTable[16] = xorToString(toXorCharArray(""));
stringTable[17] = xorToString(toXorCharArray(""));
stringTable[18] = xorToString(toXorCharArray(""));
stringTable[19] = xorToString(toXorCharArray(""));
stringTable[20] = xorToString(toXorCharArray(""));
stringTable[21] = xorToString(toXorCharArray(""));
stringTable[22] = xorToString(toXorCharArray(""));
stringTable[23] = xorToString(toXorCharArray(""));
stringTable[24] = xorToString(toXorCharArray(""));
stringTable[25] = xorToString(toXorCharArray(""));
stringTable[26] = xorToString(toXorCharArray(""));
stringTable[27] = xorToString(toXorCharArray(""));
stringTable[28] = xorToString(toXorCharArray(""));
stringTable[29] = xorToString(toXorCharArray(""));
stringTable[30] = xorToString(toXorCharArray(""));
stringTable[31] = xorToString(toXorCharArray(""));
stringTable[32] = xorToString(toXorCharArray(""));
stringTable[33] = xorToString(toXorCharArray(""));
stringTable[34] = xorToString(toXorCharArray(""));
stringTable[35] = xorToString(toXorCharArray(""));
stringTable[36] = xorToString(toXorCharArray(""));
stringTable[37] = xorToString(toXorCharArray(""));
stringTable[38] = xorToString(toXorCharArray(""));
stringTable[39] = xorToString(toXorCharArray(""));
stringTable[40] = xorToString(toXorCharArray(""));
stringTable[41] = xorToString(toXorCharArray(""));
stringTable[42] = xorToString(toXorCharArray(""));
stringTable[43] = xorToString(toXorCharArray(""));
stringTable[44] = xorToString(toXorCharArray(""));
stringTable[45] = xorToString(toXorCharArray(""));
stringTable[46] = xorToString(toXorCharArray(""));
stringTable[47] = xorToString(toXorCharArray(""));
stringTable[48] = xorToString(toXorCharArray(""));
stringTable[49] = xorToString(toXorCharArray(""));
stringTable[50] = xorToString(toXorCharArray(""));
stringTable[51] = xorToString(toXorCharArray(""));
stringTable[52] = xorToString(toXorCharArray(""));
stringTable[53] = xorToString(toXorCharArray(""));
stringTable[54] = xorToString(toXorCharArray(""));
stringTable[55] = xorToString(toXorCharArray(""));
stringTable[56] = xorToString(toXorCharArray(""));
stringTable[57] = xorToString(toXorCharArray(""));
stringTable[58] = xorToString(toXorCharArray(""));
stringTable[59] = xorToString(toXorCharArray(""));
stringTable[60] = xorToString(toXorCharArray(""));
stringTable[61] = xorToString(toXorCharArray(""));
stringTable[62] = xorToString(toXorCharArray(""));
stringTable[63] = xorToString(toXorCharArray(""));
stringTable[64] = xorToString(toXorCharArray(""));
stringTable[65] = xorToString(toXorCharArray(""));
stringTable[66] = xorToString(toXorCharArray(""));
stringTable[67] = xorToString(toXorCharArray(""));
stringTable[68] = xorToString(toXorCharArray(""));
stringTable[69] = xorToString(toXorCharArray(""));
stringTable[70] = xorToString(toXorCharArray(""));
stringTable[71] = xorToString(toXorCharArray(""));
stringTable[72] = xorToString(toXorCharArray(""));
stringTable[73] = xorToString(toXorCharArray(""));
stringTable[74] = xorToString(toXorCharArray(""));
stringTable[75] = xorToString(toXorCharArray(""));
stringTable[76] = xorToString(toXorCharArray(""));
stringTable[77] = xorToString(toXorCharArray(""));
stringTable[78] = xorToString(toXorCharArray(""));
stringTable[79] = xorToString(toXorCharArray(""));
stringTable[80] = xorToString(toXorCharArray(""));
stringTable[81] = xorToString(toXorCharArray(""));
stringTable[82] = xorToString(toXorCharArray(""));
stringTable[83] = xorToString(toXorCharArray(""));
stringTable[84] = xorToString(toXorCharArray(""));
strings = stringTable;
        developmentModeKey = AspectKey.forName(strings[41]);
        integrationModeKey = AspectKey.forName(strings[36]);
        productionModeKey = AspectKey.forName(strings[4]);
    }


    /**
     * Boolean.valueOf gives true only for the text "true" in any case; any other value gives
     * false. When the property is absent, or when VM.flowGuard is non-zero, execution falls
     * through and workflowActivated ends up false.
     */
    private void readCoreProperties()
    {
        license = getPropertyOrNull(strings[31]); //$NON-NLS-1$
        siteName = getPropertyRequired(strings[32]); //$NON-NLS-1$

        String activateWFProperty = getPropertyOrNull(strings[30]); //$NON-NLS-1$
        if (activateWFProperty != null)
        {
            workflowActivated = Boolean.valueOf(activateWFProperty).booleanValue();
            if (VM.flowGuard == 0)
            {
                return;
            }
        }
        workflowActivated = false;
    }

    /**
     * Rejects a missing path or a directory with a BootException that includes
     * propertiesLocationInfo. propertiesPath is assigned only after loadFromFile returns, so a
     * failed load keeps the previous value.
     */
    protected void loadFromPath(String propertiesPath) throws BootException
    {
        File file = new File(propertiesPath);

        VM.log.kernelInfo(_ProductInfo.getProductName()
            + strings[58] //$NON-NLS-1$
            + propertiesLocationInfo);

        if (!file.exists())
        {
            throw new BootException(_ProductInfo.getProductName()
                + strings[61] //$NON-NLS-1$
                + propertiesPath
                + strings[59] //$NON-NLS-1$
                + propertiesLocationInfo
                + strings[57]); //$NON-NLS-1$
        }

        if (file.isDirectory())
        {
            throw new BootException(_ProductInfo.getProductName()
                + strings[61] //$NON-NLS-1$
                + propertiesPath
                + strings[60] //$NON-NLS-1$
                + propertiesLocationInfo
                + strings[57]); //$NON-NLS-1$
        }

        // Registers this facade as a change listener before the first load, so later edits to the
        // file reach it through the watchdog.
        ResourcesWatchdog.SINGLETON.addResourceToWatch(file).addResourceChangeListener(this);
        loadFromFile(file, true);
        this.propertiesPath = propertiesPath;
    }

    /**
     * Tries four sources in turn and stops at the first that yields a path or stream. Only the
     * last source, a servlet resource stream, is loaded without file watching and calls
     * _updateProperties(true) directly instead of going through loadFromFile.
     */
    public void _initializePropertiesFacade() throws BootException
    {
        vmID = System.getProperty(strings[71], ""); //$NON-NLS-1$

        String path;

        // The same key is checked as a JVM system property here and as a servlet init parameter
        // below; the system property wins.
        path = System.getProperty(strings[73]); //$NON-NLS-1$
        if (path != null)
        {
            propertiesLocationInfo = strings[74] + path + ""; //$NON-NLS-1$
            loadFromPath(path);
            return;
        }

        /* try load from servlet parameter */
        ServletConfig config = VM.resourceLocator.getServletConfig();
        // Without a servlet config, neither servlet-based fallback is possible, so boot fails
        // here.
        if (config == null)
        {
            throw new BootException(strings[83] + _ProductInfo.getProductName() + strings[75]); //$NON-NLS-1$
        }
        path = config.getInitParameter(strings[73]); //$NON-NLS-1$
        if (path != null)
        {
            propertiesLocationInfo = strings[78] + path + ""; //$NON-NLS-1$
            loadFromPath(path);
            return;
        }

        /* try load from servlet path */
        ServletContext servletContext = config.getServletContext();
        path = strings[76]; //$NON-NLS-1$
        // getRealPath may return null when the container cannot map the resource to a file on
        // disk, which leads to the stream route below.
        String servletRelativePath = servletContext.getRealPath(path);

        if (servletRelativePath != null)
        {
            propertiesLocationInfo = strings[72] + path + strings[79] + servletRelativePath + ""; //$NON-NLS-1$ //$NON-NLS-2$
            loadFromPath(servletRelativePath);
            return;
        }

        // A missing resource is fatal; a resource that exists but cannot be parsed is logged and
        // replaced with empty Properties, so boot continues without its values.
        InputStream stream = servletContext.getResourceAsStream(path);
        if (stream == null)
        {
            throw new BootException(_ProductInfo.getProductName() + strings[80] //$NON-NLS-1$
                + path
                + strings[82]); //$NON-NLS-1$
        }
        propertiesLocationInfo = strings[72] + path + strings[77]; //$NON-NLS-1$
        VM.log.kernelInfo(_ProductInfo.getProductName() + strings[58] + propertiesLocationInfo); //$NON-NLS-1$
        try
        {
            setProperties(PropertiesUtils.loadProperties(stream, path));
        }
        catch (PropertiesFileAccessException ex)
        {
            VM.log.kernelError(strings[81] + path + strings[49], ex); //$NON-NLS-1$
            setProperties(new Properties());
        }
        // Runs the init update itself, because this route bypasses loadFromFile and therefore also
        // configureResourceWatchdog.
        _updateProperties(true);
    }

    /**
     * When the property is set, it overrides the module root name on VM.moduleHome and logs the
     * new value; when it is absent, the current name stays unchanged.
     */
    protected void applyModuleRootName()
    {
        String moduleRootName = getPropertyOrNull(strings[2]); //$NON-NLS-1$
        if (moduleRootName != null)
        {
            VM.moduleHome.setModuleRootName(moduleRootName);
            VM.log.kernelInfo(strings[1] + moduleRootName + ""); //$NON-NLS-1$
        }
    }

    /**
     * Splits the property into tokens and hands the list to the resource locator. When the
     * property is absent, the locator's existing list is left as it is. The loop stops after the
     * first token whenever VM.flowGuard is non-zero.
     */
    protected void applyResourceExcludeRegexps()
    {
        String resourceExcludeRegexps = getPropertyOrNull(strings[29]); //$NON-NLS-1$

        if (resourceExcludeRegexps != null)
        {
            List resourceExcludeRegexpList = new ArrayList();
            StringTokenizer st = new StringTokenizer(resourceExcludeRegexps, ""); //$NON-NLS-1$
            while (st.hasMoreElements())
            {
                resourceExcludeRegexpList.add(st.nextToken());
                if (VM.flowGuard != 0)
                {
                    break;
                }
            }
            VM.resourceLocator.setResourceExcludeRegexps(resourceExcludeRegexpList);
        }
    }

    /**
     * Copies the properties into every holder, in a fixed order. init=true runs the _initialize
     * calls; init=false runs the _update/refresh calls. The VM.flowGuard value is captured on
     * entry, so when it is non-zero an init call also runs the refresh branch. At the end, when
     * MdpEntityOnOccurrence.flowGuardEnabled is set, VM.flowGuard becomes the captured value plus
     * one.
     */
    public void _updateProperties(boolean init)
    {
        int flowGuard = VM.flowGuard;
        warnDeprecatedProperties();

        // readCoreProperties and createLocalization run before the holders are initialized, so
        // license, siteName and localization are already set when the holders receive this facade.
        if (init)
        {
            readCoreProperties();
            localization = createLocalization();
            uiBrowserProperties._initialize(this);
            VM.productLicenseManager.loadLicenseAndAddons(this);
            VM.resourceLocator.readConfiguration(this);
            directoryProperties._initialize(this);
            technicalProperties._initialize(this);
            tableViewsProperties._initialize(this);
            d3Properties._initialize(this);
            reoConfiguration._initialize(this);
            sseConfiguration._initialize(this);
        }
        // License loading runs in both branches, so an init call with a non-zero flowGuard loads
        // it twice.
        if (!init || flowGuard != 0)
        {
            VM.productLicenseManager.loadLicenseAndAddons(this);
            VM.resourceLocator.refreshConfiguration(this);
            directoryProperties._update(this);
            technicalProperties._update(this);
            tableViewsProperties._update(this);
            uiBrowserProperties._update(this);
        }
        // Note the opposite flag sense: viewsProperties receives true on a reload, whereas
        // logSettings and the data-services holders receive the init flag itself.
        viewsProperties.updateValues(!init, this);
        logSettings.loadProperties(init, this);

        dataServicesProperties.updateProperties(init, this);
        dsvProperties.updateProperties(init, this);
        
        // The parent class update runs after the holders here and before the module root, exclude
        // lists, server mode and logging are applied from the same properties.
        super._updateProperties(init);

        applyModuleRootName();
        applyResourceExcludeRegexps();

        currentServerMode = resolveServerMode();

        warnOverriddenProperty(strings[56], LogFacade.LogLinePrefixPattern); //$NON-NLS-1$

        // Log4J is reconfigured from the full property set on every call, including reloads.
        new OLog4JPropertyConfigurator().doConfigure(getProperties(), Category.defaultHierarchy);

        // dbInsertStartIndex
        String dbInsertStartIndexString = getPropertyOrNull(strings[55]); //$NON-NLS-1$
        if (dbInsertStartIndexString != null)
        {
            dbInsertStartIndex = parseInt(dbInsertStartIndexString);
        }

        // VM.onPropertiesInitialized is called only after the schema root, server mode and start
        // index are in place, and before the product info is logged.
        schemaLocationRoot = loadSchemaLocationRoot();
        if (init)
        {
            VM.onPropertiesInitialized();
        }

        logProductInfo(init);

        // Module property updates come last, so each module sees the already refreshed global
        // values.
        updateModules(init);

        if (MdpEntityOnOccurrence.flowGuardEnabled)
        {
            flowGuard++;
            VM.flowGuard = flowGuard;
        }
    }

    /**
     * Checks nine deprecated keys; each key that is present logs an error combining its own
     * message with the shared trailing message in strings[23].
     */
    private void warnDeprecatedProperties()
    {
        warnIfPropertySet(strings[17], strings[15] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[10], strings[18] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[12], strings[22] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[20], strings[19] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[26], strings[28] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[14], strings[13] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$
        warnIfPropertySet(strings[25], strings[27] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[24], strings[16] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
        warnIfPropertySet(strings[21], strings[11] + TextUtils.LINE_SEPARATOR + strings[23]); //$NON-NLS-1$ 
    }

    /**
     * Only presence matters: any non-null value triggers the error log, whatever its content. The
     * message combines the product name, the key and the given warning.
     */
    private void warnIfPropertySet(String triggerPropertyName, String warnMessage)
    {
        String triggerPropertyValue = getPropertyOrNull(triggerPropertyName);

        if (triggerPropertyValue == null)
        {
            // the property is not in use
            return;
        }

        VM.log.kernelError(_ProductInfo.getProductName()
            + strings[69] + TextUtils.LINE_SEPARATOR //$NON-NLS-1$
            + strings[68] //$NON-NLS-1$
            + triggerPropertyName
            + strings[67] //$NON-NLS-1$
            + TextUtils.LINE_SEPARATOR
            + warnMessage);
    }

    /**
     * Does nothing on init. On reload, only modules whose compilation is done get their properties
     * updated; the others are skipped. The loop stops after the first module whenever VM.flowGuard
     * is non-zero.
     */
    private void updateModules(boolean init)
    {
        if (init)
        {
            return;
        }
        Iterator allModulesIterator = VM.moduleHome.findAllModulesIterator();

        while (allModulesIterator.hasNext())
        {
            Module currentModule = (Module)allModulesIterator.next();

            if (currentModule.getCompiler().isCompilationDone())
            {
                currentModule.getModuleProperties()._updateProperties(false);
            }
            if (VM.flowGuard != 0)
            {
                break;
            }
        }
    }

    /**
     * The heading depends on init: an init call uses one heading and a reload uses another, and an
     * init call with a non-zero flowGuard appends both. Environment details are added only on
     * init.
     */
    private void logProductInfo(boolean init)
    {
        StringBuilder message = new StringBuilder();
        if (init)
        {
            message.append(strings[9] + _ProductInfo.getProductName() + strings[7]); //$NON-NLS-1$
        }
        if (!init || VM.flowGuard != 0)
        {
            message.append(strings[8] + _ProductInfo.getProductName() + strings[7]); //$NON-NLS-1$
        }
        message.append(TextUtils.LINE_SEPARATOR);
        getProductInfo(message);
        if (init)
        {
            getEnvironmentInfo(message);
        }
        message.append(strings[6]); //$NON-NLS-1$
        message.append(TextUtils.LINE_SEPARATOR);
        VM.log.kernelInfo(message.toString());
    }

    /**
     * Appends an upper-cased product name banner, then the boot information written by
     * ConfigurationsPrinter in the log locale.
     */
    public void getProductInfo(StringBuilder message)
    {
        message.append(strings[62] + _ProductInfo.getProductName().toUpperCase() + strings[63]); //$NON-NLS-1$
        message.append(TextUtils.LINE_SEPARATOR);
        ConfigurationsPrinter.appendBootInfoEBXAsRawText(strings[34], VM.getLocalization().getLocaleForLog(), message);
    }

    /**
     * Writes repository details into the given builder using the log locale; nothing in this class
     * calls it.
     */
    public void getRepositoryInfo(StringBuilder message)
    {
        ConfigurationsPrinter.appendRepositoryInfoAsRawText(strings[34], VM.getLocalization().getLocaleForLog(), message);
    }

    /**
     * Appends a section heading followed by the VM details from ConfigurationsPrinter.
     */
    public void getEnvironmentInfo(StringBuilder message)
    {
        message.append(strings[33]); //$NON-NLS-1$
        message.append(TextUtils.LINE_SEPARATOR);
        ConfigurationsPrinter.appendBootInfoVMAsRawText(strings[34], VM.getLocalization().getLocaleForLog(), message);
    }

    /**
     * Reads no property: it logs through warnOverriddenProperty that the named setting is fixed at
     * false, then returns false.
     */
    protected boolean isAutomaticUpgradeDisabled()
    {
        String deprecatedPropertyName = strings[35]; //$NON-NLS-1$
        boolean deprecatedValue = false;
        warnOverriddenProperty(deprecatedPropertyName, Boolean.valueOf(deprecatedValue));
        return deprecatedValue;
    }

    /**
     * Reads no property: it logs a warning that ends with the value false, then always returns
     * false.
     */
    protected boolean isLegacyModeDisabled()
    {
        VM.log.kernelWarn(strings[44] //$NON-NLS-1$
            + strings[66] //$NON-NLS-1$
            + strings[5] //$NON-NLS-1$
            + false);
        return false;
    }

    /**
     * Used when the server mode property is absent; it logs which default applies and returns the
     * production key.
     */
    private AspectKey getDefaultServerMode()
    {
        VM.log.kernelWarn(strings[3] //$NON-NLS-1$
            + serverModePropertyName
            + strings[5] //$NON-NLS-1$
            + strings[4]); //$NON-NLS-1$
        return productionModeKey;
    }

    /**
     * Uses the configured root when present, otherwise defaultSchemaLocationRoot, and then applies
     * the suffix check before returning.
     */
    protected String loadSchemaLocationRoot()
    {
        String root = getPropertyOrNull(strings[84]); //$NON-NLS-1$
        if (root == null)
        {
            root = defaultSchemaLocationRoot;
        }
        if (!root.endsWith("")) //$NON-NLS-1$
        {
            root = root + "";
        }

        return root;
    }

    /**
     * Compares the property case-insensitively against an alias and a full name for each mode, in
     * the order production, integration, development. For example, a missing property goes through
     * getDefaultServerMode and returns productionModeKey, while an unknown value logs a warning
     * and also falls back to production. Only the three static keys are returned, which keeps the
     * reference checks in isDevelopmentMode and its siblings valid.
     */
    protected AspectKey resolveServerMode()
    {
        final String PRODUCTION_MODE_ALIAS = strings[40]; //$NON-NLS-1$
        final String PRODUCTION_MODE_NAME = strings[4]; //$NON-NLS-1$
        final String INTEGRATION_MODE_ALIAS = strings[37]; //$NON-NLS-1$
        final String INTEGRATION_MODE_NAME = strings[36]; //$NON-NLS-1$
        final String DEVELOPMENT_MODE_ALIAS = strings[39]; //$NON-NLS-1$
        final String DEVELOPMENT_MODE_NAME = strings[41]; //$NON-NLS-1$

        String serverMode = getPropertyOrNull(serverModePropertyName);

        // no mode
        if (serverMode == null)
        {
            return getDefaultServerMode();
        }

        //production mode
        if (serverMode.equalsIgnoreCase(PRODUCTION_MODE_ALIAS)
            || serverMode.equalsIgnoreCase(PRODUCTION_MODE_NAME))
        {
            return productionModeKey;
        }

        //integration mode
        if (serverMode.equalsIgnoreCase(INTEGRATION_MODE_ALIAS)
            || serverMode.equalsIgnoreCase(INTEGRATION_MODE_NAME))
        {
            return integrationModeKey;
        }

        //development mode
        if (serverMode.equalsIgnoreCase(DEVELOPMENT_MODE_ALIAS)
            || serverMode.equalsIgnoreCase(DEVELOPMENT_MODE_NAME))
        {
            return developmentModeKey;
        }

        VM.log.kernelWarn(strings[38] //$NON-NLS-1$
            + serverModePropertyName
            + "" //$NON-NLS-1$
            + serverMode
            + strings[5] // $NON-NLS-1$
            + strings[4]); //$NON-NLS-1$
        return productionModeKey;
    }

    public int getDBInsertStartIndex()
    {
        return dbInsertStartIndex;
    }

    /**
     * Builds the key as a fixed prefix, then propertyStartPart, then a fixed suffix. It returns
     * null when that key is absent and otherwise reads it again through getPropertyRequired with
     * the same key.
     */
    public String getExternalVmLogDir(String propertyStartPart)
    {
        String propertyName = strings[65] //$NON-NLS-1$
            + propertyStartPart
            + strings[64]; //$NON-NLS-1$
        if (getPropertyOrNull(propertyName) != null)
        {
            return getPropertyRequired(strings[65] + propertyStartPart + strings[64]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return null;
    }

    /**
     * A null or blank property gives the product default. Otherwise each token is trimmed and
     * parsed as an XML Schema or Java locale, and any parse failure aborts boot with a
     * BootException that names the bad token. The list order is preserved. The loop stops after
     * the first locale whenever VM.flowGuard is non-zero.
     */
    protected Localization createLocalization()
    {
        String localeProperty = getPropertyOrNull(strings[47]); //$NON-NLS-1$
        if (localeProperty == null || localeProperty.trim().length() == 0)
        {
            return Localization.createProductDefault();
        }

        List locales = new ArrayList();
        StringTokenizer st = new StringTokenizer(localeProperty, ""); //$NON-NLS-1$

        while (st.hasMoreTokens())
        {
            String str = st.nextToken().trim();
            Locale locale;

            try
            {
                locale = LocaleUtils.parseLocaleFromXMLSchemaOrJava(str);
            }
            catch (Exception e)
            {
                throw new BootException(strings[46] //$NON-NLS-1$
                    + str
                    + strings[48], e); //$NON-NLS-1$
            }
            locales.add(locale);
            if (VM.flowGuard != 0)
            {
                break;
            }
        }

        Localization localization = Localization.createLocalization(null, locales);
        return localization;
    }

    /**
     * Set by _updateProperties; it is null until the first call.
     */
    public AspectKey getCurrentServerMode()
    {
        return currentServerMode;
    }

    public String getSchemaLocationRoot()
    {
        return schemaLocationRoot;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public String getVmID()
    {
        return vmID;
    }

    /**
     * deprecatedValue must be non-null, because its toString is called to build the warning text.
     */
    protected void warnOverriddenProperty(String deprecatedPropertyName, Object deprecatedValue)
    {
        VM.log.kernelWarn(strings[44] //$NON-NLS-1$
            + deprecatedPropertyName
            + strings[45] //$NON-NLS-1$
            + deprecatedValue.toString()
            + ""); //$NON-NLS-1$
    }

    public String toStringForLog()
    {
        return _ProductInfo.getProductName() + strings[0]; //$NON-NLS-1$
    }

    /**
     * A missing property logs a warning and applies the default. Otherwise the value is trimmed
     * and parsed; for example, " 2000 " sets 2000, while "2s" throws NumberFormatException, which
     * is logged together with the bad value before the default of 5000 is applied. A parsed value
     * is passed on without any range check.
     */
    protected void configureResourceWatchdog()
    {
        ResourcesWatchdog resourcesWatchdog = ResourcesWatchdog.SINGLETON;
        String checksIntervalPropertyValue =
            getPropertyOrNull(checksIntervalPropertyName);

        if (checksIntervalPropertyValue == null)
        {
            VM.log.kernelWarn(resourcesWatchdog + strings[51] //$NON-NLS-1$
                + checksIntervalPropertyName
                + strings[50] //$NON-NLS-1$
                + defaultChecksInterval
                + strings[49]); //$NON-NLS-1$
            resourcesWatchdog.setChecksInterval(defaultChecksInterval);
        }
        else
        {
            try
            {
                resourcesWatchdog.setChecksInterval(
                    new Integer(checksIntervalPropertyValue.trim()).intValue());
            }
            catch (NumberFormatException e)
            {
                VM.log.kernelWarn(resourcesWatchdog + strings[51] //$NON-NLS-1$
                    + checksIntervalPropertyName
                    + strings[54] //$NON-NLS-1$
                    + checksIntervalPropertyValue
                    + strings[52] //$NON-NLS-1$
                    + e
                    + strings[53] //$NON-NLS-1$
                    + defaultChecksInterval
                    + strings[49]); //$NON-NLS-1$
                resourcesWatchdog.setChecksInterval(defaultChecksInterval);
            }
        }
    }

    /**
     * Synchronized on this facade, so two loads cannot interleave their replace, configure and
     * update steps. The properties are replaced first, because both configureResourceWatchdog and
     * _updateProperties read from them. loadFromPath passes init=true.
     */
    protected synchronized void loadFromFile(File file, boolean init)
    {
        setProperties(PropertiesUtils.loadProperties(file));
        configureResourceWatchdog();
        _updateProperties(init);
    }

    public String getPropertiesLocationInfo()
    {
        return propertiesLocationInfo;
    }

    public String getPropertiesPath()
    {
        return propertiesPath;
    }

    protected TechnicalPropertiesHandler getTechnicalProperties()
    {
        return technicalProperties;
    }

    protected TableViewsProperties getTableViewsProperties()
    {
        return tableViewsProperties;
    }

    public Localization getLocalization()
    {
        return localization;
    }

    public UIBrowserProperties getUIBrowserProperties()
    {
        return uiBrowserProperties;
    }

    public ViewsProperties getViewsProperties()
    {
        return viewsProperties;
    }

    public LogProperties getLogSettings()
    {
        return logSettings;
    }

    protected boolean defaultEndUserDebug()
    {
        return false;
    }

    protected boolean defaultResourcesReload()
    {
        return false;
    }

    public boolean isWorkflowActivated()
    {
        return workflowActivated;
    }

    /**
     * The three temporary-directory getters map to the work, side and backup directories of
     * technicalProperties, which are read again on each call.
     */
    public File getTmpDir()
    {
        return technicalProperties.getWorkDirectory();
    }

    public File getTmpCacheDir()
    {
        return technicalProperties.getSideDirectory();
    }

    public File getTmpImportDir()
    {
        return technicalProperties.getBackupDirectory();
    }

    /* File Cache Management  */

    public File getTemporaryRootForCache()
    {
        // Reads through VM.properties rather than this instance. Without a side directory it
        // returns the shared temporary root; otherwise it returns a fixed subfolder, creating it
        // if needed.
        File tmpCache = VM.properties.getTmpCacheDir();
        if (tmpCache == null)
        {
            return FileUtils.getTemporaryRoot(false);
        }

        File parentDir = new File(tmpCache, strings[70]); //$NON-NLS-1$
        if (!parentDir.exists())
        {
            parentDir.mkdirs();
        }
        return parentDir;
    }
    
    
    
    /* File Import Management  */

    public File getTemporaryDirectoryForFileImport()
    {
        // Each call returns a newly created, uniquely named directory under the import subfolder,
        // except when no backup directory is configured: then the shared temporary root is
        // returned and nothing new is created. A creation failure is rethrown wrapped in a
        // RuntimeException.
        File tmpDir = VM.properties.getTmpImportDir();
        try
        {
            if (tmpDir == null)
            {
                return FileUtils.getTemporaryRoot(false);
            }

            File parentDir = new File(tmpDir, strings[43]); //$NON-NLS-1$
            if (!parentDir.exists())
            {
                parentDir.mkdirs();
            }
            return FileUtils.createNewVirginDirectory(strings[42], "", parentDir); //$NON-NLS-1$
        }
        catch (CouldNotCreateDirectoryException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Uses the same import subfolder as getTemporaryDirectoryForFileImport but returns that folder
     * itself, so successive callers share one directory.
     */
    public File getTemporaryDirectoryForArchiveImport()
    {
        File tmpDir = VM.properties.getTmpImportDir();
        if (tmpDir == null)
        {
            return FileUtils.getTemporaryRoot(false);
        }

        File parentDir = new File(tmpDir, strings[43]); //$NON-NLS-1$
        if (!parentDir.exists())
        {
            parentDir.mkdirs();
        }
        return parentDir;
    }

    /**
     * Walks the ancestors of file, never the file itself, comparing absolute paths against the
     * work, side and backup directories. For example, /t/work/a/b.txt with a work directory of
     * /t/work checks /t/work/a, then matches /t/work and returns true; passing /t/work itself
     * returns false. The loop stops after the first parent whenever VM.flowGuard is non-zero.
     */
    public boolean isWithinTempDir(File file)
    {
        File currentParent = file;
        File tmpDir = VM.properties.getTmpDir();
        File tmpCache = VM.properties.getTmpCacheDir();
        File tmpImport = VM.properties.getTmpImportDir();

        while ((currentParent = currentParent.getParentFile()) != null)
        {
            String currentPath = currentParent.getAbsolutePath();

            if (currentPath.equals(tmpDir.getAbsolutePath()))
            {
                return true;
            }

            if (tmpCache != null && currentPath.equals(tmpCache.getAbsolutePath()))
            {
                return true;
            }

            if (tmpImport != null && currentPath.equals(tmpImport.getAbsolutePath()))
            {
                return true;
            }

            if (VM.flowGuard != 0)
            {
                break;
            }
        }
        return false;
    }

    public boolean isActivateRequestOptimization()
    {
        return technicalProperties.isActivateRequestOptimization();
    }

    public boolean isIncrementDisableTableCheck()
    {
        return technicalProperties.isIncrementDisableTableCheck();
    }

    public DirectoryPropertiesFacade getDirectoryProperties()
    {
        return directoryProperties;
    }

    public D3PropertiesFacade getD3Properties()
    {
        return d3Properties;
    }

    public ReoConfiguration getReoConfiguration()
    {
        return reoConfiguration;
    }

    public SseConfiguration getSseConfiguration()
    {
        return sseConfiguration;
    }

    public DataServicesProperties getDataServicesProperties()
    {
        return dataServicesProperties;
    }

    public DsvProperties getDsvProperties()
    {
        return dsvProperties;
    }

    /**
     * Reference comparison, which holds because resolveServerMode returns only the static keys.
     */
    public boolean isDevelopmentMode()
    {
        return developmentModeKey == getCurrentServerMode();
    }


    public boolean isIntegrationMode()
    {
        return integrationModeKey == getCurrentServerMode();
    }


    public boolean isProductionMode()
    {
        return productionModeKey == getCurrentServerMode();
    }

    /**
     * Formats currentServerMode, which is set only once _updateProperties has run.
     */
    public String displayCurrentServerMode()
    {
        return currentServerMode.format();
    }

    public String getLicense() {
        return license;
    }

    public boolean isProductWarningDisabled()
    {
        return technicalProperties.isProductWarningDisabled();
    }

    /**
     * Single-character input gets an extra XOR with 116 before xorToString applies its own key;
     * the array is returned for xorToString to transform in place.
     */
    private static char[] toXorCharArray(String s)
    {
        char[] t = s.toCharArray();
        if (t.length < 2) // single characters get an extra mask
        {
            t[0] ^= 116;
        }
        return t;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then interns the
     * result so equal strings share one instance. The passed array is modified.
     */
    private static String xorToString(final char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; ++i)
        {
            switch (i % 5)
            {
            case 0: chars[i] ^= 127; break;
            case 1: chars[i] ^= 53; break;
            case 2: chars[i] ^= 84; break;
            case 3: chars[i] ^= 50; break;
            default: chars[i] ^= 116;
            }
        }
        return new String(chars).intern();
    }

}
