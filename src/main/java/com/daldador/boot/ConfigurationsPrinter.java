/*
 * Collects labelled diagnostic values about the product setup, the JVM, a repository or an
 * arbitrary property table, and renders them as aligned text lines. Each instance fills a
 * Nomenclature through addItem or addNamedItem, then computeArray turns the items into CodeLabel
 * pairs for a chosen locale, padding labels to a common width and formatting list values. The
 * static helpers each build a fresh printer, fill it with one kind of information and pass the
 * result to appendLabels, which writes one line per label into a caller-supplied StringBuilder.
 * Display strings and the date pattern come from the static strings table, built once when the
 * class loads.
 */
package com.daldador.boot;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.InetAddressUtils;
import com.daldador.base.misc.MemoryUtils;
import com.daldador.base.misc.PropertiesUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.resource.ResourcesWatchdog;
import com.daldador.base.text.CodeLabel;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.UserMessage;
import com.daldador.test.TestEnvironment;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.directory.DirectoryDefaultFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ConfigurationsPrinter
{

  /**
   * Holds one label per configured locale for each item, in the order of the localization's locale
   * iterator; addProperties replaces it with a two-label instance.
   */
  private Nomenclature nomenclature = new Nomenclature(VM.getLocalization().getLocales().size());
  
  
  /**
   * Shared text constants indexed by position; each entry is produced once at class load by
   * prepareChars then unscramble, and code in this class refers to entries only by index.
   */
  private static final String[] strings =
    {
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars("")),
      unscramble(prepareChars(""))
    };
  
  /**
   * Formats the VM start time in addEbxInformations; this single static instance is shared by all
   * printers.
   */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat(unscramble(prepareChars("")));
  

  
  public ConfigurationsPrinter()
  {
    super();
  }

  
  private static void appendLabels(String padding, CodeLabel[] labels, StringBuilder sb)
  {
    for (int i = 0; i < labels.length; i++)
      appendLine(padding, labels[i].getLabel(), String.valueOf(labels[i].getValue()),sb);
  }
  
  /**
   * Builds a printer holding only the product-level entries from VM.properties and returns them
   * laid out for loc; isMobile skips label padding and joins list values on one line.
   */
  public static CodeLabel[] getBootInfoEBX(String padding,boolean isMobile, Locale loc)
  {
    ConfigurationsPrinter printer = new ConfigurationsPrinter();
    printer.addEbxInformations(VM.properties);
    return printer.computeArray(padding, isMobile, loc);
  }
  
  public static void appendBootInfoEBXAsRawText(String padding, Locale loc, StringBuilder sb)
  {
    appendLabels(padding, getBootInfoEBX(padding, false, loc), sb);
  }
  
  public static void appendBootInfoVMAsRawText(String padding, Locale loc, StringBuilder sb)
  {
    appendLabels(padding, getBootInfoVM(padding, false, loc), sb);
  }
  
  /**
   * Appends the default repository's entries, or nothing when there is no repository or it is not
   * ready. Labels are computed with empty padding in the log locale rather than loc, and any
   * exception is swallowed, so lines already written to sb before a failure stay there.
   */
  public static void appendRepositoryInfoAsRawText(String padding, Locale loc, StringBuilder sb)
  {
    try
    {
      AdaptationStore reps = VM.getDefaultRepositoryOrNull();
      if (reps == null)
        return;
      if (! RepositoryBridge.isRepositoryReady(reps))
        return;
      ConfigurationsPrinter printer = RepositoryBridge.toConfigurationsPrinter(reps);
      CodeLabel[] arr = printer.computeArray("", false, VM.getLocalization().getLocaleForLog());
      appendLabels(padding, arr, sb);
    }
    catch (Exception e)
    {
    }
  }
  
  /**
   * Each line is padding, the already padded label, the separator held in strings[1], the value
   * and the platform line separator.
   */
  private static void appendLine(String padding, String s1, String s2, StringBuilder sb)
  {
    sb.append(padding).append(s1).append(strings[1]).append(s2).append(TextUtils.LINE_SEPARATOR);
  }

  public static CodeLabel[] getBootInfoVM(String padding,boolean isMobile, Locale loc)
  {
    ConfigurationsPrinter printer = new ConfigurationsPrinter();
    printer.addVmInformations(VM.properties);
    CodeLabel[] labels = printer.computeArray(padding, isMobile, loc);
    return labels;
  }
  
  /**
   * Lists the entries of props under their own keys, sorted, using the default locale; when
   * VM.firstPropertyOnly is set, only the first sorted key is listed.
   */
  public static void appendPropertiesAsRawText(String padding, Hashtable props, StringBuilder sb)
  {
    ConfigurationsPrinter printer = new ConfigurationsPrinter();
    printer.addProperties(props);
    CodeLabel[] labels = printer.computeArray(padding, false, VM.getLocalization().getDefaultLocale());
    appendLabels(padding, labels, sb);
  }
  
  /**
   * Combines product entries followed by VM entries in one printer and renders them with a tab as
   * padding.
   */
  public static String getSystemInformation()
  {
    ConfigurationsPrinter printer = new ConfigurationsPrinter();
    printer.addEbxInformations(VM.properties);
    printer.addVmInformations(VM.properties);
    return printer.getRawText("\t");
  }

  /**
   * Works in three passes: find the position of loc among the configured locales, measure the
   * widest label, then build the padded CodeLabel array.
   */
  public CodeLabel[] computeArray(String padding,boolean isMobile, Locale loc)
  {
   
    // Stays 0 when loc is not among the configured locales; if loc appears more than once, the
    // last matching position wins.
    int localeIndex = 0;
    int i = 0;
    for (Iterator iter = VM.getLocalization().getLocalesIterator(); iter.hasNext(); i++)
    {
      Locale l = (Locale) iter.next();
      if (loc.equals(l))
      {
        localeIndex = i;
      }
    }
    
    int length = nomenclature.getSize();
    
    // Width includes padding so that padding plus label ends at the same column for every row.
    // Example: padding of one tab with labels Home and Version gives 1 + 7 = 8, and Home later
    // receives 8 - 4 - 1 = 3 spaces.
    int labelMaxLength = 0;
    for (i = 0; i < length; i++)
    {
      NomenclatureItem currentItem = nomenclature.getItems(i);
      String currentLabel = currentItem.getLabel(localeIndex);
      labelMaxLength = Math.max(labelMaxLength, padding.length() + currentLabel.length());
    }
    // One run of spaces at the full width serves both as the source of per-label fill and as the
    // indent for continuation lines of list values.
    String filledString = spaces(labelMaxLength);
    CodeLabel[] labelArray = new CodeLabel[length];
    for (i = 0; i < labelArray.length; i++)
    {
      NomenclatureItem item = nomenclature.getItems(i);
      String currentLabel = item.getLabel(localeIndex);
      if (! isMobile)
        currentLabel = currentLabel + filledString.substring(0, labelMaxLength - currentLabel.length() - padding.length());
      Object currentObject = item.getValue();
      String value = "";
      // For list values, mobile output joins items with the strings[20] separator; otherwise each
      // item after the first goes on a new line indented by the full label width plus strings[0],
      // so items line up under the first one. List elements must be Strings, since both join
      // methods cast each one. Other values go through String.valueOf, which turns null into the
      // text null.
      if (currentObject instanceof List)
        if (isMobile)
          value = joinList((List) currentObject);
        else
          value = joinListWithIndent((List) currentObject, filledString + strings[0]);
      else
        value = String.valueOf(currentObject);
      labelArray[i] = new CodeLabel(value, currentLabel);
    }
    return labelArray;
  }
  

  
  /**
   * Builds a string of length blanks; zero yields an empty string.
   */
  private String spaces(int length)
  {
    char[] cc = new char[length];
    for (int i = 0; i < cc.length; i++)
    {
      cc[i] = ' ';
    }
    String filledString = new String(cc);
    return filledString;
  }


  /**
   * Renders with the default locale and appends to sb rather than replacing its content.
   */
  public void addRawTextToStringBuilder(String padding, StringBuilder sb)
  {
    CodeLabel[] labels = computeArray(padding, false, VM.getLocalization().getDefaultLocale());
    appendLabels(padding, labels, sb);
  }
  
  
  public String getRawText(String padding)
  {
    StringBuilder sb = new StringBuilder();
    addRawTextToStringBuilder(padding, sb);
    return sb.toString();
  }

  /**
   * Formats label once per configured locale, filling arr in the same iterator order that
   * computeArray uses to find localeIndex, so each array position matches its locale. Assumes
   * getLocales().size() equals the number of locales the iterator yields.
   */
  public void addItem(final UserMessage label, final Object a_v)
  {
    String[] arr = new String[VM.getLocalization().getLocales().size()];
    int i = 0;
    for (Iterator iter = VM.getLocalization().getLocalesIterator(); iter.hasNext(); i++)
    {
      Locale l = (Locale) iter.next();
      arr[i] = label.formatMessage(l);
    }
    nomenclature.addItemValue( a_v, arr);
  }
  
  
  
  /**
   * Stores two labels instead of one per locale, matching the two-label Nomenclature that
   * addProperties creates; computeArray's locale index then selects one of them.
   */
  private void addNamedItem (final String label, final String printedLabel, final Object a_value)
  {
    nomenclature.addItemValue(a_value, new String[] {label, printedLabel});
  }
  
  /**
   * Puts strings[20] between items but not before the first or after the last; an empty list gives
   * an empty string.
   */
  private String joinList(List list)
  {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (Iterator iter = list.iterator(); iter.hasNext();)
    {
      if (first)
        first = false;
      else
      {
        sb.append(strings[20]);
      }
      String item = (String) iter.next();
      sb.append(item);
    }
    return sb.toString();
  }
  
  /**
   * Like joinList, but each later item starts a new line prefixed with indentString, while the
   * first item stays on the label's line.
   */
  private String joinListWithIndent(List list, String indentString)
  {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (Iterator iter = list.iterator(); iter.hasNext();)
    {
      if (first)
        first = false;
      else
      {
        sb.append(TextUtils.LINE_SEPARATOR).append(indentString);
      }
      String item = (String) iter.next();
      sb.append(item);
    }
    return sb.toString();
  }
  
  
  /**
   * Discards any items added before and starts a two-label nomenclature. Keys are copied and
   * sorted, so they must be mutually comparable; each key's String.valueOf text is used for both
   * labels and for the lookup in props.
   */
  private void addProperties(Hashtable props)
  {
    final boolean firstPropertyOnly = VM.firstPropertyOnly;
    
    List keys = new ArrayList(props.keySet());
    Collections.sort(keys);
    
    nomenclature = new Nomenclature(2);
    for (Iterator iter = keys.iterator(); iter.hasNext();)
    {
      String key = String.valueOf(iter.next());
      {
        addNamedItem(key, key, props.get(key));
        if (firstPropertyOnly) break;
      }
    }
  }

  
  private void addVmInformations(PropertiesFacade props)
  {
    // System properties are looked up by keys taken from strings; System.getProperty returns null
    // for an absent key, which computeArray prints as null.
    addItem(CoreMessages.get_ComputeVmInformations_Java_Home(), System.getProperty(strings[16]));
    addItem(CoreMessages.get_ComputeVmInformations_Java_Vendor(), System.getProperty(strings[15]));
    addItem(CoreMessages.get_ComputeVmInformations_Java_Version(), System.getProperty(strings[11]));
    addItem(CoreMessages.get_ComputeVmInformations_Java_Vm_Name(), System.getProperty(strings[13]));
    addItem(CoreMessages.get_ComputeVmInformations_Os_Arch(), System.getProperty(strings[10]));
    addItem(CoreMessages.get_ComputeVmInformations_Os_Name(), System.getProperty(strings[17]));
    addItem(CoreMessages.get_ComputeVmInformations_Os_Version(), System.getProperty(strings[18]));
    addItem(CoreMessages.get_ComputeVmInformations_LocalHost(), InetAddressUtils.getLocalHostInfo());
    addItem(CoreMessages.get_ComputeVmInformations_User_Dir(), System.getProperty(strings[19]));
    addItem(CoreMessages.get_ComputeVmInformations_User_Home(), System.getProperty(strings[14]));
    addItem(CoreMessages.get_ComputeVmInformations_User_Name(), System.getProperty(strings[12]));
    addItem(CoreMessages.get_ComputeVmInformations_Locale_Default(), Locale.getDefault().toString());
    addItem(CoreMessages.get_ComputeVmInformations_Java_ClassPath(), PropertiesUtils.getJavaClassPathAsList());
    
    // Servlet container rows appear only when a servlet configuration is present. The API version
    // concatenates the major and minor numbers directly, so 3 and 1 become 31.
    ServletConfig config = VM.resourceLocator.servletConfig;
    if (config != null)
    {
      ServletContext ctx = config.getServletContext();
      String swsInfo = ctx.getServerInfo();
      addItem(CoreMessages.get_ComputeVmInformations_Servlet_Container(), swsInfo);
      addItem(CoreMessages.get_ComputeVmInformations_Servlet_Api(),  ctx.getMajorVersion() + "" + ctx.getMinorVersion() );
    }
    // Numeric figures become strings by concatenation with an empty string.
    addItem(CoreMessages.get_ComputeVmInformations_Jvm_Processors(), "" + Runtime.getRuntime().availableProcessors());
    addItem(CoreMessages.get_ComputeVmInformations_Jvm_AllocatedMemory(), "" + MemoryUtils.getAllocatedMemoryInJVM());
    addItem(CoreMessages.get_ComputeVmInformations_Jvm_UsedMemory(), "" + MemoryUtils.getUsedMemoryInJVM());
    addItem(CoreMessages.get_ComputeVmInformations_Jvm_FreeMemory(), "" + MemoryUtils.getFreeMemoryInJVM());
    addItem(CoreMessages.get_ComputeVmInformations_Jvm_MaxMemory(), "" + MemoryUtils.getMaxAvailableMemoryInJVM());
    
  }

  
  /**
   * Adds product-level entries in display order; several are conditional, so the row count varies
   * with the configuration.
   */
  private void addEbxInformations(PropertiesFacade props)
  {
    // The version row appends the license manager's log text after a space.
    addItem(CoreMessages.get_ComputeEbxInformations_Product_Version(_ProductInfo.getProductName()), _ProductInfo.getProductFullVersion() + " " 
        + VM.productLicenseManager.toStringForLog());
    addItem(CoreMessages.get_ComputeEbxInformations_Product_Configuration_File(_ProductInfo.getProductName()), props.getPropertiesLocationInfo());
    if (VM.isCloud())
      addItem(CoreMessages.get_ComputeEbxInformations_Cloud(_ProductInfo.getProductName()), Boolean.TRUE);
    addItem(CoreMessages.get_ComputeEbxInformations_Vm_StartTime(), dateFormat.format(VM.StartedTime));
    addItem(CoreMessages.get_ComputeEbxInformations_Logs_Dir(), VM.resourceLocator.logDirectory);
    addItem(CoreMessages.get_ComputeEbxInformations_Repository_Dir(_ProductInfo.getProductName()), VM.resourceLocator.repositoryDirectory);
    // Temporary directories are shown as absolute paths ending in a file separator; the cache and
    // import directories are listed only when they are configured.
    String tmpDir = FileUtils.terminateWithFileSeparator(VM.properties.getTmpDir().getAbsolutePath());
    addItem(CoreMessages.get_ComputeEbxInformations_Temp_Dir(), tmpDir);
    File cacheDir = VM.properties.getTmpCacheDir();
    if (cacheDir != null)
      addItem(CoreMessages.get_ComputeEbxInformations_Temp_Cache_Dir(), FileUtils.terminateWithFileSeparator(cacheDir.getAbsolutePath()));
    File importDir = VM.properties.getTmpImportDir();
    if (importDir != null)
      addItem(CoreMessages.get_ComputeEbxInformations_Temp_Import_Dir(), FileUtils.terminateWithFileSeparator(importDir.getAbsolutePath()));
    // In the internal serverless test mode, the persistence type comes from the test environment's
    // repository and no URL row is added; otherwise it is the property named by strings[3],
    // defaulting to strings[9].
    final boolean serverlessInternal = VM.getMode().isServerless_TestInternal();
    
    final String persType = serverlessInternal ? TestEnvironment.getRepository().toString() : props.getPropertyOrDefault(strings[3], strings[9]);
    addItem(CoreMessages.get_ComputeEbxInformations_Repository_Persistence_Type(), persType);
    final String url;
    // The URL row is skipped when the type equals strings[4], ignoring case; a missing URL
    // property shows as empty.
    if (! serverlessInternal && ! persType.equalsIgnoreCase(strings[4]))
    {
      url = props.getPropertyOrDefault(strings[2], "");
      addItem(CoreMessages.get_ComputeEbxInformations_Repository_Url(), url);
    }
    String mapping = props.getPropertyOrNull(strings[7]);
    // The prefix row appears only for a non-blank mapping.
    if (mapping != null && mapping.trim().length() > 0)
      addItem(CoreMessages.get_ComputeEbxInformations_Repository_Prefix(), mapping);
    addItem(CoreMessages.get_ComputeEbxInformations_RepositoryOwnership_Configuration(), props.getReoConfiguration().toStringInfo()); 
   
    String factory = props.getDirectoryProperties().getFactoryClassName();
    // A missing, empty or default factory class name is shown as strings[5] instead of the class
    // name.
    if (factory == null || factory.length() == 0 || factory.equals(DirectoryDefaultFactory.class.getName()))
      factory = strings[5];
    addItem(CoreMessages.get_ComputeEbxInformations_Directory_Factory(), factory);
    addItem(CoreMessages.get_ComputeEbxInformations_Commit_Threshold(), new Integer(VM.getTechnicalSettings().getManagerImportCommitThreshold()));
    addItem(CoreMessages.get_ComputeEbxInformations_Validation_Threshold(), new Integer(VM.getTechnicalSettings().getValidationMessagesThreshold()));
    addItem(CoreMessages.get_ComputeEbxInformations_Workflow_Activated(), props.isWorkflowActivated() ? Boolean.TRUE : Boolean.FALSE);
    // When mail is active, its info list is printed one item per line; otherwise a deactivated row
    // with an empty value is added. The JMS rows below follow the same pattern.
    if (VM.mailManager.isActivated())
      addItem(CoreMessages.get_ComputeEbxInformations_Smtp_Activated(), VM.mailManager.toListOfInfos());
    else
      addItem(CoreMessages.get_ComputeEbxInformations_Smtp_Deactivated(), "");
    
    // The D3 mode row appears only when the mode is not single-node.
    if (! VM.properties.getD3Properties().getMode().isSingleNode())
      addItem(CoreMessages.get_ComputeEbxInformations_D3_Mode(), VM.properties.getD3Properties().getMode().format());
    
    if (VM.getJMSEnvironment().isActivatedJMS())
      addItem(CoreMessages.get_ComputeEbxInformations_Jms_Activated(), PropertiesUtils.getJMSEnvironementAsList(VM.getJMSEnvironment()));
    else
      addItem(CoreMessages.get_ComputeEbxInformations_Jms_Deactivated(), "");
    
    
    addItem(CoreMessages.get_ComputeEbxInformations_Https_Support(), String.valueOf(VM.resourceLocator.isPlatformProvidingHttps()));
    addItem(CoreMessages.get_ComputeEbxInformations_Http_Servlet(), VM.resourceLocator.wwwServletHttp.toDisplayString());
    // HTTPS servlet and resource rows are added only when the platform provides HTTPS, each right
    // after its HTTP counterpart.
    if (VM.resourceLocator.isPlatformProvidingHttps())
      addItem(CoreMessages.get_ComputeEbxInformations_Https_Servlet(), VM.resourceLocator.wwwServletHttps.toDisplayString());
    addItem(CoreMessages.get_ComputeEbxInformations_Http_Url_Resources(), VM.resourceLocator.wwwExternalResourceHttp.toDisplayString());
    if (VM.resourceLocator.isPlatformProvidingHttps())
    addItem(CoreMessages.get_ComputeEbxInformations_Https_Url_Resources(), VM.resourceLocator.wwwExternalResourceHttps.toDisplayString());
    addItem(CoreMessages.get_ComputeEbxInformations_Ext_Dir(), VM.resourceLocator.displayModuleExternalResourceDirectory());
    addItem(CoreMessages.get_ComputeEbxInformations_Excluded_Resources_Regexps(), VM.resourceLocator.getResourceExcludeRegexps());
    
    // Hands this printer to the localization object, so any rows it adds land between the resource
    // rows and the watch interval row.
    VM.getLocalization().toConfigurationsPrinter(this);
    addItem(CoreMessages.get_ComputeEbxInformations_Properties_Watch_Intervall(), String.valueOf(ResourcesWatchdog.SINGLETON.getChecksInterval()));
    addItem(CoreMessages.get_ComputeEbxInformations_Vm_Identifier(), props.getVmID());
    addItem(CoreMessages.get_ComputeEbxInformations_Site_Name(), props.getSiteName());
    addItem(CoreMessages.get_ComputeEbxInformations_Schemas_Url_Prefix( _ProductInfo.getProductName()), props.getSchemaLocationRoot());
    addItem(CoreMessages.get_ComputeEbxInformations_ContainerType(), VM.getMode().getLabel());
    addItem(CoreMessages.get_ComputeEbxInformations_Product_Mode(_ProductInfo.getProductName()), VM.properties.displayCurrentServerMode());
    // Rescue mode and the two development markers appear only when enabled, each with the value
    // true.
    if (VM.properties.isEndUserRescueModeEnabled())
    {
      addItem(UiMessages.get_RescueMode_Title(_ProductInfo.getProductName()), Boolean.TRUE);
    }
    
    if (VM.dev.isInternalDevelopmentEnvironment())
      addItem(UserMessage.createInfo(strings[8]), Boolean.TRUE);
    if (AddonDevelopment.isInternalAddonDevelopmentEnvironment())
      addItem(UserMessage.createInfo(strings[6]), Boolean.TRUE);
    
  }
  
  /**
   * Returns the characters of x; inputs shorter than two characters also get their first character
   * XORed with a fixed value.
   */
  private static char[]  prepareChars(String x)
  {
    char[] chars = x.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 124);
    return chars;
  }
  
  /**
   * XORs each character with a key that repeats every five positions and returns the interned
   * string, so equal results share one instance.
   */
  private static String unscramble(char[] xc)
  {
    int length = xc.length;
    int i = 0;
    while (length > i)
    {
      xc[i] = (char) (xc[i] ^ (i % 5 == 0 ? 110 : i % 5 == 1 ? 98 : i % 5 == 2 ? 45 : i % 5 == 3 ? 56 : 124)); length = xc.length;i++;
    }
    return new String(xc).intern(); 
  }
  
}
