/*
 * Maps a selector string to ConnectionSettings by comparing it with fixed entries of the strings
 * table, mostly by delegating to RdbmsRepositories. An unmatched value raises
 * IllegalStateException with the input placed between strings[6] and strings[3]. The table is
 * built once at class load through toXorChars and xorToString.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;

final class RepositoryDispatcher {

    private static final String[] strings = new String[] {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))
    };

	/**
	 * Checks run in the order shown and the first equal entry wins; equals is called on the table
	 * entry, so a null argument falls through to the final throw, whose message contains "null",
	 * rather than raising NullPointerException.
	 */
	protected static ConnectionSettings selectRepositoryFactory(String paramString) {
		String str = paramString;
		if (strings[4].equals(str))
			return RdbmsRepositories.createEmbeddedFactory();
		if (strings[2].equals(str))
			return RdbmsRepositories.createSharedFactory();
		if (strings[5].equals(str))
			return RdbmsRepositories.createDefaultFactory();
		if (strings[10].equals(str))
			return RdbmsRepositories.createTempFactory();
		if (strings[8].equals(str))
			return RdbmsRepositories.createDatedFactoryA();
		if (strings[7].equals(str))
			return createFallbackFactory();
		if (strings[9].equals(str))
			return RdbmsRepositories.createRepositoryD();
		throw new IllegalStateException(strings[6] + str + strings[3]);
    }

	/**
	 * Unlike the other branches, builds its settings here with the three-argument
	 * getRepositoryFactory and RdbmsSupport4.
	 */
	private static ConnectionSettings createFallbackFactory() {
		return TestEnvironment.getRepositoryFactory(strings[1], strings[0], new RdbmsSupport4());
	}

	private static char[] toXorChars(String paramString) {
		char[] arrayOfChar;
		int j = (arrayOfChar = paramString.toCharArray()).length;
		// Only inputs shorter than two characters have their first character changed.
		if (j < 2)
			arrayOfChar[0] = (char) (arrayOfChar[0] ^ 0x73);
		return arrayOfChar;
	}

	// XORs each character with a key cycling through five fixed values
	private static String xorToString(char[] paramArrayOfchar) {
		char[] arrayOfChar = paramArrayOfchar;
		int m = arrayOfChar.length;
		for (int k = 0; k < m; k++) {
			int key;
			switch (k % 5) {
				case 0:
					key = 107;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 115;
					break;
			}
			arrayOfChar[k] = (char) (arrayOfChar[k] ^ key);
		}
		// Interning lets equal results share one instance.
		return (new String(arrayOfChar)).intern();
    }
}
