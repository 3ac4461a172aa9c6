package com.valbenia.d3.archive;

import com.valbenia.service.Archive;

/**
 * Callback interface to import an archive that is received from a master node.
 */
public interface ArchiveImportListener
{

    /**
     * This method is called to import the received D3 snapshot archive in the slave on which this listener is registered.
     * 
     * @param anArchive
     *            the archive containing the data broadcast from the master.
     */
    void performArchiveImport(final Archive anArchive);

    /**
     * This method is called if an error occurred during or prior to the archive reception and/or import.
     * 
     * @param aMessage
     *            an error message that describes the error that occurred.
     * @param anException
     *            an exception or <code>null</code> if no exception was thrown.
     */
    void handleArchiveImportError(final String aMessage, final Throwable anException);

    /**
     * This method is called to obtain MD5 checksum computed on the binary file that is expected to be received.
     * 
     * @return a String corresponding to the MD5 checksum computed on the expected binary file that is expected to be received.
     */
    String getExpectedMd5Sum();
}
