/*
 * Renders a cron record's label as three pieces added in order: the cronTask value, a fixed
 * separator text, then the cronSchedule value. The separator is computed once when the class
 * loads, by passing a literal through decodeChars and then decodeString.
 */
package com.valbenia.scheduler.repository;

import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Label used in the Cron table
 */
public final class LabelCronTable implements UILabelRenderer {

    @Override
    public void displayLabel(UILabelRendererContext c) {
        // Both paths are relative to Path.SELF, so the values are read from the record being
        // rendered.
        c.add(c.displayOccurrenceValue(SchedulerAdaptationPaths._cronTaskPath, true));
        c.add(label);
        c.add(c.displayOccurrenceValue(SchedulerAdaptationPaths._cronSchedulePath, true));
    }

    private static final String label = decodeString(decodeChars(""));

    /*
     * Decodes an obfuscated string constant (first step).
     */
    private static char[] decodeChars(String input) {
        // An input shorter than two chars gets an extra XOR on its first char, using the key that
        // decodeString uses at index 4.
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x42 ^ chars[0]);
        }
        return chars;
    }

    /*
     * Decodes an obfuscated string constant (second step).
     */
    private static String decodeString(char[] input) {
        char[] classChars = input;
        int classCharsLength = classChars.length;
        // Each char is XORed in place with the key for its index mod 5, and the interned String is
        // returned.
        for (int i = 0; i < classCharsLength; i++) {
            char c = classChars[i];
            char p;
            switch (i % 5) {
            case 0:
                p = 0x72;
                break;
            case 1:
                p = 0x7f;
                break;
            case 2:
                p = 0x0e;
                break;
            case 3:
                p = 0x6b;
                break;
            default:
                p = 0x42;
            }
            classChars[i] = (char) (c ^ p);
        }
        return new String(classChars).intern();
    }

}
