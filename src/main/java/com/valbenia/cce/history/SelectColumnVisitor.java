/*
 * Column visitor that HistoryMapping.buildColumnList uses for columns that are neither key nor
 * list. Each column is written once with two constants after it, then again through
 * HistoryMapping.appendAggregatedColumn. Every visited column therefore adds two entries to the
 * shared select list.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends the selected columns to the column list.
 */
class SelectColumnVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    final StringBuilder w;

    /**
     * Decoded at class load; index 1 follows the plain column name, then index 0.
     */
    private static final String[] STRINGS = {decode(prepare("")), decode(prepare(""))};

    SelectColumnVisitor(HistoryMapping owner, StringBuilder w)
    {
        this.owner = owner;
        this.w = w;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        String columnName = mapping.getColumnName();
        w.append(columnName);
        w.append(STRINGS[1]);
        w.append(STRINGS[0]);

        HistoryMapping.appendAggregatedColumn(columnName, w);
    }

    /**
     * A one-character value is XORed with 0x11 here; after decode's index-0 key of 72, the net
     * change is 72 ^ 17 = 89.
     */
    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    // decodes the obfuscated string constants
    private static String decode(char[] chars)
    {
        // Keys cycle 72, 95, 75, 67, 17 by index modulo 5; for example, index 6 uses 95.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
