/*
 * Renders one ORDER BY item: the column as SqlBuilder names it, followed by a suffix only when the
 * order is descending. Orders.asc and Orders.desc are the factories that create it.
 */
package com.valbenia.cce.rdb.rqe;

final class ColumnOrder extends Order
{

    protected ColumnOrder(ColumnRef column, boolean descending)
    {
        super(column, descending);
    }

    @Override
    protected String toSql(SqlBuilder builder)
    {
        String sql = builder.renderColumn(getColumn());
        // Ascending items add nothing after the column, so the two directions differ only by this
        // suffix.
        if(isDescending())
            sql = sql + suffix;
        return sql;
    }

    /**
     * Read once when the class is initialized and shared by every descending item.
     */
    private static final String suffix;

    static 
    {
        suffix = decodeString(decodeChars(""));
    }

    private static char[] decodeChars(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x6e;
        return chars;
    }

    // Decodes an encoded string constant with a repeating XOR key.
    private static String decodeString(char chars[])
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 36;
                break;
            case 1:
                key = 118;
                break;
            case 2:
                key = 65;
                break;
            case 3:
                key = 87;
                break;
            default:
                key = 110;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
