/*
 * Describes one joined table: the table itself, the ON predicate and the join type text supplied
 * by Joins.
 */
package com.valbenia.cce.rdb.rqe;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class Join
{

    protected Join(TableRef table, Predicate condition, String joinType)
    {
        this.table = table;
        type = joinType;
        this.condition = condition;
    }

    protected Collection getOtherTables()
    {
        // A fresh set each call; the condition's collectColumns fills it, then this join's own
        // table is removed from it, which works by identity since TableRef does not override
        // equals.
        Set tables = new HashSet();
        condition.collectColumns(tables);
        tables.remove(table);
        return tables;
    }

    protected String getType()
    {
        return type;
    }

    protected TableRef getTable()
    {
        return table;
    }

    protected Predicate getCondition()
    {
        return condition;
    }

    private final TableRef table;
    private final String type;
    private final Predicate condition;
}
