/*
 * Expression context used when running an event's validation guard: it wraps the session builder,
 * holds the guard being checked, and reports the builder's check-all-guards flag.
 */
package com.daldador.core.fsm;

import com.daldador.base.rule.ExpressionContext;
import com.daldador.core.session.AbstractBuilder;

public final class GuardContext extends ExpressionContext
{
  protected GuardContext(AbstractBuilder ab)
  {
    // The second argument to the superclass is always null for guard contexts.
    super(ab, null);
  }

  protected void setRule(ValidationGuard rule) {
    this.rule = rule;
  }

  protected boolean isCheckingAllGuards() {
    return basicGetBuilder().isCheckingAllGuardsEvenError();
  }
}
