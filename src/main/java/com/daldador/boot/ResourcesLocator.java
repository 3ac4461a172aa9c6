/*
 * Resolves file-system locations (log, repository, archive, schema and purge-log directories) and
 * web server settings from a PropertiesFacade, then answers path, URL and mode queries from those
 * stored values. readConfiguration must run before the directory getters are useful;
 * refreshConfiguration re-reads only the web settings, so directories stay as first read. The
 * directory getters build paths under repositoryDirectory and create missing directories through
 * ensureDirectory. The static getArchive checks that a name is a bare file name and opens a zip
 * archive in the archives directory. A static initializer fills the constants and a string table
 * used as property keys, URL pieces and message fragments.
 */
package com.daldador.boot;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.text.Severity;
import com.daldador.core.session.ServerPath;
import com.daldador.core.session.ServerPathHttp;
import com.daldador.core.session.ServerPathHttps;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.Archive;
import com.valbenia.service.Archive_ZipFile;
import com.valbenia.service.OperationException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletConfig;

/**
 * This class
 * 
 * - provides information about the URL, :
 * <ul>
 * <li>of the EBX Main web application, </li>
 * <li>of the additional resources (images) used by EBX Main,</li>
 * </ul>
 * - locates the directories where file are :
 * <ul> 
 * <li>written for logging purposes,</li>
 * <li>stored for archiving purposes,</li>
 * </ul>
 * - provides methods to tell whether a resource is excluded.
 * 
 * @see VM#resourceLocator
 */
public final class ResourcesLocator
{
  /**
   * Null until setServletConfig is called; isServletAware and the server-info check below both
   * test it for null first.
   */
  protected ServletConfig servletConfig;

  public boolean wwwServletLocalUrl = false;
  /**
   * These ServerPath objects are created once and updated in place by readWwwSettings, so
   * references callers already hold see refreshed values.
   */
  public ServerPath wwwServletHttp = new ServerPathHttp();
  public ServerPath wwwServletHttps = new ServerPathHttps();
  public boolean wwwExternalResourceLocalUrl = false;
  public ServerPath wwwExternalResourceHttp = new ServerPathHttp();
  public ServerPath wwwExternalResourceHttps = new ServerPathHttps();

  /**
   * Assigned only in the static initializer; each sub-directory name is joined to
   * repositoryDirectory by the directory getters.
   */
  public final static String ARCHIVE_SUB_DIRECTORY;  
  public final static String ARCHIVE_DATA_MODELS_SUB_DIRECTORY;  
  public static final String SCHEMAS_SUB_DIRECTORY;
  public static final String PURGE_LOGS_SUB_DIRECTORY;

  public static final String HTTP_SCHEME;
  public static final String HTTPS_SCHEME;

  /**
   * Fallback ports; getHttpTestUrl uses HTTP_DEFAULT_PORT (80) when no HTTP port was configured.
   */
  public static final Integer HTTP_DEFAULT_PORT;
  public static final Integer HTTPS_DEFAULT_PORT;

  /**
   * Passed through FileUtils.terminateWithFileSeparator before storage; getLogFileName and
   * getModuleLogFileName append names to logDirectory without adding a separator themselves.
   */
  protected String logDirectory;
  protected String repositoryDirectory;

  protected final static String defaultConfigPath;
  /**
   * Starts true; readWwwSettings sets it on every call, false only when the property matches the
   * table entry ignoring case.
   */
  protected boolean platformProvidingHttps=true;

  /**
   * Allows to compute the location of external resources(images) used by EBX Main.
   * <p>
   * Null means EBX Main is in standalone mode.
   */
  protected String modulesExternalResourcesDirectory=null;
  
  // list of regexps to exclude resources
  protected List resourceExcludeRegexps;

  /**
   * Does nothing; fields get their values from readConfiguration and setServletConfig.
   */
  public ResourcesLocator()
  {
  }

  /**
   * Directories are set up before the web settings are read.
   */
  protected void readConfiguration(PropertiesFacade p)
  {
    initDirectories(p);
    readWwwSettings(p);
  }

