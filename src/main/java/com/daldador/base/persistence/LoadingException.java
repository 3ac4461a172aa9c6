package com.daldador.base.persistence;

public class LoadingException
extends PersistenceException {
    private static final String[] lookupStrings = {
            xorDecode(toXorChars("G:NMg\u0003\u0007-LMk\u0017\u0003n@XB\u001d")),
            xorDecode(toXorChars("R$U&E\u000b|"))
        };

    public LoadingException(String description) {
        super(description);
    }

    public LoadingException(String description, Throwable nested) {
        super(description, nested);
    }

    public LoadingException(Throwable nested) {
        super(nested);
    }

    
    public static LoadingException formatError(String stringInError, PersistenceReader reader, AbstractJavaClassMapper loader, Exception nested) {
        return new LoadingException(lookupStrings[0] + stringInError + lookupStrings[1] + loader.getClass().getName(), nested);
    }

    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x1e);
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
            int xor = 30;
            if (n2 == 0) {
                xor = 17;
            }
            if (i % 5 == 1) {
                xor = 40;
            }
            if (i % 5 == 2) {
                xor = 118;
            }
            if (i % 5 == 3) {
                xor = 28;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }
}
