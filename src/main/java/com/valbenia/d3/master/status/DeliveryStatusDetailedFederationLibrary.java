/*
 * Supplies the federation-mode statuses for the detailed view. Federation has one value per
 * outcome, so the phase flags are ignored.
 */
package com.valbenia.d3.master.status;

final class DeliveryStatusDetailedFederationLibrary
extends DeliveryStatusDetailedLibrary {
    protected DeliveryStatusDetailedFederationLibrary() {
    }

    @Override
    public DeliveryStatus getFailureStatus(boolean inP2) {
        // inP2 has no effect, and both phases map to federationFailed.
        return DeliveryStatus.federationFailed;
    }

    @Override
    public DeliveryStatus getInProgressStatus() {
        return DeliveryStatus.federationInProgress;
    }

    @Override
    public DeliveryStatus getSuccessStatus(boolean toBeCommitted) {
        // toBeCommitted has no effect.
        return DeliveryStatus.federationSuccess;
    }

    @Override
    public DeliveryStatus getWaitStatus() {
        return DeliveryStatus.federationWaiting;
    }

    @Override
    public DeliveryStatus getAbortedStatus() {
        return DeliveryStatus.federationAborted;
    }
}
