/*
 * Provides one static InternPool: getValueFromPool interns any value into it, and getPool lets
 * MemorySnapshot report its size.
 */
package com.valbenia.cce.memory;

/**
 * Shared pool of values.
 * 
 */
public final class ValuePool {

    private static final InternPool pool = new InternPool(1024);

    protected static InternPool getPool() {
        return ValuePool.pool;
    }

    public static Object getValueFromPool(final Object value) {
        return ValuePool.pool.intern(value);
    }
}
