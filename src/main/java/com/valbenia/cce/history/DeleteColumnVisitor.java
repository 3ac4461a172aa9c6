/*
 * Column visitor that HistoryMapping.buildLocalColumnList runs over the local non-list terminal
 * mappings. For each column it appends two fragments to the caller's builder, and each fragment
 * wraps the column name between two constants built at class load. The caller then cuts the last
 * two characters off the combined text.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends two clauses for each visited column.
 */
class DeleteColumnVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    /**
     * Builder owned by the caller; each visit appends to it, so one instance serves the whole
     * list.
     */
    final StringBuilder w;

    /**
     * Indexes 2 and 1 wrap the first copy of the name, and 0 and 3 wrap the second.
     */
    private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare(""))};

    DeleteColumnVisitor(HistoryMapping owner, StringBuilder w)
    {
        this.owner = owner;
        this.w = w;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        String columnName = mapping.getColumnName();
        w.append(STRINGS[2] + columnName + STRINGS[1]);
        w.append(STRINGS[0] + columnName + STRINGS[3]);
    }

    /**
     * A one-character value has its character XORed with 4 before decode; with decode's index-0
     * key of 64, the net change is 64 ^ 4 = 68.
     */
    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 4;
        }
        return chars;
    }

    // decodes the obfuscated string constants
    private static String decode(char[] chars)
    {
        // Each key comes from the index modulo 5 and cycles 64, 52, 76, 64, 4; for example, index
        // 7 uses 76.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
