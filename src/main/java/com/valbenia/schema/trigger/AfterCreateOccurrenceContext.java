/*
 * Context after a table record is created. It gives the record, the procedure context, the
 * definition mode and whether the creation duplicated another record.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ProcedureContext;

public interface AfterCreateOccurrenceContext extends TableTriggerExecutionContext
{
  public Adaptation getAdaptationOccurrence();
  public ProcedureContext getProcedureContext();
  public DefinitionMode getDefinitionMode();
  public boolean isDuplicatingOccurrence();
}
