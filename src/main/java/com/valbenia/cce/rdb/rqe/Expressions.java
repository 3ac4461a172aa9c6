/*
 * Static factories that turn ColumnRefs and raw strings into Expression objects for Query. Single
 * columns become ColumnExpressions carrying an Aggregate, lists become ExpressionLists whose
 * separator comes from the constants array, and count() and values() become literals that render
 * unchanged.
 */
package com.valbenia.cce.rdb.rqe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Expressions
{

    public static Expression column(ColumnRef column)
    {
        return new ColumnExpression(column, Aggregate.IDENTITY);
    }

    public static Expression columnList(List columns)
    {
        // Each ColumnRef is wrapped as a plain column expression first, so columnList(cols)
        // renders the same as projectionList of column(c) for each c in cols.
        return projectionList(toColumnExpressions(columns));
    }

    private static List toColumnExpressions(List columns)
    {
        // Every element must be a ColumnRef, otherwise the cast throws ClassCastException; the
        // result keeps the input order.
        List projections = new ArrayList(columns.size());
        Iterator iterator = columns.iterator();
        while(iterator.hasNext()) 
        {
            ColumnRef column = (ColumnRef)iterator.next();
            projections.add(column(column));
        }
        return projections;
    }

    public static Expression projectionList(List projections)
    {
        return new ExpressionList(constants[1], projections);
    }

    public static Expression min(ColumnRef column)
    {
        return new ColumnExpression(column, Aggregate.MIN);
    }

    public static Expression max(ColumnRef column)
    {
        return new ColumnExpression(column, Aggregate.MAX);
    }

    public static Expression concat(List columns)
    {
        // Same element handling as columnList, but joined with constants[2] instead of
        // constants[1].
        return new ExpressionList(constants[2], toColumnExpressions(columns));
    }

    public static Expression count()
    {
        // Unlike count(ColumnRef), this takes no column and renders the fixed text constants[0]
        // without consulting the builder.
        return new LiteralExpression(constants[0]);
    }

    public static Expression count(ColumnRef column)
    {
        return new ColumnExpression(column, Aggregate.COUNT);
    }

    public static Expression values(String value)
    {
        // The string is placed into the SQL exactly as given, not bound as a statement parameter.
        return new LiteralExpression(value);
    }

    private static final String constants[];

    static 
    {
        constants = (new String[] {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
        });
    }

    private static char[] decodeChars(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x25;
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
                key = 78;
                break;
            case 1:
                key = 107;
                break;
            case 2:
                key = 88;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 37;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
