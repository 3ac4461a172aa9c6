/*
 * Boot exception carrying a message, created only from within this package.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.boot.BootException;

public final class RroException extends BootException {
    protected RroException(String message) {
        super(message);
    }
}
