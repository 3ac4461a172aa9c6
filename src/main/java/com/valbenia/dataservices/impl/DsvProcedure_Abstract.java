package com.valbenia.dataservices.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.MultiHomeProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Procedure running the operations of a data services request, each through its handler, in one
 * transaction on the home of the request.
 */
public abstract class DsvProcedure_Abstract implements MultiHomeProcedure
{
  /**
   * Contexts of the requests, in the order their operations run and their responses are written.
   * Never null.
   */
  private final List<DsvHandlerOperationContext> contexts;

  /** The homes accessed by the operations. */
  private final Collection<AdaptationHome> filteredHomes;

  /**
   * contexts must not be null. filteredHomes is kept as given and returned by getHomesToLock.
   */
  protected DsvProcedure_Abstract(
    final List<DsvHandlerOperationContext> contexts,
    final Collection<AdaptationHome> filteredHomes)
  {
    if (contexts == null)
      throw new IllegalArgumentException("contexts is null");
    this.contexts = contexts;
    this.filteredHomes = filteredHomes;
  }

  /** In a multiple operation, the element holding the response of one request, with its identifier. */
  static final String MULTI_RESPONSE = "response";
  static final String MULTI_ID = "id";

  /**
   * Runs each request's operation in list order inside the procedure's transaction. The index
   * counts from 0 and seeds the id of a request that gives none.
   */
  public final void execute(final ProcedureContext procedureContext) throws Exception
  {
    int index = 0;
    for (Iterator<DsvHandlerOperationContext> i = this.contexts.iterator(); i.hasNext(); index++)
    {
      final DsvHandlerOperationContext context = i.next();
      final DsaContextForRequest request = context.getContextForRequest();
      final DsaContextForOperation operation = request.getSOAPContextForOperation();
      // Handlers reach the transaction through the operation context, so the procedure context
      // must be set before the handler runs.
      operation.setProcedureContext(procedureContext);
      if (operation.isMulti())
      {
        // The attribute is added before writeStart so that it lands on the response element. The
        // third request, for example, passes index 2.
        operation.getOperationSerializer().getWriter().addAttribute(MULTI_ID, context.getRequestIdOrGenerateFrom(index));
        operation.getOperationSerializer().getWriter().writeStart(MULTI_RESPONSE, null);
      }
      // executeOperations refuses any request whose handler is not a
      // DsaOperationRequiresTransaction.
      final DsaOperationRequiresTransaction handler = (DsaOperationRequiresTransaction) request.getOperationHandler();
      handler.executeInProcedure(context.getOperationElement(), request, procedureContext.getSession());
      // The closing element is written only after the handler returns. If the handler throws, the
      // exception ends the procedure with the element still open.
      if (operation.isMulti())
        operation.getOperationSerializer().getWriter().writeEnd(MULTI_RESPONSE, null);
    }
    // A write refused for a constraint violation was parked for the end: the transaction is rolled back.
    if (!this.contexts.isEmpty())
    {
      // executeOperations and executeOperation build every request on one operation context, so
      // the first context's record covers all requests. The check runs after every response has
      // been written.
      final OperationException parked = this.contexts.get(0).getContextForRequest().getSOAPContextForOperation()
        .getFirstExceptionMatchCause(ConstraintViolationException.class);
      if (parked != null)
        throw parked;
    }
  }

  /** The home of the request and the homes that its operations read through associations. */
  public final Collection<AdaptationHome> getHomesToLock()
  {
    // Returned as given to the constructor.
    return this.filteredHomes;
  }

  /**
   * Runs the operation of the given request element on the branch or the version, and on the
   * dataset, that the element names.
   *
   * @throws DataServicesException if the element names no home, both a branch and a version, or a
   *           home or a dataset that does not exist.
   */
  public static void executeOperationOnRequestedHome(
    final DsaOperationHandler handler,
    final SOAPElement element,
    final XMLStreamResponseWriterImpl serializer,
    final Session session)
    throws OperationException, DataServicesException
  {
    // The home is resolved first because the dataset is looked up in it.
    final AdaptationHome home = getRequestedHome(element);
    executeOperation(handler, home, getRequestedAdaptation(home, element), element, serializer, session);
  }

  /**
   * Returns the branch or the version named by the given request element.
   *
   * @throws DataServicesException if the element names no home, both a branch and a version, or a
   *           home that does not exist.
   */
  public static AdaptationHome getRequestedHome(final SOAPElement element) throws DataServicesException
  {
    final String branchName = DsvOperationHandlerHelper.getBranchName(element);
    final String versionName = DsvOperationHandlerHelper.getVersionName(element);
    // Blank or whitespace-only names count as absent. Names are trimmed before the lookup.
    final boolean hasBranch = branchName != null && branchName.trim().length() > 0;
    final boolean hasVersion = versionName != null && versionName.trim().length() > 0;
    // Exactly one of branch and version is allowed: both, or neither, is refused.
    if (hasBranch == hasVersion)
      throw new DataServicesException("The request must name either a branch or a version");
    final HomeKey homeKey = hasBranch ? (HomeKey) HomeKey.forBranchName(branchName.trim()) : (HomeKey) HomeKey.forVersionName(versionName.trim());
    final AdaptationHome home = RepositoryFacade.getInstance().getRepository().lookupHome(homeKey);
    if (home == null)
      throw new DataServicesException("The home '" + homeKey.getName() + "' does not exist");
    return home;
  }

