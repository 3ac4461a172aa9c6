/*
 * Base of ORDER BY items, holding the column and whether it sorts descending; subclasses such as
 * ColumnOrder turn that into SQL text.
 */
package com.valbenia.cce.rdb.rqe;

public abstract class Order
{

    protected Order(ColumnRef column, boolean descending)
    {
        this.descending = descending;
        this.column = column;
    }

    protected ColumnRef getColumn()
    {
        return column;
    }

    protected abstract String toSql(SqlBuilder sqlbuilder);

    protected final boolean isDescending()
    {
        return descending;
    }

    private final ColumnRef column;
    private final boolean descending;
}
