package com.valbenia.d3.slave;

import com.valbenia.instance.VersionKey;

/**
 * Context given to a {@link D3ReceiveBroadcastTrigger} before a received broadcast is applied.
 */
public interface D3ReceiveBroadcastBeforeContext
    extends D3ReceiveBroadcastExecutionContext
{
    /**
     * Version of the last broadcast received.
     *
     * @return Version of the last broadcast received.
     */
    VersionKey getLastBroadcastVersion();
}
