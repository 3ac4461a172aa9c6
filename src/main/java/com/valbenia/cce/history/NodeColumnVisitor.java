/*
 * Column visitor that HistoryMapping.buildAliasedColumns runs over every local terminal mapping
 * after writing its fixed leading part. For each column it appends the node name joined to the
 * column name twice, each time behind one of two constants decoded at class load. The second copy
 * goes through a marker variable that equals the column name.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends the columns of a node, each twice, with the node name.
 */
class NodeColumnVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    final StringBuilder w;
    /**
     * Placed directly before the column name with no separator; for example, node "n" and column
     * "x" give "nx" in both copies.
     */
    final String nodeName;

    private static final String[] STRINGS = {decode(prepare("")), decode(prepare(""))};

    NodeColumnVisitor(HistoryMapping owner, StringBuilder w, String nodeName)
    {
        this.owner = owner;
        this.w = w;
        this.nodeName = nodeName;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        String columnName = mapping.getColumnName();
        String marker = "" + columnName;
        w.append(STRINGS[0]);
        w.append(nodeName);
        w.append(columnName);
        w.append(STRINGS[1]);
        w.append(nodeName);
        w.append(marker);
    }

    /**
     * A one-character value is XORed with 0x54 here; after decode's index-0 key of 94, the net
     * change is 94 ^ 84 = 10.
     */
    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x54;
        }
        return chars;
    }

    // decodes the obfuscated string constants
    private static String decode(char[] chars)
    {
        // Keys cycle 94, 51, 125, 28, 84 by index modulo 5; for example, index 4 uses 84.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
