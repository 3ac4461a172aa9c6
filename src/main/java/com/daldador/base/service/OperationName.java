/*
 * Interned identifier of a service operation, made of a ServiceName and a short operation name
 * joined as "service.operation". forName keeps one instance per full name in a static map, so the
 * same text always yields the same object. The hash is computed once from the full name.
 */
package com.daldador.base.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.CompilableObject;

import java.util.HashMap;
import java.util.Map;

public class OperationName
  implements CompilableObject
{
  protected final ServiceName serviceName;
  protected final String shortOperationName;
  protected final String fullName;
  protected final int _hashCache;
  /**
   * Registry keyed by full name; the shown code never removes entries from it.
   */
  protected static final Map instances = new HashMap();

  private OperationName(ServiceName serviceName, String shortOperationName, String name)
  {
    this.serviceName = serviceName;
    this.shortOperationName = shortOperationName;
    this.fullName = name;
    this._hashCache = name.hashCode();
  }

  protected static OperationName forName(ServiceName serviceName, String shortOperationName)
  {
    StringBuffer fullNameBuffer = new StringBuffer();
    fullNameBuffer.append(serviceName.getString());
    fullNameBuffer.append(".");
    fullNameBuffer.append(shortOperationName);
    String fullName = fullNameBuffer.toString();

    // Reuses the stored instance when this full name has been seen before, and otherwise stores
    // the new one. For example, service "mail" with operation "send" uses the key "mail.send".
    OperationName name = (OperationName)instances.get(fullName);
    if (name == null)
    {
      name = new OperationName(serviceName, shortOperationName, fullName);
      instances.put(fullName, name);
    }
    return name;
  }

  public String getFullString()
  {
    return this.fullName;
  }

  public ServiceName getServiceName()
  {
    return this.serviceName;
  }

  protected String getShortOperationName()
  {
    return this.shortOperationName;
  }

  /**
   * equals is not overridden, so equality is identity; interning in forName makes equal names the
   * same object.
   */
  public int hashCode()
  {
    return this._hashCache;
  }

  public String toStringForLog() {
    return toString();
  }

  public String toString()
  {
    OToString oToString = new OToString(this);
    oToString.appendItem(getFullString());
    return oToString.finish();
  }
}
