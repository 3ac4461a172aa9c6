/*
 * Context after an instance is created, giving the created adaptation and the procedure context.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;

public interface AfterCreateInstanceContext extends InstanceTriggerExecutionContext
{
  public Adaptation getAdaptationInstance();
  public ProcedureContext getProcedureContext();
}
