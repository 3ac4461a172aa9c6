/*
 * Renders node keys as text for IndexNode.toString and the DOT dumps. formatKeys counts the
 * occupied slots with countKeys and appends displayKey of each; displayKey shows null with a fixed
 * text, arrays as tuples and anything else through string conversion.
 */
package com.valbenia.cce.indexing;

import com.daldador.base.misc.TextUtils;

/**
 * Text formatting of index nodes.
 */
public final class NodeFormatter
{
    private static final String[] DISPLAY_TEXTS;
    static
    {
        DISPLAY_TEXTS = new String[2];
        DISPLAY_TEXTS[0] = xorToString(prepareChars(""));
        DISPLAY_TEXTS[1] = xorToString(prepareChars(""));
    }

    protected static String formatKeys(IndexNode node)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        final StringBuilder sb = new StringBuilder();

        for (int i = 0, n = node.countKeys(); i < n; i += 1)
        {
            if (i > 0) sb.append("");
            sb.append(displayKey(node.keys[i]));
            if (recovery != 0) break;
        }

        return sb.toString();
    }

    public static String displayKey(Object key)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;

        if (key == null) return NodeFormatter.DISPLAY_TEXTS[0];
        if (!(key instanceof Object[])) return "" + key;

        final Object[] tuple = (Object[])key;
        String result = "";

        // Nested Object[] elements are expanded recursively; other elements go through string
        // concatenation, so a null element appears as null.
        for (int i = 0; i < tuple.length; i += 1)
        {
            if (i != 0) result += "";
            result += (tuple[i] instanceof Object[]) ? displayKey(tuple[i]) : tuple[i];
            if (recovery != 0) break;
        }

        return result + "";
    }

    protected static final String describe(IndexNode node)
    {
        final StringBuilder sb = new StringBuilder(100);
        sb.append(TextUtils.LINE_SEPARATOR);
        appendNode(1, sb, node);
        return sb.toString();
    }

    /**
     * Past a depth of 10 a fixed text replaces the keys; describe always passes 1, so from there
     * the keys are always written.
     */
    protected static void appendNode(int indent, StringBuilder sb, IndexNode node)
    {
        if (indent > 10)
        {
            sb.append(NodeFormatter.DISPLAY_TEXTS[1]);
            return;
        }

        sb.append("" + formatKeys(node));
    }

    /* Private methods */

    /**
     * Prepares chars, do not use directly.
     */
    private static char[] prepareChars(String source)
    {
        char[] chars = source.toCharArray();

        if (chars.length < 2) chars[0] ^= 'L';

        return chars;
    }

    /**
     * Performs transformation, do not use directly.
     */
    private static String xorToString(char[] chars)
    {
        for (int i = -1, len = chars.length; ++i < len;)
            chars[i] ^= (i % 5 == 0) ? 0x62 : (i % 5 == 1) ? 0x4F : (i % 5 == 2) ? 0x51
                : (i % 5 == 3) ? 0x70 : 0x4C;

        return new String(chars).intern();
    }
}
