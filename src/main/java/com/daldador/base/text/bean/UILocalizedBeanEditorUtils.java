/*
 * Static helpers that frame one locale's line in a localized bean editor. startLocalizedLine
 * writes an opening fragment with an attribute and opens an expand/collapse block titled with the
 * locale's name. endLocalizedLine closes that block and writes the closing fragment. Calls must be
 * paired, start before end, on the same writer, or the block nesting of the output breaks. All
 * markup pieces are fixed strings built once in the static initialiser.
 */
package com.daldador.base.text.bean;

import com.daldador.base.text.UserMessage;
import com.valbenia.ui.UIComponentWriter;

import java.util.Locale;

public class UILocalizedBeanEditorUtils {
    protected static final String wrapperStyle;
    protected static final String wrapperClass;
    /**
     * Markup pieces: index 0 opens the line, index 2 is an attribute name whose value is index 1,
     * and index 3 closes the line.
     */
    private static final String[] labels;

    /**
     * The block title is the locale's display name rendered in the writer's own locale. For
     * example, Locale.FRENCH on an English writer gives "French". The block flag is true exactly
     * when the line's locale differs from the second locale.
     */
    public static void startLocalizedLine(final Locale locale, final Locale locale2,
            final UIComponentWriter uiComponentWriter) {
        uiComponentWriter.add(UILocalizedBeanEditorUtils.labels[0]);
        uiComponentWriter.addSafeAttribute(UILocalizedBeanEditorUtils.labels[2],
                UILocalizedBeanEditorUtils.labels[1]);
        uiComponentWriter.add("");
        uiComponentWriter.startExpandCollapseBlock(
                UserMessage.createInfo(locale.getDisplayName(uiComponentWriter.getLocale())),
                !locale.equals(locale2));
    }

    /**
     * Must follow a matching startLocalizedLine: the block is closed before the closing fragment
     * is written, the reverse of the opening order.
     */
    public static void endLocalizedLine(final UIComponentWriter uiComponentWriter) {
        uiComponentWriter.endExpandCollapseBlock();
        uiComponentWriter.add(UILocalizedBeanEditorUtils.labels[3]);
    }

    private static char[] toScrambledChars(final String string) {
        final char[] cs = string.toCharArray();
        if (cs.length < 2) {
            final char[] array = cs;
            final int n = 0;
            array[n] ^= '\u001b';
        }
        return cs;
    }

    private static String unscramble(final char[] cs) {
        final int length = cs.length;
        final char[] array = cs;
        for (int i = 0; i < length; ++i) {
            final char[] array2 = array;
            final int n = i;
            array2[n] ^= (char) (i % 5 == 0 ? 6 : (i % 5 == 1 ? 16 : (i % 5 == 2 ? 108 : (i % 5 == 3 ? 47
                    : 27))));
        }
        return new String(array).intern();
    }

    static {
        wrapperStyle = unscramble(toScrambledChars(""));
        wrapperClass = unscramble(toScrambledChars(""));
        labels = new String[] { unscramble(toScrambledChars("")),
                unscramble(toScrambledChars("")),
                unscramble(toScrambledChars("")),
                unscramble(toScrambledChars("")) };
    }
}
