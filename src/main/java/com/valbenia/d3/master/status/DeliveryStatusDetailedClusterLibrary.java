/*
 * Supplies the cluster-mode statuses for the detailed view and picks between the phase-one and
 * phase-two values from the boolean arguments. Cluster mode has no wait state, so asking for one
 * throws an IllegalAccessError instead of returning a status.
 */
package com.valbenia.d3.master.status;

final class DeliveryStatusDetailedClusterLibrary
extends DeliveryStatusDetailedLibrary {
    /**
     * Message for that error, built once when the class is initialized.
     */
    private static final String waitUnsupportedMessage = xorToString(toXorChars(""));

    protected DeliveryStatusDetailedClusterLibrary() {
    }

    @Override
    public DeliveryStatus getFailureStatus(boolean inP2) {
        // True selects the phase-two failure and false the phase-one failure.
        if (inP2) {
            return DeliveryStatus.clusterP2Failure;
        }
        return DeliveryStatus.clusterP1Failure;
    }

    @Override
    public DeliveryStatus getInProgressStatus() {
        return DeliveryStatus.clusterP1InProgress;
    }

    @Override
    public DeliveryStatus getSuccessStatus(boolean toBeCommitted) {
        // True selects clusterP2Success and false clusterP1Success; neither is the clusterCommit
        // value that isCommit tests for.
        if (toBeCommitted) {
            return DeliveryStatus.clusterP2Success;
        }
        return DeliveryStatus.clusterP1Success;
    }

    @Override
    public DeliveryStatus getWaitStatus() {
        // IllegalAccessError is an Error, so a catch of Exception will not stop it.
        throw new IllegalAccessError(waitUnsupportedMessage);
    }

    @Override
    public DeliveryStatus getAbortedStatus() {
        // Same instance the global cluster provider returns, so isAborted is true for it.
        return DeliveryStatus.clusterP2Aborted;
    }

    private static char[] toXorChars(String message) {
        char[] chars = message.toCharArray();
        // Inputs shorter than two characters get an extra XOR on the first character before the
        // position key is applied.
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 102);
        }
        return chars;
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String xorToString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five positions, chosen by the index modulo five.
            switch (i % 5) {
                case 0: {
                    key = 19;
                    break;
                }
                case 1: {
                    key = 113;
                    break;
                }
                case 2: {
                    key = 51;
                    break;
                }
                case 3: {
                    key = 51;
                    break;
                }
                default: {
                    key = 102;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
