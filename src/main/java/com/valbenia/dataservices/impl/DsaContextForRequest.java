package com.valbenia.dataservices.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * When running an operation, context object through which you can access useful information from
 * the runtime environment.
 */
public final class DsaContextForRequest {

  private final Adaptation adaptation;

  private final DsaOperationHandler operationHandler;

  private AdaptationTable table;

  private final DsaContextForOperation soapContextForOperation;

  private final static String[] strings = {xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))};

  protected DsaContextForRequest(
      DsaContextForOperation soapContextForOperation,
      DsaOperationHandler operationHandler,
      SOAPElement elementBodyOriginal,
      Adaptation adaptation
  ) {
    this.soapContextForOperation = soapContextForOperation;
    if (this.soapContextForOperation == null)
      throw new IllegalAccessError(strings[0]);

    this.operationHandler = operationHandler;
    this.adaptation = adaptation;

    soapContextForOperation.addContextForRequest(new DsvHandlerOperationContext(this, elementBodyOriginal));
  }

  public DsaContextForRequest(
      DsaContextForOperation soapContextForOperation,
      DsaOperationHandler operationHandler,
      SOAPElement elementBodyOriginal
  ) {
    this(soapContextForOperation, operationHandler, elementBodyOriginal, null);
  }

  /**
   * Returns the adaptation concerned by the current request, or <code>null</code> if there is none.
   *
   * @return The adaptation concerned by the current request, or <code>null</code> if there is none.
   */
  public Adaptation getAdaptationOrNull() {
    return adaptation;
  }

  /**
   * Returns information about the operation invocation context.
   *
   * @return Information about the operation invocation context.
   */
  public DsaContextForOperation getSOAPContextForOperation() {
    return soapContextForOperation;
  }

  /**
   * Returns the home on which you are running the operation, or <code>null</code> if there is none.
   *
   * @return The home on which you are running the operation, or <code>null</code> if there is none.
   */
  public AdaptationHome getHomeOrNull() {
    return getSOAPContextForOperation().getHomeOrNull();
  }

  /**
   * Returns the namespace name to be used for processing within the operation.
   * <p>
   * For a multi request the namespace name of the operation's handler is used, otherwise the one
   * of this request's handler.
   * </p>
   *
   * @return The namespace name to be used for processing within the operation.
   */
  public String getNamespaceName() {
    if (getSOAPContextForOperation().isMulti()) {
      return getSOAPContextForOperation().getOperationHandler().getNamespaceName();
    }
    return operationHandler.getNamespaceName();
  }

  /**
   * Returns the current operation handler.
   *
   * @return The current operation handler.
   */
  public DsaOperationHandler getOperationHandler() {
    return operationHandler;
  }

  /**
   * Returns the procedure context of the current operation, or <code>null</code> if none was set.
   *
   * @return The procedure context of the current operation, or <code>null</code> if none was set.
   */
  public ProcedureContext getProcedureContext() {
    return getSOAPContextForOperation().getProcedureContext();
  }

  /**
   * Returns the current table adaptation, or <code>null</code> if none is set.
   *
   * @return The current table adaptation, or <code>null</code> if none is set.
   */
  public AdaptationTable getTableOrNull() {
    return table;
  }

  /**
   * Returns the current table adaptation.
   *
   * @return The current table adaptation.
   */
  public AdaptationTable getTable()
      throws OperationException {
    if (table != null)
      return table;
    else
      throw OperationException.createError(strings[1]);
  }

  public String getSOAPTableName() {
    AdaptationTable tableOrNull = getTableOrNull();
    if (tableOrNull == null)
      return null;
    else
      return tableOrNull.getTablePath().getLastStep().format();
  }

  /**
   * Checks if a message of type INFO should be logged by the platform. This can be used to decide
   * to log or not a message.
   *
   * @return <code>true</code> if messages of type INFO are logged by the platform.
   */
  public boolean isLogInfo() {
    return getSOAPContextForOperation().isLogInfo();
  }

  /**
   * Logs an INFO message to the platform logging system.
   */
  public void logInfo(String message) {
    getSOAPContextForOperation().logInfo(message);
  }

  /**
   * Logs a WARN message to the platform logging system.
   */
  public void logWarn(String message) {
    getSOAPContextForOperation().logWarn(message);
  }

  public void setTable(AdaptationTable table) {
    this.table = table;
  }

  public XMLStreamResponseWriterImpl getOperationSerializer() {
    return getSOAPContextForOperation().getOperationSerializer();
  }

  /**
   * Returns the writer of the operation's response serializer.
   *
   * @return The writer of the operation's response serializer.
   */
  public XMLStreamWriter getXMLWriter() {
    return getOperationSerializer().getWriter();
  }

  private static char[] toXorChars( String encoded){
    char[] result = encoded.toCharArray();

    if(result.length < 2)
      result[0] ^= 125;

    return result;
  }

  private static String xorDecode( char[] enc){
    for( int c = 0, i = 0, l = enc.length; i < l; c = ++i){
      switch(c % 5){
        case 0: { enc[i] ^= 44; break;} case 1: { enc[i] ^= 24; break;} case 2: { enc[i] ^= 7; break;}
        case 3: { enc[i] ^= 13; break;} default: enc[i] ^= 125;
      }
    }
    return new String(enc).intern();
  }

}
