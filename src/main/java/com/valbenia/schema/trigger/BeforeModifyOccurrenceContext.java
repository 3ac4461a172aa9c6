/*
 * Context before a record is modified. It gives the pending ValueChanges, the record, a writable
 * value context, the definition mode and an all-privileges flag.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ValueContextForUpdate;

public interface BeforeModifyOccurrenceContext extends TableTriggerExecutionContext
{
  public ValueChanges getChanges();
  public Adaptation getAdaptationOccurrence();
  public ValueContextForUpdate getOccurrenceContextForUpdate();
  public DefinitionMode getDefinitionMode();
  public boolean isAllPrivileges();
  /**
   * Takes no argument, so it can only switch the all-privileges flag on.
   */
  public void setAllPrivileges();
}
