/*
 * Supplies the federation-mode statuses for the global view. Each value matches the detailed
 * federation provider, so both views report the same federation instances.
 */
package com.valbenia.d3.master.status;

final class DeliveryStatusGlobalFederationLibrary
extends DeliveryStatusGlobalLibrary {
    protected DeliveryStatusGlobalFederationLibrary() {
    }

    @Override
    public DeliveryStatus getFailureStatus() {
        return DeliveryStatus.federationFailed;
    }

    @Override
    public DeliveryStatus getInProgressStatus() {
        return DeliveryStatus.federationInProgress;
    }

    @Override
    public DeliveryStatus getSuccessStatus() {
        return DeliveryStatus.federationSuccess;
    }

    @Override
    public DeliveryStatus getWaitStatus() {
        // Unlike the cluster provider, federation has a wait state.
        return DeliveryStatus.federationWaiting;
    }

    @Override
    public DeliveryStatus getAbortedStatus() {
        return DeliveryStatus.federationAborted;
    }
}
