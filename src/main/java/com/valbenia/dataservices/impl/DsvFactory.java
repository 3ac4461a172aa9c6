/*
 * Keeps one shared map from a service namespace name to the DsvInterface registered under it.
 * Adding ignores null and names that are already present, so the first registration for a name
 * wins. Handler lookups resolve the interface by name, throwing an OperationException when none is
 * registered, and then let it choose a handler either from a SOAP body element or from an action
 * string.
 */
package com.valbenia.dataservices.impl;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.Map;

/**
 * A Factory for Locators (DsvInterface), using {@link DsvInterface#getServiceNamespaceName()} as the key to access it. 
 * It provides Operation handlers that are indexed by Web Service Names.
 *
 */
public final class DsvFactory
{
  static private final DsvFactory SINGLETON = new DsvFactory();
  /**
   * Raw map whose keys come from each interface's getServiceNamespaceName at the time it is added.
   */
  private final Map /* LocatorIdentifier(interface name) --> Locator */ factories = new HashMap();  
  // Masked message text, decoded at class initialization.
  private static final String SERVICE_NOT_FOUND_MESSAGE = decode(unmask(""));
  
  public static DsvFactory getInstance() { return SINGLETON; }
  
  protected synchronized void addServiceFactory(DsvInterface factory) {
    if (factory == null)
      return;
    // Skipping names already present keeps the first interface registered for a name; a later one
    // under the same name is dropped without any error.
    if (factories.containsKey(factory.getServiceNamespaceName()))
      return;
    factories.put(factory.getServiceNamespaceName(), factory);
  }
  
  protected synchronized void removeServiceFactory(DsvInterface factory) {
    if (factory == null)
      return;
    if (!factories.containsKey(factory.getServiceNamespaceName()))
      return;
    // Removes whatever is stored under this name, even if it is a different instance from the
    // argument.
    factories.remove(factory.getServiceNamespaceName());
  }
  
  protected DsvInterface getServiceFrom(String serviceNamespaceName)
  throws OperationException
  {
     DsvInterface factory = (DsvInterface) factories.get(serviceNamespaceName);
     // A missing name is reported as an OperationException carrying the requested name, never as a
     // null return.
     if (factory == null)
       throw OperationException.createError(SERVICE_NOT_FOUND_MESSAGE + serviceNamespaceName + "");
     return factory;
  }
  
  public DsaOperationHandler getOperationHandlerFrom(String serviceNamespaceName, SOAPElement body)
  throws OperationException
  { 
    // Both lookups run through getServiceFrom, so an unknown namespace name fails before the body
    // element is examined.
    DsvInterface handler = getServiceFrom(serviceNamespaceName);
    return handler.getOperationHandlerFromElement(body);
  }

  public DsaOperationHandler getOperationHandlerFrom(String serviceNamespaceURI, String action)
  throws OperationException
  {
    DsvInterface handler = getServiceFrom(serviceNamespaceURI);
    // The same name resolution as above, with the handler chosen from the action string instead of
    // an element.
    return handler.getOperationHandlerFromAction(action);
  }
  
  private static char[] unmask(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x68;
    return chars;
  }
  
  private static String decode(char[] chars)
  {
    // The same position-based XOR as in the registry, with its own five keys: position 3 gives 3 %
    // 5 = 3, key 119.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: key = 115; break;
        case 1: key = 73; break;
        case 2: key = 31; break;
        case 3: key = 119; break;
        default: key = 104; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
