/*
 * Value pair of a column name and an optional alias, compared on both fields. hashCode uses only
 * columnName, which stays consistent with equals because equal instances always share a column
 * name.
 */
package com.valbenia.cce.rdb.rqe;

import com.daldador.base.misc.OToString;

final class ColumnAlias
{

    protected ColumnAlias(String alias, String columnName)
    {
        this.alias = alias;
        this.columnName = columnName;
    }

    @Override
    public boolean equals(Object v)
    {
        if(!(v instanceof ColumnAlias))
            return false;
        ColumnAlias ref = (ColumnAlias)v;
        // columnName must be non-null, or equals and hashCode throw NullPointerException; alias
        // may be null and then matches only another null alias.
        if(!columnName.equals(ref.columnName))
            return false;
        if(alias == null)
            return ref.alias == null;
        else
            return alias.equals(ref.alias);
    }

    @Override
    public int hashCode()
    {
        return columnName.hashCode();
    }

    protected String getColumnName()
    {
        return columnName;
    }

    protected String getAlias()
    {
        return alias;
    }

    @Override
    public String toString()
    {
        OToString otostring = new OToString(this);
        otostring.appendItem(columnName);
        otostring.appendItem(alias);
        return otostring.finishWithHashCode();
    }

    private final String columnName;
    private final String alias;
}