  private void initDirectories(PropertiesFacade p)
  {
    // The log and repository directories use getPropertyRequired, while the external resources
    // directory below is optional.
    logDirectory=FileUtils.terminateWithFileSeparator(p.getPropertyRequired(stringTable[22]));
    repositoryDirectory=FileUtils.terminateWithFileSeparator(p.getPropertyRequired(stringTable[24]));
    String s=p.getPropertyOrNull(stringTable[23]);
    // A missing or empty value leaves modulesExternalResourcesDirectory null, which
    // isStandaloneMode reports as standalone mode.
    if(s!=null && s.length()>0)modulesExternalResourcesDirectory=FileUtils.terminateWithFileSeparator(s);
    //  create the log dir if not exists
    createDirectory(logDirectory);
  }

  protected void setServletConfig(ServletConfig servletConfig)
  {
    this.servletConfig = servletConfig;
  }

  /**
   * Re-reads host, port, path and flag settings only; directories and the exclusion list are kept.
   */
  protected void refreshConfiguration(PropertiesFacade p)
  {
    readWwwSettings(p);
  }

  /**
   * Each flag is assigned on both branches, so a property removed between refreshes resets its
   * flag; a missing property yields null, which equalsIgnoreCase treats as no match.
   */
  private void readWwwSettings(PropertiesFacade p)
  {
    String s=p.getPropertyOrNull(stringTable[6]);
    if(stringTable[14].equalsIgnoreCase(s))platformProvidingHttps=false;
    else platformProvidingHttps=true; 
    s=p.getPropertyOrNull(stringTable[13]);
    if(stringTable[15].equalsIgnoreCase(s))wwwExternalResourceLocalUrl=true; 
    else wwwExternalResourceLocalUrl=false;

    // Host, port and path values are passed through as read, including null for absent properties.
    wwwExternalResourceHttp.setHost(p.getPropertyOrNull(stringTable[10]));
    wwwExternalResourceHttp.setPortAsString(p.getPropertyOrNull(stringTable[5]));
    wwwExternalResourceHttp.setPath(p.getPropertyOrNull(stringTable[18]));

    wwwExternalResourceHttps.setHost(p.getPropertyOrNull(stringTable[20]));
    wwwExternalResourceHttps.setPortAsString(p.getPropertyOrNull(stringTable[21]));
    wwwExternalResourceHttps.setPath(p.getPropertyOrNull(stringTable[8]));
    
    s=p.getPropertyOrNull(stringTable[19]);
    if(stringTable[15].equalsIgnoreCase(s))wwwServletLocalUrl=true;
    else wwwServletLocalUrl=false; 

    wwwServletHttp.setHost(p.getPropertyOrNull(stringTable[17]));
    wwwServletHttp.setPortAsString(p.getPropertyOrNull(stringTable[16]));
    wwwServletHttp.setPath(p.getPropertyOrNull(stringTable[11]));
    wwwServletHttps.setHost(p.getPropertyOrNull(stringTable[7]));
    wwwServletHttps.setPortAsString(p.getPropertyOrNull(stringTable[9]));
    wwwServletHttps.setPath(p.getPropertyOrNull(stringTable[12]));
  }

  /**
   * Returns null for null input and "" for input that is empty after trimming; otherwise returns
   * the trimmed string.
   */
  public String formatServerPath(String s)
  {
    if(s==null)return null;
    s=s.trim();
    if(s.length()==0)return "";
    if(s.charAt(0)!='/')
    {
      s=""+s;
    }
    return s;
  }

  /**
   * Builds the scheme, a separator, the host and the port into one string. Example: with the local
   * flag off, an empty host and no port, the result is HTTP_SCHEME, the separator, the fallback
   * host from the table and "80".
   */
  public String getHttpTestUrl()
  {
    if(wwwServletLocalUrl)return stringTable[2];
    ServerPath p=wwwServletHttp;
    String host=p.getHost();
    if(host==null ||host.length()==0)host=stringTable[1];
    Integer port=p.getPort();
    if(port==null)port=HTTP_DEFAULT_PORT;
    return new StringBuffer(HTTP_SCHEME)
      .append(stringTable[0])
      .append(host)
      .append("")
      .append(port.toString())
      .append("")
      .toString()
      ;

  }