  /**
   * Returns the dataset named by the given request element in the given home, <code>null</code>
   * if the element names none.
   *
   * @throws DataServicesException if the dataset does not exist.
   */
  public static Adaptation getRequestedAdaptation(final AdaptationHome home, final SOAPElement element) throws DataServicesException
  {
    final String instanceName = DsvOperationHandlerHelper.getAdaptationName(element);
    // An empty name means no dataset. Unlike home names, this name is not trimmed.
    if (instanceName == null || instanceName.length() == 0)
      return null;
    final Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(instanceName));
    if (adaptation == null)
      throw new DataServicesException("The dataset '" + instanceName + "' does not exist in '" + home.getKey().getName() + "'");
    return adaptation;
  }

  /**
   * Runs, in one transaction on the given home and dataset, the operations of the given request
   * elements, each holding one operation element.
   *
   * @throws OperationException if an operation fails; the transaction is then rolled back.
   */
  public static void executeOperations(
    final DsaOperationHandler multiHandler,
    final AdaptationHome home,
    final Adaptation adaptation,
    final List<SOAPElement> requests,
    final XMLStreamResponseWriterImpl serializer,
    final Session session)
    throws OperationException
  {
    // One operation context is shared by all requests, so they run in one procedure and lock the
    // homes gathered from all of them.
    final DsaContextForOperation operationContext = new DsaContextForOperation(home, multiHandler, serializer, true);
    boolean modifies = false;
    for (Iterator<SOAPElement> i = requests.iterator(); i.hasNext();)
    {
      final SOAPElement request = i.next();
      final DsaOperationHandler handler = DsvRegistry.getInstance().getOperationHandlerFromElement(SOAPMessageHelper.getFirstChildSOAPElementOrNull(request));
      // Checked for every request before any runs, so a single non-table operation fails the whole
      // request before a transaction starts.
      if (!(handler instanceof DsaOperationRequiresTransaction))
        throw operationContext.createOperationException("The operation of a multiple request must be a table operation");
      // One modifying operation is enough to make the whole batch read-write.
      modifies |= handler instanceof DsvOperationHandler && ((DsvOperationHandler) handler).isModifyOperation();
      // The object is not kept here: it is reached later through getAllContextForRequest.
      new DsaContextForRequest(operationContext, handler, request, adaptation);
    }
    final Procedure procedure;
    if (modifies)
      procedure = new DsvProcedure_ReadWrite(operationContext.getAllContextForRequest(), operationContext.getAllHomesToBeLocked());
    else
      procedure = new DsvProcedure_ReadOnly(operationContext.getAllContextForRequest(), operationContext.getAllHomesToBeLocked());
    // A failure is reported in the result rather than thrown, so it is rethrown here.
    final ProcedureResult result = ProgrammaticService.createForSession(session, home).execute(procedure);
    if (result.hasFailed())
      throw result.getException();
  }

  /**
   * Runs the operation of the given request element on the given home and dataset, writing its
   * response on the given serializer: read-only unless the handler modifies data.
   *
   * @param adaptation the dataset of the request, <code>null</code> if it names none.
   * @throws OperationException if the operation fails; the transaction is then rolled back.
   */
  public static void executeOperation(
    final DsaOperationHandler handler,
    final AdaptationHome home,
    final Adaptation adaptation,
    final SOAPElement element,
    final XMLStreamResponseWriterImpl serializer,
    final Session session)
    throws OperationException
  {
    final DsaContextForOperation operationContext = new DsaContextForOperation(home, handler, serializer, false);
    // Only "true", in any case, disables blocking constraints; any other value enables them. An
    // absent header leaves the context's default.
    final String blockingConstraintsDisabled = DsvOperationHandlerHelper.extractDataFromHeader(element, DsvTableOperationHandler.BLOCKING_CONSTRAINTS_DISABLED_PARAMETER);
    if (blockingConstraintsDisabled != null)
      operationContext.setBlockingConstraintsDisabled(Boolean.valueOf(blockingConstraintsDisabled).booleanValue());
    new DsaContextForRequest(operationContext, handler, element, adaptation);
    final boolean modifies = (handler instanceof DsvOperationHandler && ((DsvOperationHandler) handler).isModifyOperation())
      || (handler instanceof DscOperationHandler && ((DscOperationHandler) handler).isModifyOperation());
    final Procedure procedure;
    if (modifies)
      procedure = new DsvProcedure_ReadWrite(operationContext.getAllContextForRequest(), operationContext.getAllHomesToBeLocked());
    else
      procedure = new DsvProcedure_ReadOnly(operationContext.getAllContextForRequest(), operationContext.getAllHomesToBeLocked());
    final ProcedureResult result = ProgrammaticService.createForSession(session, home).execute(procedure);
    if (result.hasFailed())
      throw result.getException();
  }
}
