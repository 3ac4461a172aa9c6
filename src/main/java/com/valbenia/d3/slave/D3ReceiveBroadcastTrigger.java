package com.valbenia.d3.slave;

import com.valbenia.service.OperationException;

/**
 * Abstract implementation to be used to configure trigger actions run on incoming broadcast
 * reception.
 */
public abstract class D3ReceiveBroadcastTrigger
{
    /**
     * Performs this triggered action before the incoming broadcast is applied.<br/>
     * This method does nothing by default.
     *
     * @param reception
     *            Context of this reception execution.
     * @throws OperationException
     *             If the action fails.
     */
    public void handleBeforeBroadcast(D3ReceiveBroadcastBeforeContext reception)
        throws OperationException
    {

    }

    /**
     * Performs this triggered action after the incoming broadcast is applied.<br/>
     * This method does nothing by default.
     *
     * @param reception
     *            Context of this reception execution.
     * @throws OperationException
     *             If the action fails.
     */
    public void handleAfterBroadcast(D3ReceiveBroadcastAfterContext reception)
        throws OperationException
    {

    }
}
