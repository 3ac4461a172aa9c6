package com.valbenia.schema.trigger;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ValueContextForUpdate;

/**
 * This object provides the context of a new transient occurrence.
 */
public interface NewTransientOccurrenceContext extends TableTriggerExecutionContext
{
  /**
   * Gets the context necessary for modifying the contents of the occurrence while in memory.
   * @return the context necessary for modifying the contents of the occurrence while in memory.
   */
  ValueContextForUpdate getOccurrenceContextForUpdate();
  

  /**
   * Returns the definition mode in which the occurrence was created.
   * 
   * @return the Definition Mode in which the occurrence was created
   * @see DefinitionMode
   */
  DefinitionMode getDefinitionMode();

  
  /**
   * Returns <code>true</code> if the occurrence was created by a
   * <i>duplicate</i> operation.
   * 
   * @return <code>true</code> in case of duplicate operation otherwise returns <code>false</code>.
   */
  boolean isDuplicatingOccurrence();
}
