/*
 * Identifies a Web Service by packing its module name and service name into a single string joined
 * by "@". Equality and hashing use only that string. Resolving a key to a context delegates to the
 * registry's scan by module and service name.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.valbenia.dataservices.WebServiceContext;

public final class DscServiceKey
{
  private final String name;
  private final static String SEPARATOR = "@";
  
  private DscServiceKey(String _name) { this.name = _name; }
  
  public static DscServiceKey forModuleServiceName(ModuleName moduleName, String serviceName) {
    // For module "shop" and service "Orders" the key is "shop@Orders".
    return new DscServiceKey(moduleName.getStringName() + DscServiceKey.SEPARATOR + serviceName);
  }

  public static DscServiceKey parse(String formatedKey) {
    if (StringUtils.isEmpty(formatedKey))
      throw new IllegalArgumentException(); // The precondition "key != null" is not satisfied.
    // Rejects a missing separator (-1) and a leading one (0): "Orders" and "@Orders" throw, while
    // "shop@Orders" is accepted. Everything after the first "@" is kept as is.
    if (formatedKey.indexOf(SEPARATOR) < 1)
      throw new IllegalArgumentException(); // The precondition "_indexOfSeparatorFound" is not satisfied.
    return new DscServiceKey(formatedKey);
  }
  
  public String format() {
    return name;
  }
  
  public ModuleName getModuleName() {
    // Splits at the first "@", so "a@b@c" yields module "a" and service "b@c".
    int moduleNameEndingIndex = name.indexOf(DscServiceKey.SEPARATOR);
    if (moduleNameEndingIndex == -1) // In case of invalid unique WSKey.
      return null;
    return ModuleName.forString(name.substring(0, moduleNameEndingIndex));
  }
  
  public String getServiceName() {
    int moduleNameEndingIndex = name.indexOf(DscServiceKey.SEPARATOR);
    if (moduleNameEndingIndex == -1) // In case of invalid unique WSKey.
      return name;
    return name.substring(moduleNameEndingIndex + 1);
  }
  
  public WebServiceContext getWebServiceContext() {
    // Returns null when no registered context matches this key's module and service names.
    return ((WebServiceContext) DscRegistry.getInstance().getWebServiceContext(this));
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (obj == null)
      return false;
    if (obj instanceof DscServiceKey)
    {
      DscServiceKey key = (DscServiceKey)obj;
      // Compares only the packed string, which keeps equals consistent with hashCode below.
      return name.equals(key.name);
    }
    else
      return false;
  }
  
  @Override
  public int hashCode()
  {
    return name.hashCode();
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(name).finish();
  }
}
