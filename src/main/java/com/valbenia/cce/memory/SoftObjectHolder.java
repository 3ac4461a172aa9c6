/*
 * Holds its object through a SoftReference registered with the given queue, so after the collector
 * clears it, getReferredObject returns null and the reference can be drained from that queue.
 */
package com.valbenia.cce.memory;

import java.lang.ref.SoftReference;

final class SoftObjectHolder extends ObjectHolder {

    private final SoftReference softReference;

    protected SoftObjectHolder(final Object object, final TrackedReferenceQueue tracker) {
        this.softReference = new SoftReference(object, tracker);
    }

    @Override
    public Object getReferredObject() {
        return this.softReference.get();
    }
}
