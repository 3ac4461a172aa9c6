/*
 * A table in a query that hands out one ColumnRef per column name. ColumnRefs are created on first
 * request and cached, so repeated getColumn calls with the same name return the same object bound
 * to this table.
 */
package com.valbenia.cce.rdb.rqe;

import com.daldador.base.misc.OToString;

import java.util.HashMap;
import java.util.Map;

public final class TableRef
{

    protected TableRef(String name)
    {
        columns = new HashMap();
        this.name = name;
    }

    protected String getName()
    {
        return name;
    }

    public ColumnRef getColumn(String column)
    {
        if(!columns.containsKey(column))
            columns.put(column, new ColumnRef(column, this));
        return (ColumnRef)columns.get(column);
    }

    @Override
    public String toString()
    {
        OToString otostring = new OToString(this);
        otostring.appendItem(name);
        return otostring.finishWithHashCode();
    }

    private final String name;
    /**
     * Cache from column name to ColumnRef, filled lazily by getColumn and never cleared.
     */
    private final Map columns;
}
