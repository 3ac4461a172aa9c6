/*
 * Static helpers for test runs. They resolve source, schema and project folders from system
 * properties, with fixed fallbacks. They publish the properties that point the VM at its
 * configuration, boot the test VM, fetch archives by URL, and build connection settings and H2
 * file repositories. Property names and paths come from constants and the strings table, all
 * computed once at class initialization through fromXorChars(toXorChars(...)). Methods that read
 * TestContext.current need a current test context in place before they are called.
 */
package com.daldador.test;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfRepositoryBootProcess;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.base.misc.CouldNotCreateDirectoryException;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.tools.ant.EbxBatchTask;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Archive;
import com.valbenia.service.extensions.TestHelper;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class TestEnvironment
{
  public static final String TESTS_REPORT_PROPERTY = fromXorChars(toXorChars(""));
  public static final String DISABLE_FAST_CLEANUP_PROPERTY = fromXorChars(toXorChars(""));
  public static final String EBX_TEST_CHROOT = fromXorChars(toXorChars(""));
  public static final String TESTS_CONTINUOUS_INTEGRATION_PROPERTY = fromXorChars(toXorChars(""));
  private static final boolean debugBugDetection = false;
  public static final String TESTS_LONGRUN_PROPERTY = fromXorChars(toXorChars(""));
  /**
   * Read once at class load with Boolean.getBoolean, so setting the property later does not change
   * it. isLogDisabled depends on this value.
   */
  public static final boolean TESTS_LONGRUN = Boolean.getBoolean(fromXorChars(toXorChars("")));
  public static final String TESTS_MODES_PROPERTY = fromXorChars(toXorChars(""));
  public static final String BENCHMARK_DB_PROPERTY = fromXorChars(toXorChars(""));
  public static final String TESTS_DB_PROPERTY = fromXorChars(toXorChars(""));
  public static final String CATALINA_HOME_PROPERTY = fromXorChars(toXorChars(""));
  public static final String BASE_DIR_PROPERTY = fromXorChars(toXorChars(""));
  public static final String IS_CONTINUUM_PROPERTY = fromXorChars(toXorChars(""));
  /**
   * Starts true. Setting it false takes effect only while the boolean system property checked in
   * isFullInstallationRequired is not true.
   */
  private static boolean fullInstallationRequired = true;
  public static boolean UNIT_OF_WORK_EXECUTE_SHALL_THROW = true;
  /**
   * Every method below looks entries up by index. Inserting or removing an entry shifts every
   * later index and silently changes which property or path each method uses.
   */
  private static final String[] strings = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };
  public static final String REPOSITORY_PREFIX = fromXorChars(toXorChars(""));
  
  public static boolean isContinuum()
  {
    try
    {
      String property = System.getProperty(strings[38]);
      // The comparison ignores case, so both "true" and "TRUE" count. An unset property yields
      // false.
      return (property != null) && (property.equalsIgnoreCase(Boolean.toString(true)));
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
  }
  
  public static boolean isFullInstallationRequired()
  {
    try
    {
      // Boolean.getBoolean is true only when the property exists and equals "true" ignoring case.
      // Either that property or the static flag forces a full installation.
      return (Boolean.getBoolean(strings[9])) || (fullInstallationRequired);
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
  }
  
  public static void setFullInstallationRequired(boolean required)
  {
    fullInstallationRequired = required;
  }
  
  public static void setSystemProperty(String key, String value)
  {
    System.setProperty(key, value);
  }
  
  public static String getEbxPropertiesPath()
  {
    // A path relative to the source folder. getSourceFile also compares its argument with this
    // value to pick an alternate suffix.
    return strings[3];
  }
  
  public static boolean enableTestsDetectingBugs()
  {
    return false;
  }
  
  public static void initializeCacheIfNotYetDone()
    throws Exception
  {
    // Passing null makes the overload below choose its default directory factory.
    prepareEnvironment(null);
  }
  
  public static void prepareEnvironment(Class directoryFactoryClass)
    throws Exception
  {
    // A null argument selects DirectoryForTestFactory. The chosen class name is published as a
    // system property before the properties location is set and the VM is initialized.
    if (directoryFactoryClass == null)
    {
      directoryFactoryClass = DirectoryForTestFactory.class;
      if (TestExecutionMode.flag) {
        directoryFactoryClass = null;
      }
    }
    setSystemProperty(strings[33], directoryFactoryClass.getName());
    
    // Resolves the properties file through getSourceFile and boots without the initialize flag.
    prepareEnvironment(getSourceFile(getEbxPropertiesPath()), false);
  }
  
  public static void prepareEnvironment(File propertiesFile, boolean initializeFlag)
    throws Exception
  {
    // Must run before VM.initializeTest so the location property is already set when the VM reads
    // its configuration.
    setEBXPropertiesLocation(propertiesFile.getPath());
    try
    {
      VM.initializeTest(initializeFlag);
    }
    catch (Exception exception)
    {
      // The failure is logged as a kernel error, then the same exception is rethrown so callers
      // see the original cause.
      VM.log.kernelError(TestEnvironment.class.getName(), exception);
      throw exception;
    }
  }
  
  public static File getTemporaryRootFolderForCurrentTest()
  {
    return TestContext.current.getTemporaryRootFolder();
  }
  
  public static void registerModulesAndHomeSpecs()
  {
    HomeSpecs.SINGLETON.registerKnownHomeSpecs();
    // Home specs are registered first. The batch task then runs for the modules path taken from a
    // system property, which may be null if unset.
    EbxBatchTask.initForModulesPath(System.getProperty(strings[27])).execute();
  }
  
  public static void setEBXPropertiesLocation(String location)
  {
    setSystemProperty(strings[8], location);
  }
  
  public static SchemaLocation getSchemaLocationInModuleEbxTest(String path)
  {
    // The path is prefixed with a fixed folder and resolved inside a fixed module. For example,
    // "x.xsd" becomes the prefix followed by "x.xsd".
    return SchemaLocation.forPathInModule(strings[37] + path, strings[36]);
  }
  
  public static SchemaName getSchemaLocation(String path)
  {
    File schemasLocation = getSchemasLocation();
    // The path is resolved under getSchemasLocation. For example, "a/b.xsd" becomes
    // schemas/a/b.xsd, which is passed with a null first argument.
    return SchemaName.forSchemaLocation(null, new File(schemasLocation, path).getPath());
  }
  
  public static SchemaName getSchemaLocation(String folder, String path)
  {
    File schemasLocation = getSchemasLocation();
    File folderFile = new File(schemasLocation, folder);
    return SchemaName.forSchemaLocation(null, new File(folderFile, path).getPath());
  }
  
  public static File getSchemasLocation()
  {
    try
    {
      // The check tests one property (index 13), but the folder is built from another property
      // (index 11) with a fixed suffix appended by plain string concatenation. Without the checked
      // property, the folder falls back to a fixed source-relative path.
      if (System.getProperty(strings[13]) != null) {
        return new File(System.getProperty(strings[11]) + strings[10]);
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    return getSourceFile(strings[12]);
  }
  
  public static File getSourceFile(String path)
  {
    String suffix = strings[19];
    try
    {
      // The alternate suffix (index 20) is used only when the boolean property at index 21 is true
      // and the requested path is exactly the properties path. Otherwise the default suffix is
      // kept.
      suffix = (Boolean.getBoolean(strings[21])) && (path.equals(getEbxPropertiesPath())) ? strings[20] : suffix;
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    Object folder;
    try
    {
      // When the property at index 18 is set, the base is the value of property 16 plus the
      // suffix, with a fixed child folder. Otherwise a fixed base plus the suffix is used. The
      // suffix is concatenated into the folder name, not joined as a path segment.
      if (System.getProperty(strings[18]) != null)
      {
        folder = new File(System.getProperty(strings[16]) + suffix, strings[17]);
        return new File((File)folder, path);
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    folder = new File(strings[14] + suffix, strings[15]);
    return new File((File)folder, path);
  }
  
  public static File getSourceFile(String path, String childPath)
  {
    // Resolves the source path first, then appends childPath beneath it.
    return new File(getSourceFile(path), childPath);
  }
  
  public static File getRootProjectsDir()
  {
    try
    {
      // A set override property replaces the fixed default folder entirely.
      if (System.getProperty(strings[30]) != null) {
        return new File(System.getProperty(strings[29]));
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    return new File(strings[28]);
  }
  
  public static File getUpgTempDirectory()
    throws IOException, CouldNotCreateDirectoryException
  {
    // Creates a new temporary directory on each call, named with a fixed prefix.
    File directory = FileUtils.createTempDirectory(strings[35], false);
    return directory;
  }
  
  public static Archive getArchiveFromArchivesServer(String archiveName)
  {
    boolean flag = TestExecutionMode.flag;
    if (archiveName.startsWith("")) {
      throw new IllegalArgumentException(strings[7] + archiveName);
    }
    // The URL is the fixed base followed by the archive name. Both a malformed URL and a failed
    // stream open are wrapped in RuntimeException with the location in the message.
    String location = strings[4] + archiveName;
    URL url;
    try
    {
      url = new URL(location);
    }
    catch (MalformedURLException exception)
    {
      throw new RuntimeException(strings[5] + location + "", exception);
    }
    Archive archive;
    try
    {
      archive = Archive.forStream(location, url.openStream());
    }
    catch (IOException exception)
    {
      throw new RuntimeException(strings[6] + location + "", exception);
    }
    if (MdpEntityOnOccurrence.counter != 0) {
      TestExecutionMode.flag = !flag;
    }
    return archive;
  }
  
  public static void setSystemProperties()
  {
    // The same schema folder is published under three properties, once converted to a URI string,
    // together with one fixed value.
    File schemasLocation = getSchemasLocation();
    setSystemProperty(strings[23], schemasLocation.getPath());
    setSystemProperty(strings[25], URLUtils.convertFileToURIString(schemasLocation));
    setSystemProperty(strings[24], schemasLocation.getPath());
    setSystemProperty(strings[26], strings[22]);
  }
  
  public static ConnectionSettings getRepository()
  {
    return TestContext.current.getRepository();
  }
  
  public static String getRepositoryPrefix()
  {
    return TestContext.current.getRepositoryPrefix();
  }
  
  public static ConnectionSettings getRepositoryFactory(String url, String driver, DatabaseDialect dialect)
  {
    // Fills in fixed default user and password entries and takes the prefix from the current test
    // context.
    return getRepositoryFactory(strings[32], strings[31], url, driver, dialect);
  }
  
  public static ConnectionSettings getRepositoryFactory(String user, String password, String url, String driver, DatabaseDialect dialect)
  {
    // ConnectionSettings takes url, user, driver, password, prefix, 5000L and dialect in that
    // order, which differs from this method's parameter order.
    return new ConnectionSettings(url, user, driver, password, getRepositoryPrefix(), 5000L, dialect);
  }
  
  public static ConnectionSettings getRepositoryFactory(String user, String password, String url, String prefix, String driver, DatabaseDialect dialect)
  {
    // Same as the previous overload, except the prefix comes from the caller rather than the test
    // context.
    return new ConnectionSettings(url, user, driver, password, prefix, 5000L, dialect);
  }
  
  public static Repository getNewRepositoryH2StandaloneDB(File directory)
  {
    try
    {
      ConnectionSettings settings = RdbmsRepositories.createFactoryForFile(null, directory);
      // Settings use a null prefix. The repository boots as new, with the TestHelper class name
      // passed to the boot process.
      return AdaptationStore.openRepository(settings, directory, CfRepositoryBootProcess.getBootForTestStartingOnNewRepository(TestHelper.class.getName()));
    }
    catch (Exception exception)
    {
      // Any failure, whether from the settings or from opening the repository, surfaces as a
      // BootException with a fixed message.
      throw new BootException(strings[34], exception);
    }
  }
  
  public static Repository getRepositoryExistingH2StandaloneDB(File directory, String prefix)
  {
    try
    {
      // Validation runs before any settings are built. A null or non-directory argument raises
      // IllegalArgumentException, the latter with the absolute path in the message.
      if (directory == null) {
        throw new IllegalArgumentException(strings[2]);
      }
      if (!directory.isDirectory()) {
        throw new IllegalArgumentException(strings[1] + directory.getAbsolutePath() + strings[0]);
      }
    }
    catch (Exception exception)
    {
      throw exception;
    }
    ConnectionSettings settings = RdbmsRepositories.createFactoryForFile(prefix, directory);
    // The existing repository boots using the repository mode read from VM.properties.
    RepositoryMode reoConfiguration = VM.properties.getReoConfiguration();
    try
    {
      return AdaptationStore.openRepository(settings, directory, CfRepositoryBootProcess.getBootOnExistingRepository(reoConfiguration));
    }
    catch (Exception exception)
    {
      // Checked failures from opening the repository are wrapped in RuntimeException.
      throw new RuntimeException(exception);
    }
  }
  
  public static boolean isLoadingAddOn()
  {
    return TestContext.current.isLoadingAddOn();
  }
  
  public static boolean isLogDisabled()
  {
    try
    {
      if (VM.dev.isInternalDevelopmentEnvironment()) {
        // Logging is disabled only in the internal development environment, outside long runs, and
        // once more than one test has been counted. For example, a count of 1 returns false and a
        // count of 2 returns true.
        return (!TESTS_LONGRUN) && (TestCounter.getTestsCount() > 1);
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    return false;
  }
  
  private static char[] toXorChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      // Only single-char input is touched here: its char is XORed with 0x4E before fromXorChars
      // processes the array.
      chars[0] = ((char)(chars[0] ^ 0x4E));
    }
    return chars;
  }
  
  private static String fromXorChars(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      // The key depends on index mod 5: 62, 22, 72 or 94, or 78 at index 4. For example, index 9
      // gives 9 % 5 = 4, so the key is 78. Results are interned.
      int key = 78;
      switch (i % 5) { case 0:
        key = 62; break;case 1: 
        key = 22; break;case 2: 
        key = 72; break;case 3: 
        key = 94;
      }
      
      chars[i] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
}
