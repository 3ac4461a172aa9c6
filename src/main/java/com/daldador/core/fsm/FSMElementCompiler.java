/*
 * Base for the compilers of the parts of a finite state machine. Both constructors attach to a
 * parent compiler and copy its machine, so nested element compilers share one instance. Rule
 * lookups go through the machine's rules library and pass this compiler as the requester; pane
 * lookups go to the machine itself.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.rule.RuleName;
import com.daldador.base.rule.UndefinedRuleException;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;

public abstract class FSMElementCompiler extends ChildCompiler
{
    protected final FiniteStateMachine machine;

    public FSMElementCompiler(FSMCompiler moduleFSMCompiler)
    {
        super(moduleFSMCompiler);
        // Read once through FSMCompiler's guard, so the parent's compilation must be finished or
        // running in this thread when the object is built.
        machine = moduleFSMCompiler.getFiniteStateMachine();
    }

    public FSMElementCompiler(FSMElementCompiler anotherFSMElementCompiler)
    {
        super(anotherFSMElementCompiler);
        machine = anotherFSMElementCompiler.getFiniteStateMachine();
    }

    public FiniteStateMachine getFiniteStateMachine()
    {
        return machine;
    }

    public Action getAction(RuleName actionName)
        throws UndefinedRuleException
    {
        // Passing this compiler lets the rules library tie the lookup, and any
        // UndefinedRuleException, to the element being compiled.
        return machine.getRulesLibrary().getAction(actionName, this);
    }

    public Condition getCondition(RuleName conditionName)
        throws UndefinedRuleException
    {
        return machine.getRulesLibrary().getCondition(conditionName, this);
    }

    public TaggedPane getPane(PaneName paneName)
    {
        return machine.getPane(paneName);
    }

    public StatePathFunction getStatePathFunction(RuleName functionName)
        throws UndefinedRuleException
    {
        return machine.getRulesLibrary().getStatePathFunction(functionName, this);
    }

    public StateVertex getStateVertex(StatePath statePath)
        throws UndefinedRuleException, InvalidStatePathException
    {
        // Resolves through the module's machine rather than the cached field.
        return getModule().getFiniteStateMachine().getStateVertex(statePath);
    }

    public void toStringDetail(OToString otostring)
    {
        otostring.appendItem(machine);
    }
}
