/*
 * Base type for service arguments, each resolving to a value against an expression context.
 */
package com.daldador.base.service;

import com.daldador.base.rule.ExpressionContext;

abstract class ServiceArgument {

    public abstract Object getArgumentValue(ExpressionContext exprCtx);

}
