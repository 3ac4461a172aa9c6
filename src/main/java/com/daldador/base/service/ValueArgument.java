/*
 * Service argument holding a constant fixed at construction; getArgumentValue ignores the context
 * and returns it as is, null included.
 */
package com.daldador.base.service;

import com.daldador.base.rule.ExpressionContext;

class ValueArgument extends ServiceArgument {

    protected final Object value;

    protected ValueArgument(Object value) {
        this.value = value;
    }

    @Override
    public Object getArgumentValue(ExpressionContext exprCtx) {
        return this.value;
    }

}
