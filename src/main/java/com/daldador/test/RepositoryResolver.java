/*
 * Chooses test repository settings from the system property named by strings[14], and separately
 * builds a short key from four other system properties. resolveFactory compares the property value
 * with one exact entry, then with prefixes in a fixed order, then with one more exact entry, and
 * passes the value to one of four private builders or to RdbmsRepositories.createTempFactory. All
 * property names, prefixes, URL parts and messages come from the strings table, which the static
 * block fills at class load via toXorChars and xorToString.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport2;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport3;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;

final class RepositoryResolver {

    private static final String[] strings;

    private static final String primaryName;

    private static final String secondaryName;

    private static final String tertiaryName;

    static {
        // Sized 32 because strings[31] is the highest slot read.
        String[] arrayOfString = new String[32];
        tertiaryName = xorToString(toXorChars(""));
        primaryName = xorToString(toXorChars(""));
        secondaryName = xorToString(toXorChars(""));
        arrayOfString[0] = xorToString(toXorChars(""));
        arrayOfString[1] = xorToString(toXorChars(""));
        arrayOfString[2] = xorToString(toXorChars(""));
        arrayOfString[3] = xorToString(toXorChars(""));
        arrayOfString[4] = xorToString(toXorChars(""));
        arrayOfString[5] = xorToString(toXorChars(""));
        arrayOfString[6] = xorToString(toXorChars(""));
        arrayOfString[7] = xorToString(toXorChars(""));
        arrayOfString[8] = xorToString(toXorChars(""));
        arrayOfString[9] = xorToString(toXorChars(""));
        arrayOfString[10] = xorToString(toXorChars(""));
        arrayOfString[11] = xorToString(toXorChars(""));
        arrayOfString[12] = xorToString(toXorChars(""));
        arrayOfString[13] = xorToString(toXorChars(""));
        arrayOfString[14] = xorToString(toXorChars(""));
        arrayOfString[15] = xorToString(toXorChars(""));
        arrayOfString[16] = xorToString(toXorChars(""));
        arrayOfString[17] = xorToString(toXorChars(""));
        arrayOfString[18] = xorToString(toXorChars(""));
        arrayOfString[19] = xorToString(toXorChars(""));
        arrayOfString[20] = xorToString(toXorChars(""));
        arrayOfString[21] = xorToString(toXorChars(""));
        arrayOfString[22] = xorToString(toXorChars(""));
        arrayOfString[23] = xorToString(toXorChars(""));
        arrayOfString[24] = xorToString(toXorChars(""));
        arrayOfString[25] = xorToString(toXorChars(""));
        arrayOfString[26] = xorToString(toXorChars(""));
        arrayOfString[27] = xorToString(toXorChars(""));
        arrayOfString[28] = xorToString(toXorChars(""));
        arrayOfString[29] = xorToString(toXorChars(""));
        arrayOfString[30] = xorToString(toXorChars(""));
        arrayOfString[31] = xorToString(toXorChars(""));
        strings = arrayOfString;
    }

    /**
     * If the property is unset, str1 is null and the first equals call throws
     * NullPointerException; the prefix checks run in the order strings[11], strings[16],
     * strings[15], so a value matching two prefixes goes to the earlier builder.
     */
    static ConnectionSettings resolveFactory() {
        String str1 = System.getProperty(strings[14]);
        String str2 = str1;
        if (str1.equals(strings[13]))
            return RdbmsRepositories.createTempFactory();
        if (str2.startsWith(strings[11]))
            return createSubstringFactory(str2);
        if (str2.startsWith(strings[16]))
            return createPrefixedFactory(str2);
        if (str2.startsWith(strings[15]))
            return createNamedFactory(str2);
        // The exact match is tested after the prefixes, so a value that also starts with an
        // earlier prefix never reaches this branch.
        if (strings[12].equals(str2))
            return createDefaultFactory();
        throw new IllegalStateException(strings[18] + str2 + strings[17]);
    }

    /**
     * Drops the first six characters of the value and appends the rest to strings[4], e.g. a
     * 10-character value keeps its last 4; a value shorter than six characters throws
     * StringIndexOutOfBoundsException, and strings[5] fills both of the first two arguments.
     */
    private static ConnectionSettings createPrefixedFactory(String paramString) {
        return TestEnvironment.getRepositoryFactory(strings[5], strings[5], strings[4] + paramString
                .substring(6), strings[6], new RdbmsSupport2());
    }

    /**
     * Receives the whole property value and needs an exact match with one of three entries, each
     * choosing the segment placed between strings[28] and strings[24]; any other value, even one
     * sharing the strings[15] prefix, throws IllegalStateException.
     */
    private static ConnectionSettings createNamedFactory(String paramString) {
        String str1;
        if (strings[23].equals(paramString)) {
            str1 = strings[22];
        } else if (strings[19].equals(paramString)) {
            str1 = strings[21];
        } else if (strings[29].equals(paramString)) {
            str1 = strings[25];
        } else {
            throw new IllegalStateException(strings[26]);
        }
        return TestEnvironment.getRepositoryFactory(strings[20], strings[20], strings[28] + str1 + strings[24], strings[27], new RdbmsSupport4());
    }

    /**
     * Keeps everything from index 10 onwards, e.g. a 14-character value yields its last 4
     * characters, and places it between strings[0] and strings[3].
     */
    private static ConnectionSettings createSubstringFactory(String paramString) {
        String str1 = paramString.substring(10);
        return TestEnvironment.getRepositoryFactory(strings[2], strings[2], strings[0] + str1 + strings[3], strings[1], new RdbmsSupport3());
    }

    /**
     * Uses the three-argument getRepositoryFactory with a new RdbmsDialect.
     */
    private static ConnectionSettings createDefaultFactory() {
        return TestEnvironment.getRepositoryFactory(strings[30], strings[31], new RdbmsDialect());
    }

    /**
     * Joins four single characters in this order: the first of property strings[7], the last of
     * strings[8], the first of strings[10] and the third of strings[9]; e.g. values "ab", "xyz",
     * "mn" and "pqrs" give "azmr". An unset property throws NullPointerException, and a value that
     * is too short throws StringIndexOutOfBoundsException.
     */
    static String buildSystemKey() {
        String str1 = System.getProperty(strings[8]);
        String str2 = str1.substring(str1.length() - 1);
        String str3 = System.getProperty(strings[7]).substring(0, 1);
        String str4 = System.getProperty(strings[10]).substring(0, 1);
        String str5 = System.getProperty(strings[9]).substring(2, 3);
        return str3 + str2 + str4 + str5;
    }

    private static char[] toXorChars(String paramString) {
        char[] arrayOfChar;
        int i = (arrayOfChar = paramString.toCharArray()).length;
        // Only inputs shorter than two characters have their first character changed.
        if (i < 2)
            arrayOfChar[0] = (char) (arrayOfChar[0] ^ 'A');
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
                    key = 75;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 65;
                    break;
            }
            arrayOfChar[k] = (char) (arrayOfChar[k] ^ key);
        }
        // Interning lets equal results share one instance.
        return (new String(arrayOfChar)).intern();
    }

}
