/*
 * Static holder for the product's shared singletons and the one-time kernel boot.
 * initializeDefault, initializeTest, initializeBatch and initializeFrontEnd are all synchronized
 * on the class and lead to initializeCore. initializeCore runs its steps in a fixed order and sets
 * initializationDone only after the last one, so later entry calls return early. Logging,
 * localization, mail and JMS are set up separately, when onPropertiesInitialized runs
 * initializeServices. The current Mode is a static field that chooses between test-environment
 * registration and servlet-container behaviour.
 */
package com.daldador.boot;

import com.daldador.adaptation.CfRepositoryEnvelope;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.ClassLoadingUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.RandomGenerator;
import com.daldador.base.misc.perf.PerformanceLogHelper;
import com.daldador.base.repository.ModuleHome;
import com.daldador.base.schema.definition.SchemaHome;
import com.daldador.base.service.MailManager;
import com.daldador.boot.jndi.JNDI_DeploymentEntries;
import com.daldador.front.Dispatcher;
import com.daldador.test.TestEnvironment;
import com.valbenia.i18n.Localization;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.jms.JMSFacade;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryFactory;

import java.util.Date;
import java.util.UUID;

import javax.servlet.ServletConfig;

public final class VM
{
  public static boolean internalDevelopmentEnvironment;
  public static int flowGuard;
  public static boolean firstPropertyOnly;
  public static final ProductLicenseManager productLicenseManager = new ProductLicenseManager();
  public static final ResourcesLocator resourceLocator = new ResourcesLocator();
  public static final PropertiesFacade properties = new PropertiesFacade();
  public static final Dispatcher dispatch = new Dispatcher();
  public static final Dev dev = new Dev();
  public static final LogFacade log = new LogFacade();

  public static final SchemaHome schemaHome = new SchemaHome();
  private static final FeaturesActivation featuresActivation = new FeaturesActivation();
  private static final CfRepositoryEnvelope repositoryEnvelope = new CfRepositoryEnvelope();

  public static final ModuleHome moduleHome = new ModuleHome();
  /**
   * Seeded with the start time plus the class hash code.
   */
  public static RandomGenerator randomGenerator = new RandomGenerator(System.currentTimeMillis() + VM.class.hashCode());

  public static final MailManager mailManager = new MailManager();
  private static JMSFacade jmsFacade;
  public static final boolean CHECK_PRECONDITIONS = true;
  public static final boolean CHECK_POSTCONDITIONS = true;
  public static final boolean CHECK_CLASS_INVARIANTS = true;
  /**
   * Starts as servlet-container mode; initializeBatch and setMode can replace it.
   */
  private static Mode mode = Mode.SERVLET_CONTAINER;

  public static final Date StartedTime = new Date();
  /**
   * Guarded by the class lock through the synchronized entry methods and isInitializationDone.
   */
  protected static boolean initializationDone = false;
  /**
   * Holds the product default until initializeServices replaces it with the configured
   * localization.
   */
  private static Localization localization = Localization.createProductDefault();

  public static final String ENCODING = decodeString(decodeChars(""));

  public static boolean directoryCheckEnabled;

  /**
   * Called from startKernel and initializeFrontEnd, which already hold the class lock, so this
   * reentrant acquisition does not block. If a step throws, initializationDone stays false and a
   * later call runs every step again.
   */
  private static synchronized void initializeCore(boolean isBatchMode)
    throws BootException
  {
    if (initializationDone) {
      return;
    }

    // The returned value is discarded; the call only causes randomUUID's side effects, such as
    // setting up its shared random source.
    UUID.randomUUID();

    properties._initializePropertiesFacade();

    // Outside servlet-container mode, test modules and home specs are registered before HomeSpecs
    // registers the known ones.
    if (!getMode().isServletContainer()) {
      TestEnvironment.registerModulesAndHomeSpecs();
    }
    PerformanceLogHelper.initializeAndLog();

    HomeSpecs.SINGLETON.registerKnownHomeSpecs();

    // initializeBatch and initializeFrontEnd pass true and get a default repository;
    // initializeDefault and initializeTest pass false.
    if (isBatchMode) {
      repositoryEnvelope.initializeDefaultRepository();
    }

    DailyMaintenanceTask.schedule();
    // the license is checked again periodically from now on (FrontServlet.destroy stops the thread)
    log.kernelInfo(String.valueOf(ProductLicenseWatchdog.SINGLETON));

    EbxShutdownThread.registerForShutdown();

    // Set last, so a partial boot is never reported as done.
    initializationDone = true;
  }

  /**
   * Replaces the default localization, configures mail and builds the JMS facade from the loaded
   * properties; until it runs, getJMSEnvironment throws.
   */
  protected static void initializeServices()
  {
    log.loggers.initLoggers();

    JNDI_DeploymentEntries.logJNDIContextTree();

    localization = properties.getLocalization();
    mailManager._initializeFromPropertiesFacade(properties);

    jmsFacade = new JMSFacade(properties);
  }

