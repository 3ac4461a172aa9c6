/*
 * Supplies a fallback adaptor that reports no rule names, an empty module name, and a fixed name
 * and version. Those values are constants decoded once by the static initializer through
 * xorToChars and then xorDecode. The initializer keeps two constants in protected static fields
 * for subclasses and two in the private array that the getters read, and it creates a shared
 * Perl5Util instance.
 */
package com.daldador.tools;

import com.daldador.base.repository.Module;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of {@link IDEAdaptor}.
 */
public class DefaultIDEAdaptor implements IDEAdaptor {
    protected static final String adaptorNameKey, adaptorVersionKey;
    protected static Perl5Util perl5Util;
    private static final String[] strings;

    static {
        String[] s = new String[2];
        adaptorNameKey = xorDecode(xorToChars(""));
        adaptorVersionKey = xorDecode(xorToChars(""));
        s[0] = xorDecode(xorToChars(""));
        s[1] = xorDecode(xorToChars(""));
        strings = s;
        perl5Util = new Perl5Util();
    }

    /**
     * Ignores the module and builds a new empty list on each call, so callers can add to it
     * without affecting later results.
     */
    public List getAllRuleNames(Module modifier) {
        return new ArrayList();
    }

    public String getIDEAdaptorName() {
        return strings[1];
    }

    public String getIDEAdaptorVersion() {
        return strings[0];
    }

    public String getModuleNameContaining(Class clazz) {
        return "";
    }

    // Prepares an encoded string constant for decoding.
    private static char[] xorToChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2)
            cs[0] ^= 0x71;
        return cs;
    }

    // Decodes a string constant with a rotating XOR key.
    private static String xorDecode(char[] cs) {
        int i = 0;
        // Each character is XORed with a key chosen by its index modulo 5, so the key pattern
        // repeats every five characters; index 7 gives 7 % 5 = 2 and so key 11.
        for (int length = cs.length; length > i; i++) {
            char c = cs[i];
            cs[i] = (char) (c ^ ((i % 5 == 0) ? 6
                    : ((i % 5 == 1) ? 77
                    : ((i % 5 == 2) ? 11
                    : ((i % 5 == 3) ? 36
                    : 113)))));
        }
        return new String(cs).intern();
    }
}
