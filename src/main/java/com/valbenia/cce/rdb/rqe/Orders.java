/*
 * Factories for ColumnOrder: asc passes descending as false and desc as true.
 */
package com.valbenia.cce.rdb.rqe;

public final class Orders
{

    public static Order asc(ColumnRef column)
    {
        return new ColumnOrder(column, false);
    }

    public static Order desc(ColumnRef column)
    {
        return new ColumnOrder(column, true);
    }
}