  static void onPropertiesInitialized()
  {
    initializeServices();
  }

  public static Localization getLocalization()
  {
    return localization;
  }

  public static AdaptationStore getDefaultRepositoryOrNull()
  {
    return repositoryEnvelope.getDefaultRepositoryOrNull();
  }

  public static AdaptationStore getDefaultRepository() throws EbxRuntimeException
  {
    return repositoryEnvelope.getDefaultRepository();
  }

  public static CfRepositoryEnvelope getDefaultRepositoryEnvelope() throws BootException
  {
    return repositoryEnvelope;
  }

  public static FeaturesActivation getFeaturesActivation()
  {
    return featuresActivation;
  }

  public static TechnicalPropertiesHandler getTechnicalSettings()
  {
    return properties.getTechnicalProperties();
  }

  public static UIBrowserProperties getUIBrowserProperties()
  {
    return properties.getUIBrowserProperties();
  }

  public static ViewsProperties getSettingsForDataViews()
  {
    return properties.getViewsProperties();
  }

  public static LogProperties getSettingsForLog()
  {
    return properties.getLogSettings();
  }

  public static JMSFacade getJMSEnvironment()
  {
    if (jmsFacade == null) {
      throw new IllegalStateException(messages[5]);
    }

    return jmsFacade;
  }

  public static synchronized void initializeDefault()
    throws BootException
  {
    startKernel(false);
  }

  /**
   * Allowed only when mode is EXTERNAL_TEST with forExternalTomcat true, or INTERNAL_TEST with it
   * false. For example, SERVLET_CONTAINER mode makes both tests true and throws, with the mode in
   * the message.
   */
  public static synchronized void initializeTest(boolean forExternalTomcat)
    throws BootException
  {
    Mode currentContext = getMode();

    if ((!currentContext.isServerless_TestExternal()) || (!forExternalTomcat)) if ((!currentContext.isServerless_TestInternal()) || (forExternalTomcat)) {
        throw new IllegalStateException(messages[6] + 
          currentContext.toString());
      }
    // Properties are reloaded on every valid call, even when the kernel is already up.
    properties._initializePropertiesFacade();
    if (isInitializationDone()) {
      return;
    }
    startKernel(false);
  }

  /**
   * The mode switches to SERVERLESS even if the kernel was already initialised and startKernel
   * then returns early.
   */
  public static synchronized void initializeBatch() throws BootException
  {
    setMode(Mode.SERVERLESS);
    startKernel(true);
  }

  /**
   * A BootException from initializeCore is logged and swallowed, so callers see no failure and the
   * end message is still logged; the flag stays false, so the next call retries.
   */
  private static synchronized void startKernel(boolean inBatchMode)
    throws BootException
  {
    if (isInitializationDone()) {
      return;
    }
    log.kernelInfo(messages[11] + _ProductInfo.getProductName() + messages[10]);
    try {
      initializeCore(inBatchMode);
    } catch (BootException be) {
      log.kernelError(messages[9], be);
    }
    log.kernelInfo(messages[13] + _ProductInfo.getProductName() + messages[12]);
  }

  /**
   * Unlike startKernel, this lets a BootException from initializeCore reach the caller, and it
   * always asks for the default repository.
   */
  public static synchronized void initializeFrontEnd(ServletConfig servletConfig)
    throws BootException
  {
    if (isInitializationDone()) {
      return;
    }
    log.kernelInfo(messages[1] + 
      _ProductInfo.getProductName() + 
      messages[4] + servletConfig
      .getServletContext().getRealPath("") + 
      messages[2]);

    // Set before initializeCore so the resource locator has the servlet context during the core
    // steps.
    resourceLocator.setServletConfig(servletConfig);

    initializeCore(true);

    log.kernelInfo(messages[3] + 
      _ProductInfo.getProductName() + 
      messages[0]);
  }

  public static synchronized boolean isInitializationDone()
  {
    return initializationDone;
  }

  /**
   * Outcomes: a null factory class name gives false; a factory whose directory is not
   * DirectoryDefault or a subclass gives true; a default directory gives false while
   * directoryCheckEnabled is off. Every other case ends in the exception below. The factory is
   * created again on each call through its no-argument constructor.
   */
  public static boolean isDirectoryFullySpecificDefined(Repository repository)
    throws Exception
  {
    String className = properties.getDirectoryProperties().getFactoryClassName();
    if (className == null)
      return false;

    Class clazz = ClassLoadingUtils.SINGLETON.findClass(
      className, VM.class);

    if (DirectoryFactory.class.isAssignableFrom(clazz)) {
      DirectoryFactory factory = (DirectoryFactory)clazz.newInstance();
      Directory directory = factory.createDirectory(repository.getReferenceBranch());

      if ((!DirectoryDefault.class.equals(directory
        .getClass())) && 
        (!DirectoryDefault.class.isAssignableFrom(directory
        .getClass()))) {
        return true;
      }

      if (!directoryCheckEnabled) return false;
    }

    // Reached when the class is not a DirectoryFactory, or when the check flag is set for a default directory.
    throw new EbxRuntimeException(messages[8] + clazz + messages[7] + 
      DirectoryFactory.class.getName() + "");
  }

