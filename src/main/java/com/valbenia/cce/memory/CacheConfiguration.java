/*
 * Loads one properties resource through the context class loader and offers typed lookups of four
 * cache settings, each falling back to a default the caller supplies. The single INSTANCE is built
 * during class initialization, and its constructor fills the properties field once. If loading
 * fails for any reason, the failure is logged and the properties stay empty, so every getter
 * returns its default. Integer settings look at JVM system properties before the file, while the
 * float setting reads only the file. A value that does not parse is logged with its key and
 * rethrown inside an EbxRuntimeException.
 */
package com.valbenia.cce.memory;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.boot.VM;

import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Properties;

final class CacheConfiguration {

    private static final String unusedKey5 = xorDecode(toXoredChars(""));
    private static final String unusedKey1 = xorDecode(toXoredChars(""));
    private static final String unusedKey2 = xorDecode(toXoredChars(""));
    private static final String unusedKey3 = xorDecode(toXoredChars(""));
    private static final String unusedKey4 = xorDecode(toXoredChars(""));

    /**
     * Property keys and log message fragments, looked up by index from the constructor, the two
     * readers and the getters.
     */
    private static final String[] strings = new String[] { xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")) };

    /**
     * Declared after the string fields because static initializers run in textual order, and the
     * constructor already reads strings[3].
     */
    public static final CacheConfiguration INSTANCE = new CacheConfiguration();

    /**
     * Filled only by the constructor and only read afterwards; empty when the resource could not
     * be loaded.
     */
    private final Properties properties = new Properties();

    /**
     * A system property overrides the file: with -Dkey=100 on the command line and 200 in the
     * file, the result is 100. When the key is absent from both, defaultValue comes back
     * unchanged. A text such as "12a" is logged with its key and thrown as an EbxRuntimeException
     * rather than replaced by the default.
     */
    private int readIntProperty(final String key, final int defaultValue) {
        String val = System.getProperty(key);
        if (val == null) {
            val = this.properties.getProperty(key);
        }
        int value;
        try {
            if (val == null) {
                value = defaultValue;
            } else {
                try {
                    value = Integer.parseInt(val);
                } catch (final NumberFormatException e) {
                    VM.log.kernelError(strings[10] + key + strings[9] + strings[8], e);
                    throw new EbxRuntimeException(e);
                }
            }
        } catch (final NumberFormatException e) {
            throw e;
        }
        return value;
    }

    /**
     * Unlike readIntProperty, this reads only the loaded file and ignores system properties. Any
     * Throwable raised while parsing is logged with the key and wrapped.
     */
    private float readFloatProperty(final String key, final float defaultValue) {
        final String val = this.properties.getProperty(key);
        float value;
        try {
            if (val == null) {
                value = defaultValue;
            } else {
                try {
                    value = Float.parseFloat(val);
                } catch (final Throwable t) {
                    VM.log.kernelError(strings[5] + key + strings[7] + strings[6], t);
                    throw new EbxRuntimeException(t);
                }
            }
        } catch (final Throwable localThrowable) {
            throw localThrowable;
        }
        return value;
    }

    private CacheConfiguration() {
        try {
            // The lookup runs inside doPrivileged, so under a security manager the resource access
            // is checked against this class's permissions rather than those of its callers.
            final InputStream is = (InputStream) AccessController.doPrivileged(new PrivilegedAction() {

                private static final String strings = xorDecode(toXoredChars(""));

                @Override
                public Object run() {
                    return Thread.currentThread().getContextClassLoader().getResourceAsStream(strings);
                }

                private static char[] toXoredChars(final String s) {
                    final char[] toReturn = s.toCharArray();
                    if (toReturn.length < 2) {
                        toReturn[0] ^= 0x25;
                    }
                    return toReturn;
                }

                // XORs each char in place with one of five keys chosen by its index modulo 5, then
                // interns the result.
                private static String xorDecode(final char[] chars) {
                    final char[] decoded = chars;
                    for (int i = 0; i < (decoded.length); i++) {
                        final char[] array = decoded;
                        final int n = i;
                        final int key;
                        switch (i % 5) {
                        case 0:
                            key = 1;
                            break;
                        case 1:
                            key = 108;
                            break;
                        case 2:
                            key = 26;
                            break;
                        case 3:
                            key = 2;
                            break;
                        default:
                            key = 37;
                            break;
                        }
                        array[n] ^= key;
                    }
                    return new String(decoded).intern();
                }
            });
            // getResourceAsStream returns null when the resource is absent; Properties.load then
            // throws, and the catch below logs the failure instead of aborting class
            // initialization.
            this.properties.load(is);
        } catch (final Throwable t) {
            VM.log.kernelError(strings[3] + t);
        }
    }

    /**
     * The getters differ only in the key index and the parser used. IntegerCache passes its own
     * default bounds, and StringCache passes its default maximum length.
     */
    public int getLowerBound(final int defaultValue) {
        return this.readIntProperty(strings[4], defaultValue);
    }

    public int getUpperBound(final int defaultValue) {
        return this.readIntProperty(strings[2], defaultValue);
    }

    public int getMaxLength(final int defaultValue) {
        return this.readIntProperty(strings[1], defaultValue);
    }

    public float getLoadFactor(final float defaultValue) {
        return this.readFloatProperty(strings[0], defaultValue);
    }

    private static char[] toXoredChars(final String s) {
        final char[] toReturn = s.toCharArray();
        if (toReturn.length < 2) {
            toReturn[0] ^= 0x42;
        }
        return toReturn;
    }

    /**
     * Same scheme as the helper in the constructor's action, with its own keys: the array passed
     * in is changed in place, and the key repeats every five chars, so the chars at index 0 and 5
     * use the same key. Interning makes equal results share one instance.
     */
    private static String xorDecode(final char[] chars) {
        final char[] decoded = chars;
        for (int i = 0; i < (decoded.length); i++) {
            final char[] array = decoded;
            final int n = i;
            final int key;
            switch (i % 5) {
            case 0:
                key = 22;
                break;
            case 1:
                key = 70;
                break;
            case 2:
                key = 105;
                break;
            case 3:
                key = 48;
                break;
            default:
                key = 66;
                break;
            }
            array[n] ^= key;
        }
        return new String(decoded).intern();
    }
}
