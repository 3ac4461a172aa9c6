/*
 * Contract for a state-machine rule that performs work given an ActionContext.
 */
package com.daldador.core.fsm;

public interface Action extends FSMRule {
   void execute(ActionContext context);
}
