/*
 * Column visitor that HistoryMapping.buildColumnPlaceholders uses to fill two parallel builders,
 * one of column names and one of value placeholders. Each visited column adds two name entries and
 * two '?' markers, and each marker sits behind a constant separator. Both lists therefore grow by
 * the same count and stay aligned for the insert statement.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends the column names and their value placeholders of an insert statement.
 */
class InsertColumnVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    /**
     * Column-name builder and placeholder builder; both belong to the caller and must grow in
     * step.
     */
    final StringBuilder col;
    final StringBuilder val;

    /**
     * Decoded once at class load; indexes 3 and 2 go before the names, 0 and 1 before the
     * placeholders.
     */
    private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare(""))};

    InsertColumnVisitor(HistoryMapping owner, StringBuilder col, StringBuilder val)
    {
        this.owner = owner;
        this.col = col;
        this.val = val;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        String columnName = mapping.getColumnName();
        col.append(STRINGS[3]);
        val.append(STRINGS[0]);
        col.append(columnName);
        val.append('?');
        // This second pair repeats the first with other separators, which gives each column two
        // names and two placeholders.
        col.append(STRINGS[2]);
        val.append(STRINGS[1]);
        col.append("" + columnName);
        val.append('?');
    }

    /**
     * A one-character value is XORed with 7 here; after decode's index-0 key of 49, the net change
     * is 49 ^ 7 = 54.
     */
    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 7;
        }
        return chars;
    }

    // decodes the obfuscated string constants
    private static String decode(char[] chars)
    {
        // Keys cycle 49, 112, 122, 124, 7 by index modulo 5; for example, index 3 uses 124.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
