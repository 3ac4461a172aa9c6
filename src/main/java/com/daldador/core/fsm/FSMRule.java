/*
 * A machine rule that is prepared through a child compiler.
 */
package com.daldador.core.fsm;

import com.daldador.base.rule.Rule;
import com.daldador.base.validation.ChildCompiler;

public interface FSMRule extends Rule
{
    public abstract void setupRule(ChildCompiler childCompiler);
}
