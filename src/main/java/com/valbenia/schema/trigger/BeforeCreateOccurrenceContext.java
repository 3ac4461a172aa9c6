/*
 * Context before a record is created. AutoIncrement checks its definition mode and writes the
 * counter value through getOccurrenceContextForUpdate.
 */
package com.valbenia.schema.trigger;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ValueContextForUpdate;

public interface BeforeCreateOccurrenceContext extends TableTriggerExecutionContext
{
  public ValueContextForUpdate getOccurrenceContextForUpdate();
  public DefinitionMode getDefinitionMode();
  public boolean isDuplicatingOccurrence();
  public boolean isAllPrivileges();
  public void setAllPrivileges();
}
