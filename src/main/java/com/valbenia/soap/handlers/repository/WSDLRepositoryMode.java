package com.valbenia.soap.handlers.repository;

/**
 * Generation mode for repository WSDL.
 * 
 */
public final class WSDLRepositoryMode
{
    private WSDLRepositoryMode()
    {
    }

    /**
     * Returns <code>true</code> if WSDL must be generated for all operations.
     * 
     * @return <code>true</code> if WSDL must be generated for all operations, <code>false</code> otherwise.
     */
    public boolean isAll()
    {
        return (this == ALL);
    }

    /**
     * Returns <code>true</code> if WSDL must be generated for data space operations only.
     * 
     * @return <code>true</code> if WSDL must be generated for data space operations only, <code>false</code> otherwise.
     */
    public boolean isDataSpace()
    {
        return (this == DATASPACE);
    }

    /**
     * Returns <code>true</code> if WSDL must be generated for workflow operations only.
     * 
     * @return <code>true</code> if WSDL must be generated for workflow operations only, <code>false</code> otherwise.
     */
    public boolean isWorkflow()
    {
        return (this == WORKFLOW);
    }

    /**
     * WSDL mode making up all repository WSDL.
     */
    public static final WSDLRepositoryMode ALL = new WSDLRepositoryMode();

    /**
     * WSDL mode related to data space operations only.
     */
    public static final WSDLRepositoryMode DATASPACE = new WSDLRepositoryMode();

    /**
     * WSDL mode related to workflow operations only.
     */
    public static final WSDLRepositoryMode WORKFLOW = new WSDLRepositoryMode();

}
