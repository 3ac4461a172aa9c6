/*
 * Expression context handed to an Action, binding the builder and rule; being final with a
 * protected constructor, only this package can create it.
 */
package com.daldador.core.fsm;

import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.rule.Rule;
import com.daldador.core.session.AbstractBuilder;

public final class ActionContext extends ExpressionContext {
   protected ActionContext(AbstractBuilder builder, Rule rule) {
      super(builder, rule);
   }
}
