/*
 * Keeps one growable String array per thread, indexed by slot number. Each thread's array starts
 * with 48 slots set to EMPTY, setString grows it on demand, getString reads without growing, and
 * reset refills every slot with EMPTY while keeping whatever size the array has grown to.
 */
package com.valbenia.cce.rdb.resource;

import java.util.Arrays;

final class ThreadLocalStringArray extends ThreadLocal
{
    protected ThreadLocalStringArray()
    {
    }

    @Override
    protected Object initialValue()
    {
        String values[] = new String[48];
        fillEmpty(values);
        return values;
    }

    private String[] getArray()
    {
        return (String[])get();
    }

    protected void reset()
    {
        String values[] = getArray();
        fillEmpty(values);
    }

    protected String getString(int idx)
    {
        String values[] = getArray();
        // Slots never written hold EMPTY rather than null; an idx at or past the current length
        // throws ArrayIndexOutOfBoundsException instead of growing the array.
        return values[idx];
    }

    private final void ensureCapacity(int idx)
    {
        String values[] = getArray();
        int current = values.length;
        if(idx < current)
            return;
        // Growth is one and a half times plus one, or exactly idx + 1 when that is still too
        // small: from 48 slots, idx 60 gives 73, but idx 200 gives 201.
        int size = (current * 3) / 2 + 1;
        if(size <= idx)
            size = idx + 1;
        String grown[] = new String[size];
        fillEmpty(grown);
        System.arraycopy(values, 0, grown, 0, current);
        set(grown);
    }

    protected void setString(int idx, String value)
    {
        // The array is fetched only after ensureCapacity, because growing stores a new array in
        // the thread local and a reference taken earlier would miss the write.
        ensureCapacity(idx);
        String values[] = getArray();
        values[idx] = value;
    }

    @Override
    public String toString()
    {
        String values[] = getArray();
        return Arrays.asList(values).toString();
    }

    private static void fillEmpty(String values[])
    {
        for(int i = 0; i < values.length; i++)
            values[i] = EMPTY;

    }

    private static final String EMPTY = "";
}
