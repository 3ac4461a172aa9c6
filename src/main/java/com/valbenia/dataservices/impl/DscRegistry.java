/*
 * Keeps one shared table that maps each Web Service's namespace URI to its context, and uses it to
 * route SOAP elements to operation handlers. Registration validates the service, lets it define
 * its operations into a fresh context, requires at least one operation, initializes the service
 * with the repository held by the registry and only then stores the context. Incoming elements are
 * matched by turning their prefix into a namespace URI and looking that URI up, after which the
 * context supplies the handler by operation name. Repository start and stop walk the table to
 * initialize or shut down every service. Unloading a module shuts down and removes all of that
 * module's contexts.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.WebServiceContext;
import com.valbenia.instance.Repository;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.service.OperationException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Internal Registry of Web Services.
 *
 */
public final class DscRegistry
{
  /**
   * Created eagerly when the class loads; getInstance hands out this one instance, so every caller
   * shares the same table and repository.
   */
  static private final DscRegistry INSTANCE = new DscRegistry();
  
  /**
   * At most one context per namespace URI: the first service registered for a URI keeps the slot
   * and later registrations for the same URI are ignored.
   */
  private final Map<URI, DscContextImpl> /* NamespaceURI --> WebServiceContext */ webServiceContexts = new HashMap<URI, DscContextImpl>();
  /**
   * Stays null until setRepository is called; register passes this field to init and
   * handleRepositoryStop passes it to shutdown, so whatever value it holds at that moment is what
   * services receive.
   */
  private Repository repository;
  
  // Masked message texts, decoded at class initialization.
  private static final String[] MESSAGES = {
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")),
    decode(unmask(""))
  };
  
  // Singleton Pattern
  private DscRegistry() { }
  
  public static DscRegistry getInstance() { return INSTANCE; }
  
  // Checks ---------------------------------------------------------------------------------------
  
  private void checkRepositoryStartContext(RepositoryStartContext startContext)
  {
    // A start context is unusable without a module name, because contexts are later grouped and
    // unregistered by module name.
    if (startContext == null)
      throw new IllegalArgumentException(MESSAGES[16]);
    if (startContext.getModuleName() == null)
      throw new IllegalArgumentException(MESSAGES[15]);
  }
  
  /**
   * Both names must be XML NCNames (non-colonized names), so a service name such as "Orders"
   * passes while "my:Orders" or one starting with a digit throws before any context is built.
   */
  private void checkWebServiceForRegistration(WebService webService)
  {
    if (webService == null)
      throw new IllegalArgumentException(MESSAGES[8]);
    if (!XMLUtils.isValidNCName(webService.getServiceName()))
      throw new IllegalArgumentException(MESSAGES[6]);
    if (!XMLUtils.isValidNCName(webService.getNamespacePrefix()))
      throw new IllegalArgumentException(MESSAGES[7]);
    // Other checks are made using a ready-made WebServiceContext
  }
  
  /**
   * Runs after defineOperations, so a service that defines no operations is rejected here and
   * never reaches the table.
   */
  private void checkOperationsForRegistration(DscContextImpl webServiceContext)
  {
    if (webServiceContext == null)
      throw new IllegalArgumentException(MESSAGES[3]);
    if (webServiceContext.getOperations().size() == 0)
      throw new IllegalArgumentException(MESSAGES[2]);
  }
  
  // Registration ---------------------------------------------------------------------------------
  
  /** For test usage */
  public synchronized void registerForTest(Repository repository, ModuleName moduleName, WebService webService) throws OperationException
  {
    // Takes the repository and module name directly instead of from a start context; the
    // registered service is still initialized with the repository stored by setRepository, not
    // with this argument.
    if (repository == null)
      throw new IllegalArgumentException(MESSAGES[11]);
    if (moduleName == null)
      throw new IllegalArgumentException(MESSAGES[12]);
    this.checkWebServiceForRegistration(webService);
    DscContextImpl webServiceContext = new DscContextImpl(repository, moduleName, webService);
    // First, defines operations.
    webService.defineOperations(webServiceContext);
    // Next, checks the operations.
    this.checkOperationsForRegistration(webServiceContext);
    // Finally, register the Web Service.
    this.register(webServiceContext);
  }
  
  /**
   * The order matters: the context must exist before defineOperations can fill it, and the
   * operation check must follow that call. Any exception thrown along the way leaves the table
   * unchanged.
   */
  public synchronized void register(RepositoryStartContext startContext, WebService webService) throws OperationException
  {
    this.checkRepositoryStartContext(startContext);
    this.checkWebServiceForRegistration(webService);
    DscContextImpl webServiceContext = new DscContextImpl(startContext, webService);
    // First, defines operations.
    webService.defineOperations(webServiceContext);
    // Next, checks the operations.
    this.checkOperationsForRegistration(webServiceContext);
    // Finally, register the Web Service.
    this.register(webServiceContext);
  }
  
