/*
 * Base for guards written as rule classes. It declares no resources, and two guards are equal
 * exactly when they share the same concrete class, so any two instances of one subclass compare
 * equal whatever their fields hold.
 */
package com.daldador.core.fsm;

import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.rule.RuleInClass;
import com.daldador.base.validation.OCompilationError;

public abstract class ValidationGuardInClass extends RuleInClass
    implements ValidationGuard
{

    public void declareResourcesUsed(OResourceInternalUseFacade declaredResources)
        throws OCompilationError
    {
    }

    @Override
    public boolean equals(Object o)
    {
        try
        {
			if(o == this)
	            return true;
	        else
	        	return (o instanceof ValidationGuardInClass) && (o.getClass().equals(getClass()));
		}
        catch (OCompilationError ocompilationerror)
        {
            throw ocompilationerror;
        }
    }
}
