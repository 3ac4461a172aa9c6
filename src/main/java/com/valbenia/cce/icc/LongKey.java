/*
 * Wraps a long as an immutable key with value equality, ordering and hashing; equals and hashCode
 * agree, so instances work as hash keys.
 */
package com.valbenia.cce.icc;

public final class LongKey {


    private final long value;

    protected LongKey(long value) {
        this.value = value;
    }

    protected long getValue() {
        return value;
    }


    /**
     * Throws NullPointerException for a null argument, whereas equals returns false.
     */
    public boolean isEqualTo(LongKey other) {
        return getValue() == other.getValue();
    }

    public int compareTo(LongKey lk) {
        final long v1 = getValue();
        final long v2 = lk.getValue();
        // Comparing avoids the overflow that subtraction would hit: Long.MIN_VALUE - 1 wraps to
        // Long.MAX_VALUE and would give the wrong sign.
        return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high 32 bits into the low ones. For example, value 1L<<32 gives (int)(2^32 ^
        // 1) = 1, so the result is 31*1 + 1 = 32.
        result = prime * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LongKey other = (LongKey) obj;
        if (value != other.value)
            return false;
        return true;
    }



}
