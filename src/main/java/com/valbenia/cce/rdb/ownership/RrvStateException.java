/*
 * Builds checked exceptions for ownership-state errors. Each static factory joins a fixed entry
 * from the labels table with a record key, a state, a count, a resource id or a free message. The
 * private constructor keeps creation inside these factories, and the labels table is filled once,
 * at class load, through the two private helpers below.
 */
package com.valbenia.cce.rdb.ownership;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

final class RrvStateException extends Exception {

    /**
     * Factories read this table at fixed positions up to 7, so the order of its entries must stay
     * matched to them.
     */
    private static final String[] labels = new String[] {
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars(""))};

    static protected RrvStateException forStateError(OwnershipRecord theRecord) {
        return new RrvStateException(labels[6] + theRecord.getRecordKey() + "");
    }

    static protected RrvStateException forStateMismatch(OwnershipRecord theRecord) {
        return new RrvStateException(labels[4] + theRecord.getRecordKey() + "");
    }

	public static RrvStateException duplicateUniqueOwnershipFlag(OwnershipRecord theRecord) {
	  return new RrvStateException(labels[5] + theRecord.getRecordKey() + "");
	}

	/**
	 * Unlike the other factories, which start with a label, this one puts the numeric id first,
	 * then label 7, then the wrapper's own id text.
	 */
	static protected RrvStateException forResourceId(final int newResourceId, PreparedStatementWrapper psw) {
        return new RrvStateException(
              newResourceId
            + labels[7]
            + psw.toStringId()
            + "");
    }

    /**
     * The message reads: label 2, record key, label 1, state, label 0, count.
     */
    static protected RrvStateException forOwnershipCount(OwnershipState2 state, int count, OwnershipRecord theRecord) {
        return new RrvStateException(labels[2] + theRecord.getRecordKey() + labels[1] + state + labels[0] + count + "");
    }

    static protected RrvStateException forMessage(String message) {
        return new RrvStateException(labels[3] + message + "");
    }

    private RrvStateException(String message) {
        super(message);
    }

    // Decodes an obfuscated string constant.
    private static char[] toXoredChars(String encodedString) {
        final char[] result = encodedString.toCharArray();
        if (result.length < 2) result[0] = (char) (result[0] ^ 5);
        return result;
    }

    private static String decodeChars(char[] encodedChars) {
        // Each character is XORed with one of five key values picked by its position modulo 5, so
        // positions 0, 5 and 10 share the key 10.
        for (int i = 0, length = encodedChars.length; i < length; i++) {
            int j;
            switch (i % 5) {
                case 0:  j = 10; break;
                case 1:  j = 83; break;
                case 2:  j = 58; break;
                case 3:  j = 54; break;
                default: j = 5; break;
            }
            encodedChars[i] = (char) (encodedChars[i] ^ j);
        }
        // Interning returns the pooled instance for equal text.
        return new String(encodedChars).intern();
    }

}
