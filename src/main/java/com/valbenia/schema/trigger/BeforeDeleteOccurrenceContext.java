/*
 * Context before a record is deleted. It gives the record, a writable value context and the
 * definition mode.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ValueContextForUpdate;

public interface BeforeDeleteOccurrenceContext extends TableTriggerExecutionContext
{
  public Adaptation getAdaptationOccurrence();
  public ValueContextForUpdate getOccurrenceContextForUpdate();
  public DefinitionMode getDefinitionMode();
}