  /**
   * Creates the directory and any missing parents; unlike ensureDirectory, it reports nothing back
   * to the caller.
   */
  private void createDirectory(String directoryPath)
  {
    File f=new File(directoryPath);
    if(!f.exists())
    {
      f.mkdirs();
    }
  }

  /**
   * In standalone mode returns a fixed table entry; otherwise appends a table suffix to the
   * configured directory.
   */
  public String displayModuleExternalResourceDirectory()
  {
    if(isStandaloneMode())return stringTable[4]; 
    return new StringBuffer()
      .append(modulesExternalResourcesDirectory)
      .append(stringTable[3])
      .toString();
  }
  public String getLogDirectory()
  {
    return logDirectory;
  }
  /**
   * Concatenates log directory, log type and the log file extension.
   */
  public String getLogFileName(String typeOfLog)
  {
    return new StringBuffer()
      .append(logDirectory)
      .append(typeOfLog)
      .append(logFileExtension)
      .toString();
  }

  /**
   * With a null or empty type the name is directory, module name and extension; otherwise the type
   * is appended after the module name before the extension.
   */
  public String getModuleLogFileName(Module module, String typeOfLog)
  {
    String moduleName=module.getModuleName().getStringName();
    if(typeOfLog ==null || typeOfLog.length()==0)
    {
      return new StringBuffer()
        .append(logDirectory)
        .append(moduleName)
        .append(logFileExtension)
        .toString();
    }
    return new StringBuffer()
      .append(logDirectory)
      .append(moduleName)
      .append("")
      .append(typeOfLog)
      .append(logFileExtension)
      .toString();
  }
 




  public String getModulesExternalResourcesDirectory()
  {
    return modulesExternalResourcesDirectory;
  }

  public String getRepositoryDirectory()
  {
    return repositoryDirectory;
  }

  /**
   * Overrides the value read from configuration, which changes where the archive, schema and
   * purge-log directories resolve.
   */
  public void setRepositoryDirectoryForTest(String repositoryDirectory)
  {
    this.repositoryDirectory = repositoryDirectory;
  }

  public static final String ADAPTATION_DIR;

  public static final String HISTORY_DIR;
  
  protected static final String logFileExtension; 

  protected final static String defaultModuleConfigPath;

  public static final String EBX_MAIN_PROPERTIES_PATH;

  /**
   * Same as getArchive(false, scenarioName), so it uses the general archives sub-directory.
   */
  public static Archive getArchive(String scenarioName) throws OperationException
  {
    return getArchive(false, scenarioName);
  }
  
  public static Archive getArchive(boolean isDataModel, String scenarioName) throws OperationException
  {
    // File.getName keeps only the last path element, so any name with a directory part fails the
    // check: "sub/a.zip" gives "a.zip", which differs from the input and raises the error.
    File fScenaFileName=new File(scenarioName);
    if(!fScenaFileName.getName().equals(scenarioName))throw OperationException.createError(
        CompilationMessages.get_Archive_Export_Filename_Invalid(Severity.ERROR, scenarioName));
    // The static method goes through VM.resourceLocator rather than an instance of its own.
    File f=new File(VM.resourceLocator.getArchivesDirectory(isDataModel), scenarioName);
    
    return new Archive_ZipFile(f);
  }
  
  /**
   * Selects the data-model or general archive sub-directory, creating it if absent; throws when it
   * cannot be created or is not a directory.
   */
  public File getArchivesDirectory(boolean isDataModel) throws OperationException
  {
    String subdirectory=
      isDataModel?ARCHIVE_DATA_MODELS_SUB_DIRECTORY:ARCHIVE_SUB_DIRECTORY;
    File f=new File(repositoryDirectory,subdirectory);
    ensureDirectory(f);
    return f;
  }

