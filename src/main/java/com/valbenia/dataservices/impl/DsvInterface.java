package com.valbenia.dataservices.impl;

import com.daldador.ws.xml.soap.SOAPElement;

/**
* Interface implemented by classes used to register and handle data service operations.
*/
interface DsvInterface
{
    /**
     * Return the namespace of the data service extension.
     *
     * @return the namespace of the data service extension
     */
    String getServiceNamespaceName();

    /**
     * Return an handler for the operation.
     *
     * @param elm The operation element of the request.
     * @return an handler for the operation
     */
    DsaOperationHandler getOperationHandlerFromElement(SOAPElement elm);

    /**
     * Return an handler for the operation.
     *
     * @param actionName The action of the operation
     * @return an handler for the operation
     */
    DsaOperationHandler getOperationHandlerFromAction(String actionName);
}
