/*
 * Expression context passed to a Condition, binding the current builder and rule; unlike
 * ActionContext, its constructor is public.
 */
package com.daldador.core.fsm;

import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.rule.Rule;
import com.daldador.core.session.AbstractBuilder;

public final class ConditionContext extends ExpressionContext {
   public ConditionContext(AbstractBuilder builder, Rule rule) {
      super(builder, rule);
   }
}