  public List getAllSortedArchiveFileNames(boolean isDataModel)
  {
      File f=null;
      try {
    	  // The OperationException is wrapped in an unchecked exception, so callers of this method
    	  // do not declare it.
    	  f=getArchivesDirectory(isDataModel);
      } catch (OperationException e) {
          throw new RuntimeException(e);
      }
      List listOfFileNames=new ArrayList();
      // listFiles returns null when the path cannot be listed; that case and an empty directory
      // both give an empty list.
      File[] fileList=f.listFiles();
      if(fileList==null || fileList.length==0)return listOfFileNames;
      for(int i=0;i<fileList.length;i++)
      {
          // Sub-directories are skipped; only regular file names are collected, then sorted in
          // natural string order.
          if(fileList[i].isFile()) listOfFileNames.add(fileList[i].getName());
      }
      // sort the list alphabetically
      Collections.sort(listOfFileNames);
      return listOfFileNames;
  }

  public File getSchemasDirectory()
  {
    File f=new File(repositoryDirectory,SCHEMAS_SUB_DIRECTORY);
    try
    {
      ensureDirectory(f);
    }
    catch(OperationException e)
    {
      // Only the message is carried into the unchecked exception, not the original exception as
      // cause.
      throw new IllegalStateException(e.getMessage());
    }
    return f;
  }


