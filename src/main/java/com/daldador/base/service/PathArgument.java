/*
 * Supplies a service argument whose value is looked up in the expression context by a stored path
 * each time it is evaluated, so it reflects the context at call time rather than at construction.
 */
package com.daldador.base.service;

import com.daldador.base.rule.ExpressionContext;
import com.valbenia.schema.Path;

class PathArgument extends ServiceArgument {

    protected final Path path;

    protected PathArgument(Path Path) {
        this.path = Path;
    }

    @Override
    public Object getArgumentValue(ExpressionContext exprCtx) {
        return exprCtx.get(this.path);
    }

}
