package com.daldador.core.fsm;

import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.rule.Rule;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.PaneName;

/**
* Expression context used when evaluating state path functions.
*/
final public class StatePathFunctionContext extends ExpressionContext
{
    //
    // Package access
    //

    protected StatePathFunctionContext(AbstractBuilder builder, Rule rule)
    {
        super(builder, rule);
    }


    //
    // Public methods
    //

    /**
    * Returns <code>true</code> if state path is reloadable, and <code>false</code>
    * otherwise.
    */
    public boolean isStatePathReloadable(StatePath inPath)
    {
        FiniteStateMachine fsm = super.basicGetBuilder().getFiniteStateMachine();
        try
        {
            StateVertex stateVertex = fsm.getStateVertex(inPath);
            return stateVertex != null && stateVertex.isReloadable();
        }
        catch(InvalidStatePathException ex)
        {
            return false;
        }
    }

    /**
    * Returns the current state
    */
    public StatePath getCurrentStatePath()
    {
        return basicGetBuilder().getCurrentStateVertex().getStatePath();
    }

    /**
    * Returns the current pane name
    */
    public PaneName getCurrentPaneName()
    {
        return basicGetBuilder().getCurrentPane().getPaneName();
    }
}