  public File getPurgeLogsDirectory()
  {
    File f=new File(repositoryDirectory,PURGE_LOGS_SUB_DIRECTORY);
    try
    {
      ensureDirectory(f);
    }
    catch(OperationException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
    return f;
  }
  
  /**
   * The first check fails when the path is absent and mkdirs cannot create it; the second fails
   * when the path exists but is a file. Each case logs a warning through VM.log and throws with
   * the same text.
   */
  private void ensureDirectory(File f) throws OperationException
  {
    if(!f.exists() && !f.mkdirs()) 
    {
      final String s=stringTable[28]+f.getAbsolutePath()+stringTable[26];
      VM.log.setupWarn(s);
      throw OperationException.createError(s);
    }
    if(!f.isDirectory()) 
    {
      final String s=stringTable[25]+f.getAbsolutePath()+stringTable[27];
      VM.log.setupWarn(s);
      throw OperationException.createError(s);
    }
  }
  
  protected ServletConfig getServletConfig()
  {
    return servletConfig;
  }

  public String getURLCommonForImage(UIBuilder c,String imageName)
  {
    // Resolves the image through the builder's own module, passing null as the first argument.
    String path=c.getURLForResource(null,c.getModule(),OResourceTypes.Image,imageName);
    return path;
  }

  public boolean isPlatformProvidingHttps()
  {
    return platformProvidingHttps;
  }

  public boolean isResourceExcluded(String resourceLocation)
  {
    // With no list set, no resource is excluded.
    if(resourceExcludeRegexps==null) return false;
    for(int cnt=0; cnt<resourceExcludeRegexps.size(); cnt++)
    {
      // Entries are cast to String, so the list must hold only strings; the first matching pattern
      // ends the scan with true.
      if(perl5Util.match((String)resourceExcludeRegexps.get(cnt), resourceLocation)) return true;
    }
    return false;
  }

  public boolean isServletAware()
  {
    return servletConfig!=null;
  }

  /** @return true when the servlet container that runs the application is WebLogic. */
  public boolean isServletContainerWebLogic()
  {
    if (servletConfig == null)
      return false;
    // Compares the container's server-info string against a fixed substring; a null server info
    // gives false.
    String serverInfo = servletConfig.getServletContext().getServerInfo();
    return serverInfo != null && serverInfo.indexOf("WebLogic") >= 0;
  }

  /**
   * True exactly when initDirectories found no external resources directory setting.
   */
  public boolean isStandaloneMode()
  {
    return modulesExternalResourcesDirectory==null;
  }
 
  public List getResourceExcludeRegexps()
  {
    return resourceExcludeRegexps;
  }

  public void setResourceExcludeRegexps(List resourceExcludeRegexps)
  {
    // The list is stored by reference, so later changes by the caller affect isResourceExcluded.
    this.resourceExcludeRegexps = resourceExcludeRegexps;
  }

  /**
   * One matcher instance is shared by all ResourcesLocator instances.
   */
  private final static Perl5Util perl5Util;

  /**
   * Holds 29 entries, indices 0 to 28, all filled in the static initializer.
   */
  private static String[] stringTable;

  /**
   * stringTable is allocated first because the following assignments write into it; every final
   * constant is assigned here exactly once.
   */
  static
  {
    stringTable = new String[29];
    HISTORY_DIR = decodeString(toXorChars(""));
    SCHEMAS_SUB_DIRECTORY = decodeString(toXorChars(""));
    HTTP_SCHEME = decodeString(toXorChars(""));
    ADAPTATION_DIR = decodeString(toXorChars(""));
    ARCHIVE_SUB_DIRECTORY = decodeString(toXorChars(""));
    defaultModuleConfigPath = decodeString(toXorChars(""));
    ARCHIVE_DATA_MODELS_SUB_DIRECTORY = decodeString(toXorChars(""));
    HTTPS_SCHEME = decodeString(toXorChars(""));
    logFileExtension = decodeString(toXorChars(""));
    defaultConfigPath = decodeString(toXorChars(""));
    EBX_MAIN_PROPERTIES_PATH = decodeString(toXorChars(""));
    PURGE_LOGS_SUB_DIRECTORY = decodeString(toXorChars(""));
    stringTable[0] = decodeString(toXorChars(""));
    stringTable[1] = decodeString(toXorChars(""));
    stringTable[2] = decodeString(toXorChars(""));
    stringTable[3] = decodeString(toXorChars(""));
    stringTable[4] = decodeString(toXorChars(""));
    stringTable[5] = decodeString(toXorChars(""));
    stringTable[6] = decodeString(toXorChars(""));
    stringTable[7] = decodeString(toXorChars(""));
    stringTable[8] = decodeString(toXorChars(""));
    stringTable[9] = decodeString(toXorChars(""));
    stringTable[10] = decodeString(toXorChars(""));
    stringTable[11] = decodeString(toXorChars(""));
    stringTable[12] = decodeString(toXorChars(""));
    stringTable[13] = decodeString(toXorChars(""));
    stringTable[14] = decodeString(toXorChars(""));
    stringTable[15] = decodeString(toXorChars(""));
    stringTable[16] = decodeString(toXorChars(""));
    stringTable[17] = decodeString(toXorChars(""));
    stringTable[18] = decodeString(toXorChars(""));
    stringTable[19] = decodeString(toXorChars(""));
    stringTable[20] = decodeString(toXorChars(""));
    stringTable[21] = decodeString(toXorChars(""));
    stringTable[22] = decodeString(toXorChars(""));
    stringTable[23] = decodeString(toXorChars(""));
    stringTable[24] = decodeString(toXorChars(""));
    stringTable[25] = decodeString(toXorChars(""));
    stringTable[26] = decodeString(toXorChars(""));
    stringTable[27] = decodeString(toXorChars(""));
    stringTable[28] = decodeString(toXorChars(""));
    HTTP_DEFAULT_PORT= new Integer(80);
    HTTPS_DEFAULT_PORT= new Integer(443);
    perl5Util=new Perl5Util();
  }
  /**
   * Returns the characters of the string; for a one-character string the first character is also
   * XORed with a key.
   */
  private static char[] toXorChars(String s)
  {
    char[] chars=s.toCharArray();
    if(chars.length<2)chars[0]^=105;
    return chars;
  }
  /**
   * XORs each character in place with one of five keys chosen by index modulo 5, e.g. index 7
   * falls in case 2, then returns the interned result.
   */
  private static String decodeString(char[] chars)
  {
    for(int i=0,length=chars.length;i<length;i++)
    {
      switch(i%5)
      {
        case 0:
          chars[i]^=120;
          break;
        case 1:
          chars[i]^=43;
          break;
        case 2:
          chars[i]^=33;
          break;
        case 3:
          chars[i]^=1;
          break;
        default:
          chars[i]^=105;
          break;
      }
    }
    String s=new String(chars);
    return s.intern();
  }
}
