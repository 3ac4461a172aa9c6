/*
 * Holds a fixed text message that callers read back through getMessage.
 */
package com.valbenia.cce.rdb.ownership;

public final class ErrorMessage {
    private final String message;

    protected ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
