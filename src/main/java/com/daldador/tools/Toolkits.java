/*
 * Creates the tools' IDE adaptor by reflection, choosing one of two class names according to a
 * system property. The property name, the substring tested, both class names and the error-message
 * fragments are constants decoded once by the static initializer. Decoding uses xorToChars
 * followed by xorDecode.
 */
package com.daldador.tools;

public class Toolkits {
    private static final String[] strings;

    static {
        strings = (new String[] {        xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")) });
    }

    // Instantiates one of two adaptor classes, chosen by a system property.
    public static IDEAdaptor createIDEAdaptor() throws IDEAdaptorException {
        // The first class is chosen only when indexOf returns more than 0, meaning the substring
        // appears after the property value's first character; a match at index 0 falls through to
        // the second class.
        if (System.getProperty(strings[5]).indexOf(strings[3]) > 0) {
            String className = strings[1];
            try {
                // Class.forName loads through the caller's class loader, and newInstance needs an
                // accessible no-argument constructor. Every failure is wrapped in an
                // IDEAdaptorException whose message joins fixed fragments, the class name and the
                // cause, including a ClassCastException from the cast.
                return (IDEAdaptor) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new IDEAdaptorException(strings[6] + className
                        + strings[0] + e);
            }
        }
        String className = strings[4];
        try {
            return (IDEAdaptor) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IDEAdaptorException(strings[2] + className
                    + strings[7] + e);
        }
    }

    // Prepares an encoded string constant for decoding.
    private static char[] xorToChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2)
            cs[0] ^= 0x22;
        return cs;
    }

    // Decodes a string constant with a rotating XOR key.
    private static String xorDecode(char[] cs) {
        int i = 0;
        for (int length = cs.length; length > i; i++) {
            char c = cs[i];
            // Index 6 gives 6 % 5 = 1 and so key 104; the five keys repeat along the string.
            cs[i] = (char) (c ^ ((i % 5 == 0) ? 65
                    : ((i % 5 == 1) ? 104 
                    : ((i % 5 == 2) ? 126
                    : ((i % 5 == 3) ? 55
                    : 34)))));
        }
        return new String(cs).intern();
    }
}
