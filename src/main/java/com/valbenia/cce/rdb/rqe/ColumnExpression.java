/*
 * Pairs a column with an Aggregate and renders by letting that aggregate format the column, so one
 * column can become a plain projection or a MAX, MIN or COUNT item.
 */
package com.valbenia.cce.rdb.rqe;

final class ColumnExpression extends Expression
{

    protected ColumnExpression(ColumnRef column, Aggregate aggregate)
    {
        this.column = column;
        this.aggregate = aggregate;
    }

    @Override
    protected String toSql(SqlBuilder builder)
    {
        return aggregate.render(column, builder);
    }

    private final ColumnRef column;
    private final Aggregate aggregate;
}
