package com.valbenia.soap.handlers;

import java.util.List;

/**
 * Read-write Procedure implementation class for dynamic SOAP API.
 */
final class WebServiceProcedure_ReadWrite extends WebServiceProcedure_Abstract
{
  /**
   * Constructor.
   * @param allOperations List of SOAPElement to execute. If the list is <code>null</code>, a <code>IllegalArgumentException</code> is thrown.
   * If multi mode is not enabled and the size of the List <i>allOperations</i> is greater than 1, an <code>IllegalArgumentException</code> is thrown as well.
   * @param handlerEnvironment Handler for this execution.
   */
  protected WebServiceProcedure_ReadWrite(List allOperations, HandlerEnvironment handlerEnvironment)
  {
    super(allOperations, handlerEnvironment);
  }
}
