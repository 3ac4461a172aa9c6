/*
 * Captures, when it is constructed, JVM memory figures in whole megabytes and the current sizes of
 * the string, integer and value intern pools. CacheManager builds one snapshot per refresh. It
 * compares the snapshot with the last logged one through differsFrom and writes its six values
 * with appendValues, under column names produced by appendHeader. Nothing changes after
 * construction, so a snapshot is a fixed record of that moment.
 */
package com.valbenia.cce.memory;

public class MemorySnapshot {

    /**
     * Integer division truncates: 1,572,863 bytes becomes 1 MB, so a change smaller than a
     * megabyte can go unseen by differsFrom.
     */
    private final long maxMemoryMb = Runtime.getRuntime().maxMemory() / BYTES_PER_MB;
    private final long totalMemoryMb = Runtime.getRuntime().totalMemory() / BYTES_PER_MB;
    private final long freeMemoryMb = Runtime.getRuntime().freeMemory() / BYTES_PER_MB;

    /**
     * Pool sizes are read once here; later growth of a pool shows up only in a new snapshot.
     */
    private final int stringPoolSize = StringCache.getPool().size();
    private final int integerPoolSize = IntegerCache.getSharedPool().size();
    private final int valuePoolSize = ValuePool.getPool().size();

    /**
     * A constant expression, so the instance initializers above can use it even though it is
     * declared after them.
     */
    private static final int BYTES_PER_MB = 1024 * 1024;

    private static final String[] strings = new String[] { xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")) };

    protected MemorySnapshot() {
    }

    @SuppressWarnings("boxing")
    protected static void appendHeader(final StringBuilder sb) {
        sb.append(strings[2]);
        sb.append("");
        sb.append(strings[5]);
        sb.append("");
        sb.append(strings[4]);
        sb.append("");
        sb.append(strings[3]);
        sb.append("");
        sb.append(strings[1]);
        sb.append("");
        sb.append(strings[0]);
    }

    @SuppressWarnings("boxing")
    protected void appendValues(final StringBuilder sb) {
        sb.append(String.valueOf(this.maxMemoryMb));
        sb.append("");
        sb.append(String.valueOf(this.totalMemoryMb));
        sb.append("");
        sb.append(String.valueOf(this.freeMemoryMb));
        sb.append("");
        sb.append(String.valueOf(this.stringPoolSize));
        sb.append("");
        sb.append(String.valueOf(this.integerPoolSize));
        sb.append("");
        sb.append(String.valueOf(this.valuePoolSize));
    }

    /**
     * True as soon as any one of the six recorded values differs; other must not be null, which
     * CacheManager ensures by checking lastSnapshot first.
     */
    protected boolean differsFrom(final MemorySnapshot other) {
        return !(this.maxMemoryMb == other.maxMemoryMb && this.totalMemoryMb == other.totalMemoryMb && this.freeMemoryMb == other.freeMemoryMb && this.stringPoolSize == other.stringPoolSize && this.integerPoolSize == other.integerPoolSize && this.valuePoolSize == other.valuePoolSize);
    }

    private static char[] toXoredChars(final String s) {
        final char[] toReturn = s.toCharArray();
        if (toReturn.length < 2) {
            toReturn[0] ^= 0x4d;
        }
        return toReturn;
    }

    private static String xorDecode(final char[] chars) {
        final char[] decoded = chars;
        for (int i = 0; i < (decoded.length); i++) {
            final char[] array = decoded;
            final int n = i;
            final int key;
            switch (i % 5) {
            case 0:
                key = 127;
                break;
            case 1:
                key = 12;
                break;
            case 2:
                key = 8;
                break;
            case 3:
                key = 125;
                break;
            default:
                key = 77;
                break;
            }
            array[n] ^= key;
        }
        return new String(decoded).intern();
    }
}