  /**
   * For example, a product major version of 4 gives false and 5 gives true.
   */
  public static boolean isV5OrMore()
  {
    return _ProductInfo.getProductMajorVersion() >= 5;
  }

  /**
   * Internal test mode is never cloud. In the internal development environment the answer comes
   * from isInternalCloud, which returns false; otherwise it comes from the fast-track flag.
   */
  public static boolean isCloud()
  {
    if (getMode().isServerless_TestInternal()) {
      return false;
    }
    return dev.isInternalDevelopmentEnvironment() ? isInternalCloud() : _ProductInfo.isFastTrack();
  }

  private static boolean isInternalCloud() {
    return false;
  }

  public static Mode getMode()
  {
    return mode;
  }

  /**
   * Not synchronized and not checked; it does not re-run any initialisation for the new mode.
   */
  public static void setMode(Mode newMode)
  {
    mode = newMode;
  }

  /**
   * Read by position, indices 0 to 13, in the log and exception messages above, so reordering the
   * entries changes those messages.
   */
  private static final String[] messages = { decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")) };

  // First step of the string decoding: single-character strings get an extra XOR.
  private static char[] decodeChars(String s)
  {
    char[] c = s.toCharArray();
    if (c.length < 2) c[0] = ((char)(c[0] ^ 0x52));
    return c;
  }

  // Second step of the string decoding: XOR with a five-value repeating key.
  private static String decodeString(char[] cipherChars)
  {
    // Modifies the caller's array in place; intern makes equal results share one String instance.
    char[] result = cipherChars;
    int n = result.length;
    for (int i = 0; i < n; i++)
    {
      int j = i;
      int k;
      // For example, index 6 gives 6 % 5 = 1, so key 111.
      switch (i % 5)
      {
      case 0:
        k = 126;
        break;
      case 1:
        k = 111;
        break;
      case 2:
        k = 18;
        break;
      case 3:
        k = 66;
        break;
      default:
        k = 82;
      }

      result[j] = ((char)(result[j] ^ k));
    }
    return new String(result).intern();
  }

  /**
   * Fixed set of four instances built through a private constructor; the is* methods compare by
   * identity, so no other Mode can exist.
   */
  public static final class Mode
  {
    /**
     * Built with Mode's own decodeChars and decodeString, whose keys differ from the outer
     * class's.
     */
    public static final Mode SERVLET_CONTAINER = new Mode(decodeString(decodeChars("")));
    public static final Mode SERVERLESS = new Mode(decodeString(decodeChars("")));
    public static final Mode EXTERNAL_TEST = new Mode(decodeString(decodeChars("")));
    public static final Mode INTERNAL_TEST = new Mode(decodeString(decodeChars("")));
    private final String label;

    private Mode(String label)
    {
      this.label = label;
    }

    public String getLabel()
    {
      return this.label;
    }

    public boolean isServerless()
    {
      return this == SERVERLESS; } 
    public boolean isServletContainer() { return this == SERVLET_CONTAINER; } 
    public boolean isServerless_TestInternal() {
      return this == INTERNAL_TEST; } 
    public boolean isServerless_TestExternal() {
      return this == EXTERNAL_TEST;
    }

    private static final String prefix = decodeString(decodeChars(""));

    @Override
    public String toString()
    {
      // Joins the shared prefix and the label; initializeTest puts this text into its exception
      // message.
      return prefix + getLabel() + "";
    }

    // First step of the string decoding: single-character strings get an extra XOR.
    private static char[] decodeChars(String s)
    {
      char[] c = s.toCharArray();
      if (c.length < 2) c[0] = ((char)(c[0] ^ 0x6A));
      return c;
    }

    // Second step of the string decoding: XOR with a five-value repeating key.
    private static String decodeString(char[] cipherChars)
    {
      char[] result = cipherChars;
      int n = result.length;
      for (int i = 0; i < n; i++)
      {
        int j = i;
        int k;
        // Same five-step cycle as the outer class, with Mode's own keys; for example, index 8
        // gives 8 % 5 = 3, so key 109.
        switch (i % 5)
        {
        case 0:
          k = 117;
          break;
        case 1:
          k = 119;
          break;
        case 2:
          k = 63;
          break;
        case 3:
          k = 109;
          break;
        default:
          k = 106;
        }

        result[j] = ((char)(result[j] ^ k));
      }
      return new String(result).intern();
    }
  }
}
