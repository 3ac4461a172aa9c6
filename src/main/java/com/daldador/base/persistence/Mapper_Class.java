/*
 * Maps a Class object to its name and back. Store writes getName, and create resolves that text
 * with Class.forName, wrapping a failed lookup in a LoadingException. No further loading follows
 * creation.
 */
package com.daldador.base.persistence;

public class Mapper_Class extends AbstractJavaClassMapper {
    private static final String version;

    public Object create(Class javaClass, Object object, PersistenceReader persistenceReader) throws LoadingException {
        try {
            // Names of ordinary and array classes resolve, for example java.lang.String or
            // [Ljava.lang.String;. Primitive names such as int are not found by forName and end in
            // a LoadingException. Resolving a class also initializes it.
            return Class.forName(persistenceReader.getText());
        }
        catch (ClassNotFoundException exception) {
            throw new LoadingException(exception);
        }
    }

    public String getVersion() {
        return version;
    }

    public void load(Object object, PersistenceReader persistenceReader) {
    }

    public void store(Object object, PersistenceWriter persistenceWriter) {
        persistenceWriter.setText(((Class) object).getName());
    }

    static {
        version = xorDecode(toXorChars("+"));
    }






	

    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x67);
        }
        return valueChars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String xorDecode(char[] valueChars) {
        char[] outputChars = valueChars;
        int len = outputChars.length;
        for (int i = 0; len > i; ++i) {
            char[] xorChars = outputChars;
            int n = i;
            char c = xorChars[n];
            int n2 = i % 5;
            int xor = 103;
            // For index i the key is 2, 72, 50 or 42 when i % 5 is 0 to 3, and 103 when it is 4.
            if (n2 == 0) {
                xor = 2;
            }
            if (i % 5 == 1) {
                xor = 72;
            }
            if (i % 5 == 2) {
                xor = 50;
            }
            if (i % 5 == 3) {
                xor = 42;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }
}
