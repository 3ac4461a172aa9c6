/*
 * Process-wide register of tables in three separate groups, each mapping a table path to the
 * table's string id. Record calls add entries only after reset(true) and only in the internal
 * development environment. Each drain call returns a copy of its group and empties it, so a later
 * drain sees only tables recorded since.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class TableTracker
{
    private static boolean enabled = false;
    private static final Map firstTables = new HashMap();
    private static final Map secondTables = new HashMap();
    private static final Map thirdTables = new HashMap();

    /**
     * Clears all three groups whatever the flag, so reset(false) also discards anything not yet
     * drained.
     */
    protected static void reset(boolean enabled) {
        firstTables.clear();
        secondTables.clear();
        thirdTables.clear();
        TableTracker.enabled = enabled;
    }

    private static boolean isTrackingDisabled() {
        if (!enabled) {
            return true;
        }

        if (!VM.dev.isInternalDevelopmentEnvironment()) {
            return true;
        }

        return false;
    }

    protected static void recordFirst(TableImpl table) {
        if (isTrackingDisabled()) {
            return;
        }

        // Recording the same path again replaces its id, so each path appears once per group.
        firstTables.put(table.getTablePath(), table.toStringId());
    }

    protected static Map drainFirst() {
        // Draining works while tracking is off, and it returns an immutable empty map rather than
        // a new HashMap when nothing was recorded.
        if (firstTables.isEmpty()) {
            return Collections.emptyMap();
        }
        Map drainFirst = new HashMap(firstTables);
        firstTables.clear();
        return drainFirst;
    }

    protected static void recordSecond(TableImpl table) {
        if (isTrackingDisabled()) {
            return;
        }
        secondTables.put(table.getTablePath(), table.toStringId());
    }

    protected static Map drainSecond() {
        if (secondTables.isEmpty()) {
            return Collections.emptyMap();
        }
        Map drainSecond = new HashMap(secondTables);
        secondTables.clear();
        return drainSecond;
    }

    protected static void recordThird(TableImpl table) {
        if (isTrackingDisabled()) {
            return;
        }
        thirdTables.put(table.getTablePath(), table.toStringId());
    }

    protected static Map drainThird() {
        if (thirdTables.isEmpty()) {
            return Collections.emptyMap();
        }
        Map drainThird = new HashMap(thirdTables);
        thirdTables.clear();
        return drainThird;
    }
}
