/*
 * Keeps a plain field, so getReferredObject returns the object given at construction for the
 * holder's whole life.
 */
package com.valbenia.cce.memory;

final class StrongObjectHolder extends ObjectHolder {
    private final Object referent;

    protected StrongObjectHolder(Object referent) {
        this.referent = referent;
    }

    public Object getReferredObject() {
        return referent;
    }
}
