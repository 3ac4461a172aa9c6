/*
 * Supplies the cluster-mode statuses for the global view, where the outcome is a commit or a
 * rollback rather than a result for each phase. DeliveryStatus's isCommit and isRollback test
 * against these values. Like the detailed cluster provider, it has no wait state and throws
 * instead.
 */
package com.valbenia.d3.master.status;

final class DeliveryStatusGlobalClusterLibrary
extends DeliveryStatusGlobalLibrary {
    private static final String waitUnsupportedMessage = xorToString(toXorChars(""));

    protected DeliveryStatusGlobalClusterLibrary() {
    }

    @Override
    public DeliveryStatus getFailureStatus() {
        // Returned for any cluster failure, whatever the phase.
        return DeliveryStatus.clusterRollback;
    }

    @Override
    public DeliveryStatus getInProgressStatus() {
        // Shared with the detailed cluster provider, so isInProcess is true for the value either
        // provider returns.
        return DeliveryStatus.clusterP1InProgress;
    }

    @Override
    public DeliveryStatus getSuccessStatus() {
        return DeliveryStatus.clusterCommit;
    }

    @Override
    public DeliveryStatus getWaitStatus() {
        // Thrown as an Error rather than an exception, so a catch of Exception does not stop it.
        throw new IllegalAccessError(waitUnsupportedMessage);
    }

    @Override
    public DeliveryStatus getAbortedStatus() {
        return DeliveryStatus.clusterP2Aborted;
    }

    private static char[] toXorChars(String message) {
        char[] chars = message.toCharArray();
        // Inputs shorter than two characters get an extra XOR on the first character before
        // xorToString runs.
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 93);
        }
        return chars;
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String xorToString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is chosen by the index modulo five, so it repeats every five characters.
            switch (i % 5) {
                case 0: {
                    key = 91;
                    break;
                }
                case 1: {
                    key = 121;
                    break;
                }
                case 2: {
                    key = 45;
                    break;
                }
                case 3: {
                    key = 70;
                    break;
                }
                default: {
                    key = 93;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
