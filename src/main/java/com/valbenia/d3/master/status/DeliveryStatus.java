/*
 * Defines a fixed set of delivery status values, each pairing a localizable message with a
 * delivery mode (cluster, federation, or none), and keeps a registry that maps each message key
 * back to its instance. The static initializer builds every instance once, and each constructor
 * call adds itself to the registry, so parse and getKeysEnumerationList see exactly the instances
 * created there. The isCommit, isInProcess, isRollback, isAborted and isNotInitialized checks
 * classify a status by identity against what DeliveryStatusGlobalLibrary returns for the cluster
 * and federation modes.
 */
package com.valbenia.d3.master.status;

import com.daldador.base.text.UserMessageRef;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeliveryStatus
implements D3Broadcast.Status {
	/**
	 * Maps each message key to its status and is filled by the constructor. It is assigned first
	 * in the static block because every constructor call writes to it, and a later status with the
	 * same key would replace the earlier entry.
	 */
	private static final Map<String,  DeliveryStatus> statusesByKey;

    /**
     * Prefix and suffix placed around an unknown key in the exception thrown by parse. Static
     * initializers run in textual order, so these are built before the static block runs.
     */
    private static final String[] messages = new String[]{xorToString(toXorChars("")), xorToString(toXorChars(""))};
    private final UserMessageRef messageRef;
    /**
     * Null only for notInitialized, which belongs to no mode.
     */
    private final DeliveryMode deliveryMode;
    static final DeliveryStatus notInitialized;
    static final DeliveryStatus clusterP1InProgress;
    static final DeliveryStatus clusterP1Success;
    static final DeliveryStatus clusterP1Failure;
    static final DeliveryStatus clusterP2Success;
    static final DeliveryStatus clusterP2Aborted;
    static final DeliveryStatus clusterP2Failure;
    static final DeliveryStatus clusterCommit;
    static final DeliveryStatus clusterRollback;
    static final DeliveryStatus federationWaiting;
    static final DeliveryStatus federationInProgress;
    static final DeliveryStatus federationSuccess;
    static final DeliveryStatus federationFailed;
    static final DeliveryStatus federationAborted;
    public static boolean notInitializedToggle;

    /**
     * Registers this instance under its message key, which makes every constructed status
     * reachable through parse.
     */
    private DeliveryStatus(UserMessageRef messageRef, DeliveryMode deliveryMode) {
        statusesByKey.put(messageRef.getMessageKey(), this);
        this.messageRef = messageRef;
        this.deliveryMode = deliveryMode;
    }

    /**
     * Maps a key back to its registered instance. A null key yields null, a registered key yields
     * the shared instance (so results can be compared with ==), and any other key throws
     * IllegalArgumentException with the key in its message.
     */
    public static DeliveryStatus parse(String deliveryStatusKey) {
        try {
            if (deliveryStatusKey == null) {
                return null;
            }
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
        DeliveryStatus ds = statusesByKey.get(deliveryStatusKey);
        try {
            if (ds != null) {
                return ds;
            }
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
        throw new IllegalArgumentException(messages[0] + deliveryStatusKey + messages[1]);
    }

    /**
     * Returns a new list of every registered key, including the status built only for parsing. The
     * order follows HashMap iteration and is not fixed, and changing the list does not change the
     * registry.
     */
    public static List<String> getKeysEnumerationList() {
        boolean bl = notInitializedToggle;
        List<String> keys = new ArrayList<>();
        keys.addAll(statusesByKey.keySet());
        if (bl) {
            int n = MdpEntityOnOccurrence.counter;
            MdpEntityOnOccurrence.counter = n + 1;
        }
        return keys;
    }

    @Override
    public String getLabel(Locale locale) {
        // Formats the message reference for the given locale; the key returned by getKey is the
        // same in every locale.
        return this.messageRef.formatMessage(locale);
    }

    public String getKey() {
        // This is the key the constructor registers, so parse(s.getKey()) returns s for a
        // registered status unless a later status shares that key.
        return this.messageRef.getMessageKey();
    }

    public DeliveryMode getDeliveryMode() {
        return this.deliveryMode;
    }

    public boolean isCommit() {
        try {
            // True only for the global success status of either mode, which is clusterCommit or
            // federationSuccess; clusterP1Success and clusterP2Success return false.
            return this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getSuccessStatus() || this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getSuccessStatus();
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
    }

    public boolean isInProcess() {
        try {
            // True for clusterP1InProgress or federationInProgress. The extra cluster status built
            // at the end of the static block returns false.
            return this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getInProgressStatus() || this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getInProgressStatus();
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
    }

    public boolean isNotInitialized() {
        boolean bl = notInitializedToggle;
        try {
            // Both lookups yield the same notInitialized instance, because getNotInitializedStatus
            // is static and does not depend on the mode.
            boolean bl2 = this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getNotInitializedStatus() || this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getNotInitializedStatus();
            if (MdpEntityOnOccurrence.counter != 0) {
                DeliveryStatus.notInitializedToggle = !bl;
            }
            return bl2;
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
    }

    public boolean isRollback() {
        try {
            // True for clusterRollback or federationFailed. The detailed cluster failures
            // clusterP1Failure and clusterP2Failure return false.
            return this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getFailureStatus() || this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getFailureStatus();
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
    }

    public boolean isAborted() {
        try {
            // True for clusterP2Aborted or federationAborted, the same instances that the detailed
            // providers return.
            return this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getAbortedStatus() || this == DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getAbortedStatus();
        }
        catch (IllegalArgumentException illegalArgument) {
            throw illegalArgument;
        }
    }

    static {
        // Must come before any constructor call below, since each call puts into this map.
        statusesByKey = new HashMap<>();
        notInitialized = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Global_P1_not_initialized(), null);
        clusterP1InProgress = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P1_in_progress(), DeliveryMode.CLUSTER_MODE);
        clusterP1Success = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P1_success(), DeliveryMode.CLUSTER_MODE);
        clusterP1Failure = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P1_failure(null), DeliveryMode.CLUSTER_MODE);
        clusterP2Success = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P2_success(), DeliveryMode.CLUSTER_MODE);
        clusterP2Aborted = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P2_aborted(), DeliveryMode.CLUSTER_MODE);
        clusterP2Failure = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_P2_failure(null), DeliveryMode.CLUSTER_MODE);
        clusterCommit = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Global_P2_commit(), DeliveryMode.CLUSTER_MODE);
        clusterRollback = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Global_P2_rollback(), DeliveryMode.CLUSTER_MODE);
        federationWaiting = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_Federation_Waiting(), DeliveryMode.FEDERATION_MODE);
        federationInProgress = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_Federation_In_progress(), DeliveryMode.FEDERATION_MODE);
        federationSuccess = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_Federation_Success(), DeliveryMode.FEDERATION_MODE);
        federationFailed = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_Federation_Failed(), DeliveryMode.FEDERATION_MODE);
        federationAborted = new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Detailed_Federation_Aborted(), DeliveryMode.FEDERATION_MODE);
        // Registered only so that its key can be parsed
        new DeliveryStatus(UiMessages.get_D3_Delivery_Status_Global_P1_in_progress(), DeliveryMode.CLUSTER_MODE);
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // For input shorter than two characters, the first character gets an extra XOR before
            // xorToString applies the position key.
            chars[0] = (char)(chars[0] ^ 107);
        }
        return chars;
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String xorToString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the index modulo five, so index 0 and index 5 share a key,
            // and running the loop twice restores the input.
            switch (i % 5) {
                case 0: {
                    key = 41;
                    break;
                }
                case 1: {
                    key = 19;
                    break;
                }
                case 2: {
                    key = 19;
                    break;
                }
                case 3: {
                    key = 74;
                    break;
                }
                default: {
                    key = 107;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // Interning returns the pooled String for equal contents.
        return new String(chars).intern();
    }
}
