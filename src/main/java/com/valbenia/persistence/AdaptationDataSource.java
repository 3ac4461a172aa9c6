/*
 * Value source tied to a single Adaptation, adding access to it and a modifyContent step that
 * writes pending changes through a ProcedureContext.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

abstract class AdaptationDataSource
  extends AbstractDataSource
{
  protected AdaptationDataSource() {}
  
  protected abstract Adaptation getAdaptation();
  
  protected abstract Adaptation modifyContent(ProcedureContext context)
    throws OperationException;
}
