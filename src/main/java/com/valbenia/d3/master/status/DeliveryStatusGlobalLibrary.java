/*
 * Holds the per-mode providers of global statuses, keyed by delivery mode and filled once in the
 * static block. DeliveryStatus's classification methods query it for both modes.
 */
package com.valbenia.d3.master.status;

import com.valbenia.d3.DeliveryMode;

import java.util.HashMap;
import java.util.Map;

public abstract class DeliveryStatusGlobalLibrary {
    private static final Map<DeliveryMode,  DeliveryStatusGlobalLibrary> libraryByMode = new HashMap();

    public static DeliveryStatusGlobalLibrary getStatus(DeliveryMode deliveryMode) {
        // Null for a mode with no provider; the classification methods ask only for the two
        // registered modes.
        return libraryByMode.get(deliveryMode);
    }

    /**
     * Static and independent of mode, so every mode shares the single notInitialized status.
     */
    public static DeliveryStatus getNotInitializedStatus() {
        return DeliveryStatus.notInitialized;
    }

    public abstract DeliveryStatus getFailureStatus();

    public abstract DeliveryStatus getInProgressStatus();

    public abstract DeliveryStatus getSuccessStatus();

    public abstract DeliveryStatus getWaitStatus();

    public abstract DeliveryStatus getAbortedStatus();

    static {
        libraryByMode.put(DeliveryMode.CLUSTER_MODE, new DeliveryStatusGlobalClusterLibrary());
        libraryByMode.put(DeliveryMode.FEDERATION_MODE, new DeliveryStatusGlobalFederationLibrary());
    }
}
