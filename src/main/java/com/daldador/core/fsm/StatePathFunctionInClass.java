package com.daldador.core.fsm;

import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.rule.RuleInClass;
import com.daldador.base.validation.OCompilationError;

/**
* Abstract class for implementing {@link StatePathFunction} in class.
*/
abstract public class StatePathFunctionInClass extends RuleInClass
    implements StatePathFunction
{
    //
    // Constructor
    //

    public StatePathFunctionInClass()
    {
    }


    //
    //
    // RuleInClass
    //
    //

    public void declareResourcesUsed(OResourceInternalUseFacade facade)
        throws OCompilationError
    {
    }
}
