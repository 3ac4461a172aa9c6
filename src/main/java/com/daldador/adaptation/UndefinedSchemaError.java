/*
 * Error for a schema name that cannot be resolved. It has two message forms: one names the schema
 * alone, the other also gives the home key in the log locale. Its five text fragments are computed
 * once when the class loads.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;

public final class UndefinedSchemaError extends AdaptationError {
	public UndefinedSchemaError(AdaptationName schemaName) {
		// Uses fragments 3 and 4 around the schema name.
		super(messages[3] + schemaName.getStringName() + messages[4]);
	}

	public UndefinedSchemaError(AdaptationName schemaName, AdaptationHome home) {
		// Uses fragments 2, 0 and 1 around the schema name and the home key.
		super(messages[2] + schemaName.getStringName() + messages[0] + home.getKey().toDisplayString(VM.getLocalization().getLocaleForLog()) + messages[1]);
	}

	private static final String[] messages = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

	/**
	 * Returns the chars, XOR-ing the single char of a one-character string with a fixed key.
	 */
	private static char[] toXorChars(String s) {
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2) {
			xorChars[0] = (char) (xorChars[0] ^ 31);
		}

		return xorChars;
	}

	// Reverses the XOR obfuscation of string constants.
	private static String decodeXorString(char[] xored) {
		// Rewrites the array in place. Each char is XOR-ed with one of five keys, chosen by its
		// index modulo 5.
		char[] chars = xored;
		int i = 0;
		char[] buffer = chars;

		int len = chars.length;
		for (; len > i; ++i) {
			buffer[i] = (char) (buffer[i] ^ (i % 5 == 0 ? 56
					: (i % 5 == 1 ? 126 : (i % 5 == 2 ? 9 : (i % 5 == 3 ? 30 : 31)))));
		}

		return (new String(buffer)).intern();
	}
}
