/*
 * Holds the per-mode providers of detailed statuses, with one cluster and one federation
 * implementation added once in the static block and looked up by delivery mode.
 */
package com.valbenia.d3.master.status;

import com.valbenia.d3.DeliveryMode;

import java.util.HashMap;
import java.util.Map;

public abstract class DeliveryStatusDetailedLibrary {
    private static final Map<DeliveryMode,  DeliveryStatusDetailedLibrary> libraryByMode = new HashMap();

    public static DeliveryStatusDetailedLibrary getStatus(DeliveryMode deliveryMode) {
        // Null for any mode other than the two registered.
        return libraryByMode.get(deliveryMode);
    }

    /**
     * Implementations pick the phase from inP2, but the federation one ignores it.
     */
    public abstract DeliveryStatus getFailureStatus(boolean inP2);

    public abstract DeliveryStatus getInProgressStatus();

    public abstract DeliveryStatus getSuccessStatus(boolean toBeCommitted);

    public abstract DeliveryStatus getWaitStatus();

    public abstract DeliveryStatus getAbortedStatus();

    static {
        libraryByMode.put(DeliveryMode.CLUSTER_MODE, new DeliveryStatusDetailedClusterLibrary());
        libraryByMode.put(DeliveryMode.FEDERATION_MODE, new DeliveryStatusDetailedFederationLibrary());
    }
}