  /**
   * Callers already hold the monitor, so the inner synchronized block re-enters it and does not
   * block.
   */
  private void register(DscContextImpl webServiceContext) throws OperationException
  {
    final WebService webService = webServiceContext.getWebService();
    // Checks that a Web Service is attached to the context.
    if (webService == null)
      throw OperationException.createError(MESSAGES[13]);
    // A duplicate URI returns silently, and the new service's init is never called.
    DscContextImpl registeredContext = webServiceContexts.get(webServiceContext.getNamespaceURI());
    // If a Web Service has already been registered for that Namespace URI, do nothing.
    if (registeredContext != null)
      return;
    synchronized (this)
    {
      // We need to initialize WebService.
      try {
        // Any Throwable from init, including errors, is wrapped in an OperationException, and the
        // context is not stored, so a service whose init fails is never registered.
        webService.init(this.repository);
      }
      catch (Throwable e) {
        throw OperationException.createError(MESSAGES[14], e);
      }
    }
    webServiceContexts.put(webServiceContext.getNamespaceURI(), webServiceContext);
  }
  
  /**
   * A null module name is ignored. Matches are collected first and removed afterwards, because
   * unregisterWebService removes from the map, and removing while iterating the entry set would
   * throw ConcurrentModificationException.
   */
  public synchronized void unregisterWebServicesForModule(ModuleName moduleName)
  {
    if (moduleName == null)
      return;
    List<DscContextImpl> contextsToBeRemoved = new ArrayList<DscContextImpl>();
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      DscContextImpl webServiceContext = entry.getValue();
      if (moduleName.equals(webServiceContext.getModuleName()))
        contextsToBeRemoved.add(webServiceContext);
    }
    for (Iterator<DscContextImpl> iter = contextsToBeRemoved.iterator(); iter.hasNext();)
    {
      DscContextImpl webServiceContext = iter.next();
      this.unregisterWebService(webServiceContext);
    }
  }
  
  /**
   * Shutdown uses the repository stored in the registered context rather than the registry field.
   * A shutdown failure is only logged as a warning and the entry is still removed; an
   * IllegalStateException raised while looking up or removing the entry is logged as an error
   * instead.
   */
  private void unregisterWebService(DscContextImpl webServiceContext)
  {
    try
    {
      // Retrieves the corresponding context.
      DscContextImpl wsContext = this.webServiceContexts.get(webServiceContext.getNamespaceURI());
      if (wsContext == null)
        return;  // If not found, just do nothing.
      try {
        Repository repository = wsContext.getRepository();
        // ??+++ Synchronize 'shutdown' on this and on WebService
        webServiceContext.getWebService().shutdown(repository);
      }
      catch (Throwable e) {
        // Let's continue un-registration whatever happens.
        VM.log.dataServicesWarn(MESSAGES[5] + e.getMessage());
      }
      this.webServiceContexts.remove(wsContext.getNamespaceURI());
    }
    catch (IllegalStateException e) {
      VM.log.dataServicesError(MESSAGES[4], e);
    }
  }
  
  /**
   * Only prefixed elements can be routed: the prefix is resolved to its namespace string, which
   * must parse as a URI. If it does not, a warning with the offending string is logged and null is
   * returned, exactly as for an unregistered URI.
   */
  private WebServiceContext lookupWebServiceContext(SOAPElement element)
  {
    String prefix = element.getPrefix();
    // If the message is not namespace-sensitive.
    if (prefix == null)
    {
      return null;  // ... then this dispatcher can not determine the destination service.
    }
    URI namespaceURI;
    try
    {
      namespaceURI = new URI(element.getNamespaceURI(prefix));
    }
    catch (URISyntaxException e)
    {
      VM.log.dataServicesWarn(MESSAGES[9] + element.getNamespaceURI(prefix) + MESSAGES[10]);
      return null;
    }
    return webServiceContexts.get(namespaceURI);
  }
  
  public boolean isConcerned(SOAPElement soapBody)
  {
    // True only when a registered context exists for the element's namespace URI.
    return !(this.lookupWebServiceContext(soapBody) == null);
  }
  
  // Operations Dispatching -----------------------------------------------------------------------
  
  public DscOperationHandler getOperationHandler(String operationName, SOAPElement serviceElement)
  {
    // A null result means the element matched no registered service; otherwise the context
    // decides, by operation name, which handler applies.
    DscContextImpl webServiceContext = (DscContextImpl) this.lookupWebServiceContext(serviceElement);
    if (webServiceContext == null)
      return null;
    return webServiceContext.getOperationHandlerByName(operationName);
  }
  
  // Web Service Contexts Access ------------------------------------------------------------------
  
  public DscContextImpl getWebServiceContext(DscServiceKey webServiceKey)
  {
    // Linear scan that needs both the module name and the service name to match; the first match
    // in HashMap iteration order wins and null means none.
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      DscContextImpl webServiceContext = entry.getValue();
      if (webServiceKey.getModuleName().equals(webServiceContext.getModuleName())
      && webServiceKey.getServiceName().equals(webServiceContext.getWebService().getServiceName()))
        return webServiceContext;
    }
    return null;
  }
  
  public List getWebServiceKeys()
  {
    // Builds a new raw list with one key per registered context, in HashMap iteration order.
    List webServiceKeys = new ArrayList();
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      DscContextImpl webServiceContext = entry.getValue();
      webServiceKeys.add(webServiceContext.getWebServiceKey());
    }
    return webServiceKeys;
  }
  
  public List getWebServiceContexts(ModuleName moduleName)
  {
    // The local list shadows the field, which is why the loop reads this.webServiceContexts
    // explicitly; the caller gets a new list, and it is empty for a null module name.
    List webServiceContexts = new ArrayList();
    if (moduleName == null)
      return webServiceContexts;  // If no module name is specified, return an empty list.
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      DscContextImpl webServiceContext = entry.getValue();
      if (moduleName.equals(webServiceContext.getModuleName()))
        webServiceContexts.add(webServiceContext);
    }
    return webServiceContexts;
  }
  
  // Life-Cycle Management Operations -------------------------------------------------------------
  
  /** Initializes the module using an Adaptation Store. */
  public synchronized void handleRepositoryStart(AdaptationStore store)
  {
    // + Replace synchronized by a lock object or synchronize on ?
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      final DscContextImpl webServiceContext = entry.getValue();
      // The handling is entirely safe.
      try {
        // Each service is initialized with the adaptation store, independently of the others.
        webServiceContext.getWebService().init(store);
      }
      catch (Throwable e) {
        VM.log.dataServicesError(MESSAGES[1] + webServiceContext.getWebService().getServiceName() + MESSAGES[0], e);
        // Remove the Web Service from the register in order to maintain global consistency.
        iter.remove();         // Iterator remove
        continue;
      }
    } 
  }
  
  /** Stops the module. */
  public synchronized void handleRepositoryStop()
  {
    // + Replace synchronized by a lock object or synchronize on ?
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      final DscContextImpl webServiceContext = entry.getValue();
      // The handling is entirely safe.
      try {
        // Failures are logged and the loop moves on, and nothing is removed, so every context
        // stays registered after a stop.
        webServiceContext.getWebService().shutdown(this.repository);
      }
      catch (Throwable e) {
        VM.log.dataServicesError(MESSAGES[17] + webServiceContext.getWebService().getServiceName() + MESSAGES[18], e);
      }
    } 
  }
  
  // Getters / Setters ----------------------------------------------------------------------------
  
  public final Repository getRepository()
  {
    return repository;
  }
  
  public DscContextImpl getWebServiceContext(WebService webService)
  {
    if (webService == null)
      return null;
    for (Iterator<Map.Entry<URI, DscContextImpl>> iter = this.webServiceContexts.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry<URI, DscContextImpl> entry = iter.next();
      final DscContextImpl webServiceContext = entry.getValue();
      // Uses identity, not equals, so only the exact WebService instance that was registered is
      // found.
      if (webService == webServiceContext.getWebService())
        return webServiceContext;
    }
    return null;
  }
  
  public DscContextImpl getWebServiceContext(URI namespaceURI)
  {
    // Exact URI lookup with no prefix resolution; returns null when nothing is registered for the
    // URI.
    return webServiceContexts.get(namespaceURI);
  }
  
  public final void setRepository(Repository repository)
  {
    this.repository = repository;
  }
  
  // Message decoding -----------------------------------------------------------------------------
  
  private static char[] unmask(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x64;
    return chars;
  }
  
  /**
   * XORs each character with one of five keys picked by position modulo 5 (position 7 gives 7 % 5
   * = 2, key 108) and interns the result, so equal texts share one String instance.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: key = 28; break;
        case 1: key = 23; break;
        case 2: key = 108; break;
        case 3: key = 113; break;
        default: key = 100; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
