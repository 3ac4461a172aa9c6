/*
 * Renders its stored text verbatim and ignores the SqlBuilder, so nothing is escaped or
 * parameterized.
 */
package com.valbenia.cce.rdb.rqe;

final class LiteralExpression extends Expression
{

    protected LiteralExpression(String value)
    {
        this.value = value;
    }

    @Override
    protected String toSql(SqlBuilder builder)
    {
        return value;
    }

    private final String value;
}
