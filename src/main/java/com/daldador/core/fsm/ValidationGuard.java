/*
 * Guard rule that checks a GuardContext; Void is a shared, empty guard sequence used where an
 * event needs no check.
 */
package com.daldador.core.fsm;

public interface ValidationGuard
    extends FSMRule
{

    public static final ValidationGuardSequence Void = new ValidationGuardSequence();

    public abstract void check(GuardContext guardcontext);

}
