package com.valbenia.soap.handlers;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.service.Session;

import org.w3c.dom.Document;

/**
 * This interface enables to handle operations that require a transaction.
 */
public interface OperationRequiresTransaction
{
	/**
	 * @return <code>true</code> for modification operation, <code>false</code> for non-modifying operation.
	 */
	public boolean isModifyOperation();
	
	/**
	 * Execute the incoming SOAP operation according to the prepared environment.
	 * 
	 * @param soapElementParam
	 *            the request formated in XML
	 * @param env
	 *            the environment that contains the parameters of the request.
	 * @param session
	 *            the session of the request.
	 * @throws Exception
	 *             any exception can occur in the procedure.
	 * @return an xml document for the SOAP response.
	 */
	public Document executeSOAPElementInProcedure(SOAPElement soapElementParam, HandlerEnvironment env, Session session)
			throws Exception;
}
