package com.valbenia.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;

/**
 * Reference of a service, either built-in or defined by a module.
 */
public class ServiceKey //NOT extensible
{
  public static final ServiceKey CLOSE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey CREATE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey DUPLICATE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey VALIDATION = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey MERGE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey MERGE_VIEW = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey COMPARE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey EXPORT_TO_XML = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey EXPORT_TO_CSV = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey IMPORT_FROM_XML = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey IMPORT_FROM_CSV = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey OPTIMIZE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey MASSDELETE = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey WORKFLOW = forBuiltInName(fromSeedChars(toSeedChars("")));

  public static final ServiceKey SELECT_DATASPACE = forBuiltInName(fromSeedChars(toSeedChars("")));

  protected static ServiceKey forBuiltInName(String builtInServiceName)
  {
    String name = SEPARATOR + builtInServiceName;
    return forName(name);
  }

  protected static ServiceKey forRawServiceName(String rawServiceName, ModuleName moduleName, SchemaInModuleName namespaceForDefaultIdentityElements)
  {
    if (StringUtils.isEmpty(rawServiceName))
      return null;

    if (rawServiceName.startsWith(SEPARATOR))
      return parse(rawServiceName);

    if (namespaceForDefaultIdentityElements != null)
      return forName(rawServiceName);

    return forModuleServiceName(moduleName.getStringName(), rawServiceName);
  }

  public static ServiceKey forName(String name)
  {
    return new ServiceKey(name);
  }

  public static ServiceKey forModuleServiceName(String moduleName, String serviceName)
  {
    return new ServiceKey(moduleName + SEPARATOR + serviceName);
  }

  public static ServiceKey parse(String name)
  {
    return new ServiceKey(name);
  }

  private ServiceKey(String value)
  {
    this.value = value;
  }

  /**
   * Returns the part of this key before the separator, or <tt>null</tt> if the key
   * contains no separator.
   */
  public String getModuleName()
  {
    int sepIndex = value.indexOf(SEPARATOR);
    if (sepIndex == -1)
      return null;
    return value.substring(0, sepIndex);
  }

  /**
   * Returns the part of this key after the separator, or the whole key if it contains
   * no separator.
   */
  public String getServiceName()
  {
    int sepIndex = value.indexOf(SEPARATOR);
    if (sepIndex == -1)
      return value;
    return value.substring(sepIndex + 1);
  }

  /**
   * Returns the full name of this <tt>ServiceKey</tt>.
   */
  public String getName()
  {
    return value;
  }

  /**
   * Formats this <tt>ServiceKey</tt> as a <tt>String</tt>.
   */
  public String format()
  {
    return value;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (obj == null)
      return false;

    if (obj instanceof ServiceKey)
    {
      ServiceKey p = (ServiceKey) obj;
      if (value.equals(p.value))
        return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    return value.hashCode();
  }

  /**
   * Tells if this service is a built-in one.
   */
  public boolean isBuiltInService()
  {
    return value.startsWith(SEPARATOR);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(value).finish();
  }

  // / Attributes ///

  private final String value;
  private static final String SEPARATOR = "";

  // / Statics ///
  
  // Decodes the obfuscated string constants of this class.
  private static char[] toSeedChars(String seedText)
  {
    char[] seedChars=seedText.toCharArray();
    if(seedChars.length<2) {seedChars[0]^='l';}
    return seedChars;
  }
  private static String fromSeedChars(char[] seedChars)
  {
    for (int i=0,l=seedChars.length;i<l;i++)
      seedChars[i]^=(i%5==0?'(':(i%5==1?'I':(i%5==2?'\u000F':(i%5==3?'|':'l'))));
    return new String(seedChars).intern();
  }
}
