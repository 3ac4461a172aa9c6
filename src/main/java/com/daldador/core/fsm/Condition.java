/*
 * Contract for a state-machine rule that returns a boolean from a ConditionContext.
 */
package com.daldador.core.fsm;

public interface Condition extends FSMRule {
   boolean execute(ConditionContext context);
}
