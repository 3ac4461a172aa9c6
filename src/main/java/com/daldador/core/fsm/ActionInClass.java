/*
 * Base for actions written as classes; declareResourcesUsed does nothing here, so such actions
 * declare no resources unless a subclass overrides it.
 */
package com.daldador.core.fsm;

import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.rule.RuleInClass;
import com.daldador.base.validation.OCompilationError;

public abstract class ActionInClass extends RuleInClass implements Action {
   public void declareResourcesUsed(OResourceInternalUseFacade fsm) throws OCompilationError {
   }
}
