/*
 * Column visitor that HistoryMapping.buildJoinCondition applies to non-key local columns just
 * before JoinConditionVisitor, so each such column appears twice in one builder. It writes the
 * same first.column=second.column shape but ends it with its own constant suffix. The caller later
 * cuts the last two characters off the whole text.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends an assignment between the columns of both sides.
 */
class UpdateJoinVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    final StringBuilder w;
    /**
     * The caller hands both visitors the same pair, so the two fragments for one column use
     * matching qualifiers.
     */
    final String first, second;

    private static final String SUFFIX = decode(prepare(""));

    UpdateJoinVisitor(HistoryMapping owner, StringBuilder w, String first, String second)
    {
        this.owner = owner;
        this.w = w;
        this.first = first;
        this.second = second;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        String columnName = mapping.getColumnName();
        w.append(first + ".");
        w.append(columnName);
        w.append("=");
        w.append(second + ".");
        w.append(columnName);
        w.append(SUFFIX);
    }

    /**
     * A one-character value is XORed with 0x67 here; after decode's index-0 key of 63, the net
     * change is 63 ^ 103 = 88.
     */
    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x67;
        }
        return chars;
    }

    // decodes the obfuscated string constant
    private static String decode(char[] chars)
    {
        // Keys cycle 63, 122, 114, 56, 103 by index modulo 5; for example, index 9 uses 103.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
