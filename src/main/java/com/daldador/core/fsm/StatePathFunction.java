/*
 * A rule that computes a StatePath from a runtime context object.
 */
package com.daldador.core.fsm;

public interface StatePathFunction extends FSMRule
{

  StatePath getStatePath(final StatePathFunctionContext runtimeData);


}
