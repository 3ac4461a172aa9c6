package com.valbenia.d3.slave;

import com.valbenia.d3.DeliveryMode;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.Session;

/**
 * Generic context for a broadcast reception execution.
 */
public interface D3ReceiveBroadcastExecutionContext
{
    /**
     * Repository where the trigger context is executed.
     *
     * @return Repository where the trigger context is executed.
     */
    Repository getRepository();

    /**
     * Session executing the action on the repository.
     *
     * @return Session executing the action on the repository.
     */
    Session getSession();

    /**
     * Delivery mode of the broadcast.
     *
     * @return Delivery mode of the broadcast.
     */
    DeliveryMode getDeliveryMode();

    /**
     * Branch on which the broadcast is delivered.
     *
     * @return Branch on which the broadcast is delivered.
     */
    BranchKey getDeliveryBranch();

    /**
     * Version of the current broadcast.
     *
     * @return Version of the current broadcast.
     */
    VersionKey getCurrentBroadcastVersion();

}
