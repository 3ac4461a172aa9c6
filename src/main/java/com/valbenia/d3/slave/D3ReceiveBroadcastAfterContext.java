package com.valbenia.d3.slave;

import com.valbenia.d3.D3Broadcast;

/**
 * Context given to a {@link D3ReceiveBroadcastTrigger} after a broadcast has been received.
 */
public interface D3ReceiveBroadcastAfterContext
    extends D3ReceiveBroadcastExecutionContext
{
    /**
     * Status of the broadcast reception.
     *
     * @return Status of the broadcast reception.
     */
    D3Broadcast.Status getStatus();
}
