/*
 * Holds, for one Web service of a module, its namespace and the operations it defines, each
 * wrapped in a handler. Operations are added one at a time through defineOperation, which rejects
 * null, names that are not valid XML names without a colon, and duplicates. They can then be read
 * back in definition order, as handlers or as operations, or looked up by name.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.XMLUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaConstants;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.WebServiceContext;
import com.valbenia.dataservices.WebServiceOperation;
import com.valbenia.instance.Repository;
import com.valbenia.module.RepositoryStartContext;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Context of a Web service registered by a module: it holds the operations defined by the
 * Web service and the handlers that execute them.
 */
public final class DscContextImpl implements WebServiceContext
{
  private final Repository repository;
  private final ModuleName moduleName;
  private final WebService webService;
  private final URI namespaceURI;
  /**
   * Keyed by operation name; the linked map keeps the order in which operations were defined.
   */
  private final Map<String, DscOperationHandler> operationHandlers = new LinkedHashMap<String, DscOperationHandler>();

  public DscContextImpl(Repository repository, ModuleName moduleName, WebService webService)
  {
    this.repository = repository;
    this.moduleName = moduleName;
    this.webService = webService;
    // The namespace is the schema URN prefix followed by the module name, a colon and the service
    // name; module sales and service orders give the prefix followed by "sales:orders".
    this.namespaceURI = URI.create(SchemaConstants.EBX_URN_PREFIX + moduleName.getStringName() + ':' + webService.getServiceName());
  }

  public DscContextImpl(RepositoryStartContext startContext, WebService webService)
  {
    this(startContext.getRepository(), ModuleName.forString(startContext.getModuleName()), webService);
  }

  public URI getNamespaceURI()
  {
    return this.namespaceURI;
  }

  public void defineOperation(WebServiceOperation operation) throws IllegalArgumentException
  {
    if (operation == null)
      throw new IllegalArgumentException("operation is null");
    String operationName = operation.getOperationName();
    if (!XMLUtils.isValidNCName(operationName))
      throw new IllegalArgumentException("Invalid operation name '" + operationName + "'");
    if (this.operationHandlers.containsKey(operationName))
      throw new IllegalArgumentException("Operation '" + operationName + "' is already defined");
    // The handler receives this context as well as the operation.
    this.operationHandlers.put(operationName, new DscOperationHandler(this, operation));
  }

  /** Returns the handlers of the defined operations. */
  public Collection<DscOperationHandler> getOperations()
  {
    // This is the map's live values view, so operations defined later show up in it.
    return this.operationHandlers.values();
  }

  /** Iterates over the defined {@link WebServiceOperation}s, in their definition order. */
  public Iterator<WebServiceOperation> getOperationsIterator()
  {
    final Iterator<DscOperationHandler> handlers = this.operationHandlers.values().iterator();
    return new Iterator<WebServiceOperation>()
    {
      public boolean hasNext()
      {
        return handlers.hasNext();
      }

      public WebServiceOperation next()
      {
        return handlers.next().getWebServiceOperation();
      }

      public void remove()
      {
        // Removal is refused, so operations can only be added through defineOperation.
        throw new UnsupportedOperationException();
      }
    };
  }

  public DscOperationHandler getOperationHandlerByName(String operationName)
  {
    // Returns null for a name that was never defined.
    return this.operationHandlers.get(operationName);
  }

  public WebService getWebService()
  {
    return this.webService;
  }

  public ModuleName getModuleName()
  {
    return this.moduleName;
  }

  public Repository getRepository()
  {
    return this.repository;
  }

  public DscServiceKey getWebServiceKey()
  {
    // The key is built anew on each call from the module name and the service name.
    return DscServiceKey.forModuleServiceName(this.moduleName, this.webService.getServiceName());
  }
}
