/*
 * Unchecked exception for a home that cannot be used in its current state. Its message joins two
 * fixed fragments with the home's string id and the description of its state.
 */
package com.daldador.adaptation;

public final class UnavailableHomeException extends IllegalStateException {
	protected UnavailableHomeException(CfHome home) {
		// The home must be non-null and have a state, because both are read while the message is
		// built.
		super(messages[0] + home.toStringId() + messages[1] + home.getState().getDescription() + "");
	}

	/**
	 * Two fragments, computed once when the class loads.
	 */
	private static final String[] messages = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

	/**
	 * Returns the chars, XOR-ing the single char of a one-character string with a fixed key.
	 */
	private static char[] toXorChars(String s) {
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2) {
			xorChars[0] = (char) (xorChars[0] ^ '1');
		}

		return xorChars;
	}

	// Reverses the XOR obfuscation of string constants.
	private static String decodeXorString(char[] xored) {
		// Works in place on the given array, applying a five-key XOR cycle by index, and returns
		// the interned result.
		char[] chars = xored;
		int i = 0;
		char[] buffer = chars;

		int len = chars.length;
		for (; len > i; ++i) {
			buffer[i] = (char) (buffer[i] ^ (i % 5 == 0 ? 16
					: (i % 5 == 1 ? 105 : (i % 5 == 2 ? 35 : (i % 5 == 3 ? 36 : 49)))));
		}

		return (new String(buffer)).intern();
	}
}
