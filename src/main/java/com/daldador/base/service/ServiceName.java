/*
 * Interned name of a registered service: forName returns one shared instance per string from a
 * static map, and getOperation derives interned OperationNames from it. The hash is cached, and
 * equality is object identity, which interning makes agree with string equality.
 */
package com.daldador.base.service;

import com.daldador.base.misc.OToString;

import java.util.HashMap;
import java.util.Map;

public class ServiceName
{
  private final String string;
  private final int hashCache;
  private static final Map instances = new HashMap();

  private ServiceName(String name)
  {
    this.string = name;
    this.hashCache = name.hashCode();
  }

  /**
   * A null name passes the map lookup but then fails in the constructor when its hash code is
   * computed.
   */
  public static ServiceName forName(String name)
  {
    ServiceName result = (ServiceName)instances.get(name);
    if (result == null)
    {
      result = new ServiceName(name);
      instances.put(name, result);
    }
    return result;
  }

  public OperationName getOperation(String operation)
  {
    return OperationName.forName(this, operation);
  }

  public String getString()
  {
    return this.string;
  }

  public int hashCode()
  {
    return this.hashCache;
  }

  public String toString()
  {
    OToString s = new OToString(this);
    s.appendItem(getString());
    return s.finish();
  }
}
