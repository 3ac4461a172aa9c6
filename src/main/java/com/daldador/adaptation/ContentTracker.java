package com.daldador.adaptation;

import com.daldador.boot.VM;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Records the ids of the instances whose values or rights maps are set,
 * keyed by their reference, while tracking is enabled in the internal
 * development environment.
 */
final class ContentTracker {

    private static boolean enabled = false;

    /** Ids of instances whose values map was set, by reference. */
    private static final Map valuesByReference = new HashMap();

    /** Ids of instances whose rights map was set, by reference. */
    private static final Map rightsByReference = new HashMap();

    /** Toggles recording. Resets the recorded maps. */
    protected static void setEnabled(final boolean enable) {
        enabled = enable;
        valuesByReference.clear();
        rightsByReference.clear();
    }

    private static boolean isTrackingDisabled() {
        return !enabled || !com.daldador.boot.VM.dev.isInternalDevelopmentEnvironment();
    }

    /**
     * Records the id of the instance under its reference in the map
     * matching the content type. Called from {@link AdaptationInstance#setMap}.
     */
    protected static void recordSnapshot(final CfContentType contentType, final AdaptationInstance instance) {

        if (isTrackingDisabled()) return;
        if (contentType.isHeader()) return;

        if (contentType.isValues()) {
            valuesByReference.put(instance.getReference(), instance.toStringId());
        }
        if (contentType.isRights()) {
            rightsByReference.put(instance.getReference(), instance.toStringId());
        }
    }

    /** Drains the values map and returns it. Static map is cleared. */
    protected static Map drainValues() {
        if (valuesByReference.isEmpty()) return Collections.EMPTY_MAP;
        final Map drained = new HashMap(valuesByReference);
        valuesByReference.clear();
        return drained;
    }

    /** Drains the rights map and returns it. Static map is cleared. */
    protected static Map drainRights() {
        if (rightsByReference.isEmpty()) return Collections.EMPTY_MAP;
        final Map drained = new HashMap(rightsByReference);
        rightsByReference.clear();
        return drained;
    }

}
