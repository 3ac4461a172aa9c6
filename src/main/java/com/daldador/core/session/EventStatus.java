/*
 * Fixed set of event-handling outcomes, each a shared instance carrying a label that only toString
 * exposes. The constructor is private, so no code outside this class can create further statuses.
 * Callers are handed these static instances and can tell them apart by reference.
 */
package com.daldador.core.session;

import com.daldador.base.misc.OToString;

public final class EventStatus {

    public static EventStatus EventNotFound = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundAndObsolete = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundOnObsoleteContext = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundAndRejected = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundAndAccepted = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundAndAcceptedGuardAccepted = new EventStatus(getString(xorSeed("")));
    public static EventStatus EventFoundAndAcceptedGuardRejected = new EventStatus(getString(xorSeed("")));
    
    /**
     * Used only for display in toString; it plays no part in comparing statuses.
     */
    private final String label;

    private EventStatus(String pLabel) {
        label = pLabel;
    }
    
    
    public String toString(){
    	OToString _toString = new OToString(this);
    	return _toString.appendItem(label).finish();
    }

	/** First step of decoding an obfuscated string literal. */
	private static char[] xorSeed(String pString) {
		char[] toChars = pString.toCharArray();
		if (toChars.length < 2) {
			toChars[0] ^= 0x1d;
		}
		return toChars;
	}

	/** Decodes an obfuscated string literal with a rotating xor key. */
	private static String getString(char[] pSeed) {
		int[] keys = { 81, 59, 70, 105, 29 };
		// Each character is combined with one of five keys in turn, so character 6 is combined
		// with keys[6 % 5] = keys[1]; the result is interned, so equal results share one String
		// instance.
		for (int i = 0; i < pSeed.length; i++) {
			pSeed[i] ^= keys[i % 5];
		}
		return new String(pSeed).intern();
	}
}
