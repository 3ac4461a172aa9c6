/*
 * Renders a sequence of expressions as one SQL fragment by rendering each in order and joining the
 * results with a separator. Expressions uses it for projection lists and for concat, which differ
 * only in the separator passed in.
 */
package com.valbenia.cce.rdb.rqe;

import com.daldador.base.misc.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class ExpressionList extends Expression
{

    protected ExpressionList(String typeName, Collection expressions)
    {
        this.expressions = new ArrayList();
        // The constructor's typeName argument serves only as the join separator.
        separator = typeName;
        // addAll copies the elements, so later changes to the caller's collection don't affect
        // this list; every element must be an Expression or toSql throws ClassCastException.
        this.expressions.addAll(expressions);
    }

    @Override
    protected String toSql(SqlBuilder builder)
    {
        List tmp = new ArrayList(expressions.size());
        Iterator iterator = expressions.iterator();
        while(iterator.hasNext()) 
        {
            Expression expression = (Expression)iterator.next();
            tmp.add(expression.toSql(builder));
        }
        return StringUtils.joinList(tmp, separator);
    }

    private final List expressions;
    private final String separator;
}
