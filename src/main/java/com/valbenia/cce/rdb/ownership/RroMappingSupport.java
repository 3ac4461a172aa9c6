/*
 * Recognizes one mapping identifier and links it to WaitingProcessInstancePredicates, the
 * replication mode that serves the ownership table. The identifier is built once at class load,
 * and both the id check and the instance check use it to decide whether a mapping is this one.
 */
package com.valbenia.cce.rdb.ownership;

import com.valbenia.cce.rm.ReplicationMode;

public final class RroMappingSupport {
    private static final String encodedId = decodeString(xorChars(""));

    public static boolean isRroMappingId(String s) {
        // Calling equals on the constant makes a null argument yield false rather than an
        // exception.
        return encodedId.equals(s);
    }

    public static boolean isRroMapping(ReplicationMode mode) {
        return mode instanceof WaitingProcessInstancePredicates;
    }

    /**
     * Creates a fresh mode instance on each matching call; any other id, including null, yields
     * null.
     */
    public static ReplicationMode getExternalizationSpecOrNull(String s) {
        return isRroMappingId(s) ? new WaitingProcessInstancePredicates() : null;
    }

    private static char[] xorChars(String ss) {
        char[] charArray = ss.toCharArray();
        if (charArray.length < 2)
            charArray[0] ^= 90; // 0x5A
        return charArray;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 44; // 0x2C
                    break;
                case 1:
                    chars[i] ^= 90; // 0x5A
                    break;
                case 2:
                    chars[i] ^= 56; // 0x38
                    break;
                case 3:
                    chars[i] ^= 119; // 0x77
                    break;
                default:
                    chars[i] ^= 90; // 0x5A
                    break;
            }
        }
        return new String(chars).intern();
    }
}
