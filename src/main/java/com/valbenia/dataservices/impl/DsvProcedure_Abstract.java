package com.valbenia.dataservices.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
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
public abstract class DsvProcedure_Abstract implements Procedure
{
  private final List<DsvHandlerOperationContext> contexts;

  /** The homes accessed by the operations. */
  private final Collection<AdaptationHome> filteredHomes;

  protected DsvProcedure_Abstract(
    final List<DsvHandlerOperationContext> contexts,
    final Collection<AdaptationHome> filteredHomes)
  {
    if (contexts == null)
      throw new IllegalArgumentException("contexts is null");
    this.contexts = contexts;
    this.filteredHomes = filteredHomes;
  }

  public final void execute(final ProcedureContext procedureContext) throws Exception
  {
    for (Iterator<DsvHandlerOperationContext> i = this.contexts.iterator(); i.hasNext();)
    {
      final DsvHandlerOperationContext context = i.next();
      final DsaContextForRequest request = context.getContextForRequest();
      request.getSOAPContextForOperation().setProcedureContext(procedureContext);
      final DsaOperationRequiresTransaction handler = (DsaOperationRequiresTransaction) request.getOperationHandler();
      handler.executeInProcedure(context.getOperationElement(), request, procedureContext.getSession());
    }
  }

  protected final Collection<AdaptationHome> getFilteredHomes()
  {
    return this.filteredHomes;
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
