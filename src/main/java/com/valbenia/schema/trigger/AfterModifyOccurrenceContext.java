/*
 * Context after a record is modified. It pairs the record with its ValueChanges, the procedure
 * context and the definition mode.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ProcedureContext;

public interface AfterModifyOccurrenceContext extends TableTriggerExecutionContext
{
  public Adaptation getAdaptationOccurrence();

  public ValueChanges getChanges();
  public ProcedureContext getProcedureContext();
  public DefinitionMode getDefinitionMode();
}
