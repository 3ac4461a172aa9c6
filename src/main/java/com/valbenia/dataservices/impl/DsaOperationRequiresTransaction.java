/*
 * Marks an operation that runs inside a transaction procedure and reports whether it modifies
 * data.
 */
package com.valbenia.dataservices.impl;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.service.Session;

public interface DsaOperationRequiresTransaction
{

  public boolean isModifyOperation();

  public void executeInProcedure(
    SOAPElement soapMessage,
    DsaContextForRequest serverContext,
    Session session)
    throws Exception;

}
