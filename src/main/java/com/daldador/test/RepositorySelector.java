/*
 * Maps a selector string to ConnectionSettings. One exact value gives a file-based factory rooted
 * at FileUtils.getTemporaryRoot(true), three prefixes and one more exact value choose local
 * builders, and anything else throws IllegalStateException. Table entries come from the strings
 * array built at class load via toXorChars and xorToString.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.base.misc.FileUtils;
import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport2;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport3;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;

final class RepositorySelector {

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
	 * equals and startsWith are called on the argument, so a null input throws
	 * NullPointerException; the prefix tests run in the order strings[15], strings[16],
	 * strings[14], so when prefixes overlap the earlier one wins.
	 */
	protected static ConnectionSettings selectRepository(String paramString) {
		String str = paramString;
		if (str.equals(strings[12]))
			return RdbmsRepositories.createFactoryForFile(null, FileUtils.getTemporaryRoot(true));
		if (str.startsWith(strings[15]))
			return createSecondaryFactory();
		if (str.startsWith(strings[16]))
			return createTemporaryFactory();
		if (str.startsWith(strings[14]))
			return createPrimaryFactory();
		if (strings[13].equals(str))
			return createLocalFactory();
		throw new IllegalStateException(strings[11] + str + strings[17]);
    }

    /**
     * True when the first argument equals the second or equals strings[4]; a null first argument
     * gives false.
     */
    private static boolean isMatchingName(String paramString1, String paramString2) {
        return (paramString2.equals(paramString1) || strings[4]
                .equals(paramString1));
    }

	private static ConnectionSettings createLocalFactory() {
		return TestEnvironment.getRepositoryFactory(strings[9], strings[10], new RdbmsDialect());
	}

	/**
	 * The only builder here that is protected, so other classes in the package can call it
	 * directly; it uses the five-argument getRepositoryFactory with RdbmsSupport2.
	 */
	protected static ConnectionSettings createTemporaryFactory() {
		return TestEnvironment.getRepositoryFactory(strings[5], strings[8], strings[7], strings[6], new RdbmsSupport2());
	}

	/**
	 * Uses the three-argument form with RdbmsSupport4, while createSecondaryFactory uses
	 * RdbmsSupport3.
	 */
	private static ConnectionSettings createPrimaryFactory() {
		return TestEnvironment.getRepositoryFactory(strings[0], strings[1], new RdbmsSupport4());
	}

	private static ConnectionSettings createSecondaryFactory() {
		return TestEnvironment.getRepositoryFactory(strings[2], strings[3], new RdbmsSupport3());
	}

	private static char[] toXorChars(String paramString) {
        char[] arrayOfChar;
        int i = (arrayOfChar = paramString.toCharArray()).length;
        // Only inputs shorter than two characters have their first character changed.
        if (i < 2)
            arrayOfChar[0] = (char) (arrayOfChar[0] ^ 0x5);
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
					key = 44;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 5;
					break;
			}
			arrayOfChar[k] = (char) (arrayOfChar[k] ^ key);
		}
		// Interning lets equal results share one instance.
		return new String(arrayOfChar).intern();
    }

}
