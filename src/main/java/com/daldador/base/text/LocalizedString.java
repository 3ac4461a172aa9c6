/*
 * Pairs a locale with a message pattern and a MessageFormat that is built once from that pattern
 * at construction, so callers reuse the parsed format. Equality compares only the locale and the
 * pattern; the MessageFormat is derived from them and ignored. toString renders the locale and
 * pattern through OToString, using a precomputed text when the locale is null.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.TextUtils;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * This class wraps an internationalized string and the {@link MessageFormat} built from it.
 */
final class LocalizedString implements Cloneable {
    private final Locale locale;
    private final String pattern;
    /**
     * Built in the constructor and shared by clones rather than rebuilt, since clone copies field
     * references.
     */
    private final MessageFormat messageFormat;

    protected LocalizedString(Locale locale, String string) {
        this.locale = locale;
        this.pattern = string;
        this.messageFormat = TextUtils.createMessageFormat(this.pattern);
        // Under the standard MessageFormat contract, setLocale governs later format calls and
        // subformats created afterwards, not subformats already built from the pattern.
        this.messageFormat.setLocale(this.locale);
    }

    /**
     * Overrided from Object.
     * 
     * @return the clone of this instance.
     */
    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone holds the same locale, pattern and MessageFormat objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; it is wrapped as an unchecked
            // exception so clone declares nothing.
            throw new ShouldNotBeThrownException(e);
        }
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        }
        if (anObject instanceof LocalizedString == false) {
            return false;
        }
        LocalizedString localStrToCompare = (LocalizedString) anObject;
        if (locale.equals(localStrToCompare.locale) == false) {
            return false;
        }
        // Two null patterns count as equal, and a null pattern never equals a non-null one.
        if (pattern == null) {
            if (localStrToCompare.pattern == null) {
                return true;
            }
            return false;
        }
        if (pattern.equals(localStrToCompare.pattern)) {
            return true;
        }

        return false;
    }

    /**
     * Give the locale of this instance.
     * 
     * @return a Locale object.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Give the string for this localized message.
     * 
     * @return a String.
     */
    public String getStaticString() {
        return pattern;
    }

    protected MessageFormat getMessageFormat() {
        return messageFormat;
    }

    public String toStringForLog() {
        return toString();
    }

    // Text shown for a null locale.
    private static final String nullLocaleText;
    static {
        nullLocaleText = decodeXorChars(toXorChars(""));
    }

    /**
     * Overriden from java.lang.Object.
     */
    @Override
    public String toString() {
        return new OToString(this).appendItem(
                (this.locale == null ? nullLocaleText : this.locale.toString())).appendItem(
                this.pattern).finish();
    }

    private static char[] toXorChars(String s) {
        char[] tab = s.toCharArray();

        // Only arrays shorter than two chars are changed, and then only their first char.
        if (tab.length < 2) {
            int xorChar = 0x15;
            tab[0] = (char) (xorChar ^ tab[0]);
        }

        return tab;
    }

    /**
     * XORs each char in place with one of five keys, chosen by its index modulo 5, so the keys
     * repeat in a cycle; it then interns the result, and the passed array is overwritten.
     */
    private static String decodeXorChars(char[] tab) {
        char[] result = tab;
        int tailleTab = result.length;
        for (int i = 0; tailleTab > i; i++) {
            int xorChar;
            switch (i % 5) {
            case 0:
                xorChar = 0x1c;
                break;
            case 1:
                xorChar = 0x30;
                break;
            case 2:
                xorChar = 0x65;
                break;
            case 3:
                xorChar = 0x5d;
                break;
            default:
                xorChar = 0x15;
                break;
            }
            int xor = xorChar;
            result[i] = (char) (xor ^ tab[i]);
        }
        return new String(result).intern();
    }
}
