/*
 * Keeps two static counters that grow only while counting is switched on and the VM reports the
 * internal development environment; otherwise each increment does nothing. The getters report the
 * counts since the last call to setActive.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.boot.VM;

/**
 * Counters that are only kept when active and in the internal development environment.
 */
final class MappingCounters {
    private static boolean active = false;
    private static int primaryCount = 0;
    private static int secondaryCount = 0;

    /**
     * Both counts are reset before the flag is stored, so they restart at zero whether counting is
     * turned on or off.
     */
    protected static void setActive(boolean active) {
        primaryCount = 0;
        secondaryCount = 0;
        MappingCounters.active = active;
    }

    private static boolean shouldSkip() {
        if (!active) {
            return true;
        } else {
            return !VM.dev.isInternalDevelopmentEnvironment();
        }
    }

    protected static void incrementSecondary() {
        if (shouldSkip()) {
            return;
        }

        ++secondaryCount;
    }

    protected static void incrementPrimary() {

        if (shouldSkip()) {
            return;
        }

        ++primaryCount;
    }

    protected static int getPrimaryCount() {
        return primaryCount;
    }

    protected static int getSecondaryCount() {
        return secondaryCount;
    }
}
