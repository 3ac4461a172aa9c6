/*
 * Read-only variant of the abstract SOAP procedure; it adds no behaviour beyond marking itself as
 * a ReadOnlyProcedure.
 */
package com.valbenia.soap.handlers;

import com.valbenia.service.ReadOnlyProcedure;

import java.util.List;

final class WebServiceProcedure_ReadOnly  extends  WebServiceProcedure_Abstract implements ReadOnlyProcedure
{
  protected WebServiceProcedure_ReadOnly(List allOperations, HandlerEnvironment handlerEnvironment)
  {
    super(allOperations, handlerEnvironment);
  }
}
