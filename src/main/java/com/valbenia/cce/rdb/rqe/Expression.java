/*
 * Base of every item handed to Query as a projection or group-by; each subclass returns its own
 * SQL text, asking the SqlBuilder where it needs a column's name.
 */
package com.valbenia.cce.rdb.rqe;

public abstract class Expression
{

    protected abstract String toSql(SqlBuilder sqlbuilder);
}
