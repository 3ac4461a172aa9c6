/*
 * Names one column of a TableRef. It keeps identity equality, so TableRef.getColumn's caching is
 * what makes two lookups of one name on the same table yield the same object.
 */
package com.valbenia.cce.rdb.rqe;

public final class ColumnRef
{

    protected ColumnRef(String name, TableRef table)
    {
        this.name = name;
        this.table = table;
    }

    protected String getName()
    {
        return name;
    }

    protected TableRef getTable()
    {
        return table;
    }

    private final String name;
    private final TableRef table;
}
